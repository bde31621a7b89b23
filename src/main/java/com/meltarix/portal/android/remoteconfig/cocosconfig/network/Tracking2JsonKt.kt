/*
 * Holds the Tracking2Json defaults as top-level constants, with JvmName fixing their Java facade
 * class name.
 */
@file:JvmName("Tracking2JsonKt")

package com.meltarix.portal.android.remoteconfig.cocosconfig.network

const val DEFAULT_IS_ENABLED = false

const val DEFAULT_MAX_EVENT_COUNT_TO_STORE = 1000

const val DEFAULT_BATCH_SIZE = 100

/**
 * 10080 is 7 × 24 × 60, one week in minutes.
 */
const val DEFAULT_EXPIRE_THRESHOLD_IN_MINUTES = 10080

const val DEFAULT_SEND_INTERVAL_IN_SECOND = 300

const val DEFAULT_VISIT_INTERVAL_IN_SECOND = 1800
