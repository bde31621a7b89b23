/*
 * Holds whether notifications are enabled, as one immutable flag.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications

data class State(val isNotificationEnabled: Boolean)
