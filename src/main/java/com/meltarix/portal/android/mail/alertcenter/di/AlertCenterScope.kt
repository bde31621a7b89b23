/*
 * Scope annotation: bindings marked with it live once per alert center component.
 */
package com.meltarix.portal.android.mail.alertcenter.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AlertCenterScope
