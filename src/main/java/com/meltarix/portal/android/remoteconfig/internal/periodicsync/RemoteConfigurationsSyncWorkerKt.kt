/*
 * Shared constants for the sync worker's notification and unique work name.
 */
package com.meltarix.portal.android.remoteconfig.internal.periodicsync

internal const val FOREGROUND_NOTIFICATION_ID = 1359
internal const val MISC_NOTIFICATION_CHANNEL_ID = "misc_channel"
internal const val TAG = "RemoteConfigurationsSyncWorker"
