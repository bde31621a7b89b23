package com.meltarix.portal.android.mail.netid.model

/**
 * Data class for holding texts which could/should be overridden, by cocos currently.
 */
data class NetIdConfigurableTexts(
    val softLoginHeadline: String? = null,
    val softLoginText: String? = null,
    val hardLoginHeadline: String? = null,
    val hardLoginText: String? = null
)
