/*
 * Scope annotation that ties bindings to the lifetime of one PgpInjectionComponent instance.
 */
package com.meltarix.android.pgp.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PgpScope
