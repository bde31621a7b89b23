/*
 * Reads a boolean debug switch from a private preferences file, and gives false when the key was
 * never stored.
 */
package com.meltarix.portal.android.mail.advertising.data.interstitial

import android.content.Context

private const val ADVERTISEMENT_DEBUG_PREF = "debug.advertisement"

private const val KEY_DEBUG_INTERSTITIAL_AD = "debug_interstitial_ad"

fun isDebugInterstitialToggleOn(context: Context): Boolean {
    return context.getSharedPreferences(ADVERTISEMENT_DEBUG_PREF, Context.MODE_PRIVATE)
        .getBoolean(KEY_DEBUG_INTERSTITIAL_AD, false)
}
