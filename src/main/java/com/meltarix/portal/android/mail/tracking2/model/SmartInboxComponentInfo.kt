/*
 * Requires a type string, while the order info list defaults to empty rather than null.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class SmartInboxComponentInfo(
    val type: String,
    val smartInboxOrderInfos: List<SmartInboxOrderInfo> = emptyList()
) : AdditionalTracking2Info
