/*
 * Lists the ad networks a placement can be served through.
 */
package com.meltarix.portal.ads

enum class AdNetworkType {
    ADITION,
    DOUBLECLICK
}
