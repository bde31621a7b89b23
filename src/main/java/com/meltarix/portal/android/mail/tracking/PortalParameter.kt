/*
 * Maps a brand number and a region code to a portal parameter string. The region is consulted only
 * for brands 0, 5 and 6, and unlisted brands get the generic value.
 */
package com.meltarix.portal.android.mail.tracking

import androidx.annotation.Keep
import kotlin.jvm.JvmStatic

@Keep
object PortalParameter {
    @JvmStatic
    fun getPortalParameter(brand: Int, region: String) =
        when (brand) {
            0, 5, 6 -> getGmxNetPortalParameter(region)
            1 -> "m-webde"
            2 -> "m-mailcom"
            3 -> "m-1und1"
            else -> "m-generic"
        }

    private fun getGmxNetPortalParameter(region: String) = when (region) {
        "at" -> "m-gmxat"
        "ch" -> "m-gmxch"
        else -> "m-gmxde"
    }
}
