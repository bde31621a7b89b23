/*
 * Dagger scope annotation: scoped bindings get one instance per component instance.
 */
package com.meltarix.portal.android.mail.welcometour.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WelcomeTourScope
