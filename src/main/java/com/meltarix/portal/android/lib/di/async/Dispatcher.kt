package com.meltarix.portal.android.lib.di.async

/**
 * Qualifier annotation to provide coroutine dispatchers.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Dispatcher(val uipDispatcher: UipDispatchers)
