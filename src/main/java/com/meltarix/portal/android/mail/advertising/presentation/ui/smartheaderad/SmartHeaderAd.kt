/*
 * Describes one smart header ad: the text, image and click target to show, plus suspend callbacks
 * the caller runs when the ad is displayed, deleted or clicked.
 */
package com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad

/**
 * Data class equality compares the callback lambdas by reference, so copies with new lambdas
 * differ.
 */
data class SmartHeaderAd(
    val adId: Long,
    val mailSenderId: String,
    val title: String,
    val description: String,
    val textOnButton: String,
    val imageUrl: String,
    val clickUrl: String,
    val onDisplay: suspend () -> Unit,
    val onDelete: suspend () -> Unit,
    val onClick: suspend () -> Unit,
    val openInApp: Boolean = true
)
