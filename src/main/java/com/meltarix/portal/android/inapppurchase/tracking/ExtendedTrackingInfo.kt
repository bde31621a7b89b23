package com.meltarix.portal.android.inapppurchase.tracking

/**
 * Contains information that are less generic.
 *
 * @param mediaCode a code of a media campaign (aka affiliate code).
 * @param campaign additional campaign info.
 * @param variant additional variant info.
 * @param totalPages total number of price-page pages.
 * @param selectedPage currently selected page starting from 0.
 * @param contentPosition currently selected list item.
 * @param uiVariant variant of the interface.
 * @param errorType type of error. Can be one of presets or custom strings.
 */
data class ExtendedTrackingInfo(
    val mediaCode: String? = null,
    val campaign: String? = null,
    val variant: String? = null,
    val totalPages: Int? = null,
    val selectedPage: Int? = null,
    val contentPosition: String? = null,
    val uiVariant: String? = null,
    val errorType: String? = null
)
