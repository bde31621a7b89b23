/*
 * Holds an ad's id, status, wide image, desc, user states, url and type.
 */
package com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad

class AdData(
    val id: String,
    val status: AdStatus,
    val wideAdImage: AdImage,
    val desc: String,
    val userStates: List<AdTrackingState.UserState>,
    val url: String,
    val type: AdType,
) {
    /**
     * True only when type equals AdType.AD.
     */
    fun isTypeAd() = type == AdType.AD
}
