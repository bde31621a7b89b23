/*
 * Runtime-retained scope marking bindings created once per trusted-domain component instance.
 */
package com.meltarix.portal.android.mail.emig.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class EmigDomainsScope
