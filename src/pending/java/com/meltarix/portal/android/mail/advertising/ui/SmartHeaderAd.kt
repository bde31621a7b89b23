package com.meltarix.portal.android.mail.advertising.ui

/**
 * Data class equality compares the three suspend callbacks by reference, so two ads with identical
 * content but fresh lambdas are unequal.
 */
internal data class SmartHeaderAd(
    val adId: Long,
    val mailSenderId: String,
    val title: String,
    val description: String,
    val textOnButton: String,
    val imageUrl: String,
    val clickUrl: String,
    //Called when ad is about to get displayed
    val onDisplay: suspend (urls: List<String>) -> Unit,
    //Called when ad is removed, regardless it was displayed or not
    val onDelete: suspend (urls: List<String>) -> Unit,
    //Called when ad is clicked
    val onClick: suspend (urls: List<String>) -> Unit
)
