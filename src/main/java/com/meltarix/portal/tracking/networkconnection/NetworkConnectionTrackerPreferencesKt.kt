/*
 * Holds the preference key under which the last track time is stored.
 */
@file:JvmName("NetworkConnectionTrackerPreferencesKt")

package com.meltarix.portal.tracking.networkconnection

internal const val LASTTIME_TRACKED_PREF_KEY = "NetworkConnectionTrackerTimeout"
