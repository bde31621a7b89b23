/*
 * Holds one header ad's display data, its sender id, and three suspend callbacks that each take a
 * list of strings.
 */
package com.meltarix.portal.android.mail.advertising.ui.smartheaderad

data class SmartHeaderAd(
    val adId: Long,
    val mailSenderId: String,
    val title: String,
    val description: String,
    val textOnButton: String,
    val imageUrl: String,
    val clickUrl: String,
    val onDisplay: suspend (List<String>) -> Unit,
    val onDelete: suspend (List<String>) -> Unit,
    val onClick: suspend (List<String>) -> Unit
)
