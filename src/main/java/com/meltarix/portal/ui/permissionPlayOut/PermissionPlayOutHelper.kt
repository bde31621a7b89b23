/*
 * Maps an account's numeric brand code to a brand string, and turns layer tracking data carried in
 * a WebView's tag into a checked activity query parameter.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.webkit.WebView

import androidx.annotation.VisibleForTesting

import com.meltarix.portal.account.Account

/**
 * Codes not listed here, such as 4, give the empty string.
 */
internal fun Account.getAccountBrand(): String = when (brand) {
        0 -> "gmx"
        1 -> "webde"
        2 -> "mailcom"
        3 -> "1und1"
        5 -> "gmx"
        6 -> "gmx"
        else -> ""
    }

@VisibleForTesting
internal fun getActivityLabelToAdd(
        layerTrackingData: String?
): String =
        if (layerTrackingData.isNullOrEmpty()) ""
        else {
            // For "ab,cd|x" this keeps "ab,cd" and gives "ab_cd". Without a bar the whole string
            // is used. Any character other than a letter, digit, underscore or hyphen makes the
            // result empty.
            val retVal = layerTrackingData.substringBefore("|", layerTrackingData).replace(",", "_")
            if (retVal.matches(regex = "[a-zA-Z0-9_\\-]+".toRegex())) "&activity=$retVal"
            else ""
        }

internal fun WebView.putLayerTrackingDataTag(layerTrackingData: String?) {
    // A null argument leaves the existing tag as it is.
    layerTrackingData?.apply { tag = "layerTrackingData=${this}" }
}

internal fun WebView.getLayerNameTag(): String =
        tag?.let { if (it is String && it.startsWith("layerTrackingData=")) getActivityLabelToAdd(it.removePrefix("layerTrackingData=")) else "" } ?: ""
