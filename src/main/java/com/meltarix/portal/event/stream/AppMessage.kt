/*
 * A user-facing message; consumed is set once delivered to one subscriber.
 */
package com.meltarix.portal.event.stream

data class AppMessage(
    val accountId: Long,
    val location: AppMessageLocation,
    val category: AppMessageCategory,
    val message: String,
    var consumed: Boolean = false,
    var isAccountIndependent: Boolean = false
)
