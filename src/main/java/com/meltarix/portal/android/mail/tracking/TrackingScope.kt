package com.meltarix.portal.android.mail.tracking

/**
 * Does the job of keeping the analytics/feature tracking modules in the single scope.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackingScope
