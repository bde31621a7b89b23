package com.meltarix.portal.android.onlinestorage.mediabackup.notification

/**
 * Prefix for notification tags; the value is used as given.
 */
private const val CLOUD_NOTIFICATION_PREFIX_TAG = "cloud"
