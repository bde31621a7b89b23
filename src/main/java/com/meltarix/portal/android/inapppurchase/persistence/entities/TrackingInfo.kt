/*
 * Collects a campaign and a variant through a Builder whose setters ignore null or empty input.
 * build yields a TrackingInfo only when both values were set; otherwise it logs an error and
 * returns null.
 */
package com.meltarix.portal.android.inapppurchase.persistence.entities

import timber.log.Timber

data class TrackingInfo(
    var campaign: String,
    var variant: String,
) {

    class Builder {
        var campaign: String? = null
            set(value) {
                // A null or empty assignment keeps the earlier value, so a field cannot be cleared
                // once it is set.
                if (value?.isNotEmpty() == true) {
                    field = value
                }
            }
        var variant: String? = null
            set(value) {
                if (value?.isNotEmpty() == true) {
                    field = value
                }
            }

        fun build(): TrackingInfo? {
            campaign.let {
                if (it.isNullOrEmpty()) {
                    Timber.e("Campaign can't be null or empty")
                    return null
                }
            }
            variant.let {
                if (it.isNullOrEmpty()) {
                    Timber.e("Variant can't be null or empty")
                    return null
                }
            }
            // Both values were checked as non-empty above, so the !! assertions hold.
            return TrackingInfo(campaign!!, variant!!)
        }
    }
}
