/*
 * Immutable value bundling an account's content type, Pcl, measure points and campaign id.
 */
package com.meltarix.portal.android.mail.ucl.domain

data class Ucl(
    val accountUuid: String,
    val contentType: String,
    val pcl: Pcl,
    val measurePoints: AdditionTracking,
    val campaignId: String
)
