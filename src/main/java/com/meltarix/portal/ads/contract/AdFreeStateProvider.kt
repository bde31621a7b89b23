/*
 * Defines a single check that reports whether the ad-free state applies.
 */
package com.meltarix.portal.ads.contract

interface AdFreeStateProvider {
    fun isAdFree(): Boolean
}
