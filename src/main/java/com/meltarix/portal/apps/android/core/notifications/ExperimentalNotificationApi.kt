package com.meltarix.portal.apps.android.core.notifications

/**
 * The APIs for Notification Module are experimental and may change in the future.
 */
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalNotificationApi
