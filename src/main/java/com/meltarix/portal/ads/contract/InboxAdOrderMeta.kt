/*
 * Holds the identifiers, type and modification time of one inbox ad order.
 */
package com.meltarix.portal.ads.contract

import java.util.Date

data class InboxAdOrderMeta (
    val genericOrderId: String,
    val accountUid: String,
    val type: String,
    val referenceId: String,
    val modificationTime: Date
)
