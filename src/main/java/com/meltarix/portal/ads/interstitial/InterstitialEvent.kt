/*
 * Names the three interstitial outcomes: display, dismissal and failed load.
 */
package com.meltarix.portal.ads.interstitial

enum class InterstitialEvent
{
    Display,
    Dismiss,
    LoadFailed
}
