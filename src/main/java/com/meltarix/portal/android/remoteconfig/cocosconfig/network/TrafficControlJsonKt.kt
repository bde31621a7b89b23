/*
 * Holds the Long defaults for TrafficControlJson; block retry and recovery step both use 60000.
 */
@file:JvmName("TrafficControlJsonKt")

package com.meltarix.portal.android.remoteconfig.cocosconfig.network

const val WARN_MODE_DEFAULT_TIMEOUT = 5000L

const val WARN_MODE_DEFAULT_WAITING_STEP = 500L

const val BLOCK_MODE_DEFAULT_MAXIMUM_RETRY_AFTER = 60000L

const val DEFAULT_RECOVERY_STEP_PERIOD = 60000L
