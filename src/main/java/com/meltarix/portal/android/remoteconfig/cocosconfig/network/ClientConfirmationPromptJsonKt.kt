/*
 * Default second values for the confirmation prompt settings, kept under a fixed JVM class name.
 */
@file:JvmName("ClientConfirmationPromptJsonKt")

package com.meltarix.portal.android.remoteconfig.cocosconfig.network

/**
 * 300 seconds, so five minutes.
 */
internal const val DEFAULT_NOTIFICATION_EXPIRATION = 300
internal const val DEFAULT_TIMEOUT = 3
internal const val DEFAULT_FIRST_RETRY_DELAY = 3
internal const val DEFAULT_SECOND_RETRY_DELAY = 10
internal const val ZERO_RETRY_DELAY = 0
internal const val DEFAULT_THIRD_RETRY_DELAY = 30
