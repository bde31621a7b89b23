/*
 * Groups four payload shapes under one sealed type, so a `when` over TrackingData can be
 * exhaustive. Each variant is an immutable data class with value-based equality and copy.
 */
package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.mail.tracking2.model.MailMessageInfo

sealed class TrackingData {

    /**
     * folderId is the only field here with a default, so callers may leave it out and it stays
     * null.
     */
    data class TrustedMailData(
        val trustedLogoId: String,
        val trustedCheckId: String,
        val folderType: Int,
        val folderId: Long? = null,
        val mailMessageInfo: MailMessageInfo
    ) : TrackingData()

    /**
     * None of these twelve fields has a default, so every value must be supplied. Any use of
     * accountId raises a deprecation warning.
     */
    data class PGAMailData(
        val trustedLogoId: String,
        val trustedSenderCheckId: String,
        val folderType: Int,
        @Deprecated("")
        val accountId: Long,
        val mailId: Long,
        val mailUID: String,
        val schemaOrgProperties: String,
        val schemaOrgPropertiesDisplayed: String,
        val folderName: String,
        val eventPosition: String,
        val uuid: String,
        val cid: String
    ) : TrackingData()

    /**
     * The whole variant is deprecated, so constructing or matching it warns.
     */
    @Deprecated("")
    data class OneInboxFolderData(val accountId: Long, val target: String) : TrackingData()

    data class OrderData(val orderId: String) : TrackingData()
}
