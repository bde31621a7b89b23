/*
 * Dagger qualifier that marks the CoroutineScope injected for crash tracking.
 */
package com.meltarix.portal.trackingcrashes.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CrashTrackingCoroutineScope
