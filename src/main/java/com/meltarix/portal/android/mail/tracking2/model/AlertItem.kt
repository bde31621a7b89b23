/*
 * One alert's name, label, type, state, category and update timestamp; every field may be null.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class AlertItem(
    val alertName: String? = null,
    val alertLabel: String? = null,
    val alertType: String? = null,
    val alertUpdateTimestamp: Long? = null,
    val alertState: String? = null,
    val alertCategory: String? = null,
)
