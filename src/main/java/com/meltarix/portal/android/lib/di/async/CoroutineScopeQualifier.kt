package com.meltarix.portal.android.lib.di.async

/**
 * Qualifier annotation to provide coroutine scope.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class CoroutineScopeQualifier(val scope: Scope)
