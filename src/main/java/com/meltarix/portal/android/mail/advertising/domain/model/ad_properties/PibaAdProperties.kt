/*
 * Plain immutable value tying one ad unit to the account, folder and mail entry it belongs to.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.ad_properties

data class PibaAdProperties(
    val accountId: Long,
    val folderId: Long,
    val mailType: String,
    val mailDbEntityId: Long,
    val uuid: String,
    val adUnitId: String,
    val showVisuals: Boolean,
    val isUnread: Boolean
)
