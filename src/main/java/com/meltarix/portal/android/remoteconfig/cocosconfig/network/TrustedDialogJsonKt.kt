/*
 * Holds the TrustedDialogJson defaults: a swipe distance of 5 and a mail age of 14 days.
 */
@file:JvmName("TrustedDialogJsonKt")

package com.meltarix.portal.android.remoteconfig.cocosconfig.network

const val DEFAULT_MIN_DISTANCE = 5

const val DEFAULT_MAX_AGE_DAYS = 14
