/*
 * Qualifier annotation marking crash tracking's coroutine scope; retained at runtime.
 */
package com.meltarix.portal.trackingcrashes.sentry.di

@Retention(AnnotationRetention.RUNTIME)
annotation class SentryScope
