/*
 * Immutable data holder; mediaCode, icon and featureDetail may be null, while every other field is
 * required.
 */
package com.meltarix.portal.android.mail.mailsync.response

data class Content(
    val actionKey: String,
    val actionText: String,
    val url: String,
    val mediaCode: String?,
    val displayType: String,
    val trackingFeature: String,
    val icon: Icon?,
    val featureDetail: String?
)
