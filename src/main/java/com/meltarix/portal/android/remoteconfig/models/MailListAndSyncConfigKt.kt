@file:JvmName("MailListAndSyncConfigKt")

package com.meltarix.portal.android.remoteconfig.models

/**
 * Default period of time between recovery steps in milliseconds. This is the default value
 * if an error occurs waiting for a user interactive call where the network is in BLOCK mode.
 */
const val DEFAULT_RECOVERY_STEP_PERIOD = 60000L

/**
 * Default time that a non interactive services will wait (sleep).
 * Used when the network mode is BLOCK.
 */
const val BLOCK_MODE_DEFAULT_MAXIMUM_RETRY_AFTER = 60000L

/**
 * Default time to wait before UI shows a network warning or error after a network call has been created.
 * In some cases this behaiour can be overwritten.
 */
const val WARN_MODE_DEFAULT_TIMEOUT = 5000L

/**
 * Default time to sleep until the UI wakes up and checks the network mode again.
 * Used in a warn timeout. @see [WARN_MODE_DEFAULT_TIMEOUT]
 */
const val WARN_MODE_DEFAULT_WAITING_STEP = 500L
