/*
 * Dagger scope for the eSIM component, kept through to runtime.
 */
package com.meltarix.portal.android.mail.esim.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

@Scope
@Retention(RUNTIME)
annotation class EsimScope
