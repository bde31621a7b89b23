/*
 * Pairs a link's area/action path with its query parameters.
 */
package com.meltarix.portal.android.mail.alertcenter.universal.link

data class UniversalLink(
    val domainAreaAndAction: String,
    val queryParameters: Map<String, String?>
)
