package com.meltarix.android.pgp.di

import kotlin.annotation.AnnotationRetention

/**
 * Scope marker for PgpInjectionComponent; bindings carrying it live as long as that component.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class PgpScope
