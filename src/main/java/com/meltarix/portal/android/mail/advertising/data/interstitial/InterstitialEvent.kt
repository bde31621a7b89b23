/*
 * Kinds of interstitial outcome: shown, closed, or failed to load.
 */
package com.meltarix.portal.android.mail.advertising.data.interstitial

internal enum class InterstitialEvent {
    Display, Dismiss, LoadFailed
}
