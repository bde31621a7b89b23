/*
 * Turns share data from three sources (a share detail response, a ShareDetail model and an entry
 * of a share list response) into one insert operation on the account's resource-share upsert URI.
 * Each public overload copies its source fields into a ShareData and hands it to one private
 * builder, which alone decides which columns are written. Required fields are unwrapped with !!,
 * so a missing permission or pin flag throws NullPointerException before any operation is built.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentProviderOperation
import android.content.ContentValues

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseShare
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseShareDetail
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper

object SharesHelper {

    @JvmStatic
    fun buildInsertShareOperation(
        accountId: AccountId,
        resourceId: String,
        responseEntity: ResponseShareDetail
    ): ContentProviderOperationWrapper {
        // Both permission flags and hasPin are required here, while the share URI and the
        // expiration time pass through as they are and may be null.
        val shareData = with(responseEntity) {
            ShareData(
                shareId = shareURI,
                isWritable = permission!!.writable,
                notificationsEnabled = permission!!.notificationsEnabled,
                hasPin = hasPin!!,
                expirationDate = expirationMillis
            )
        }
        return buildInsertShareOperation(accountId, resourceId, shareData)
    }

    @JvmStatic
    fun buildInsertShareOperation(
        accountId: AccountId,
        resourceId: String,
        shareDetail: ShareDetail
    ): ContentProviderOperationWrapper {
        val shareData = with(shareDetail) {
            ShareData(
                shareId = shareId,
                isWritable = writable,
                notificationsEnabled = notificationsEnabled,
                hasPin = hasPin,
                expirationDate = expirationDate
            )
        }
        return buildInsertShareOperation(accountId, resourceId, shareData)
    }

    @JvmStatic
    fun buildInsertShareOperation(
        accountId: AccountId,
        resourceId: String,
        share: ResponseShare.Share
    ): ContentProviderOperationWrapper {
        // List entries carry no share id, so shareId is null and the private builder leaves the
        // shareUri column out.
        val shareData = ShareData(
            shareId = null,
            isWritable = share.resourcePermission?.writable!!,
            notificationsEnabled = share.resourcePermission!!.notificationsEnabled!!,
            hasPin = share.hasPin!!,
            expirationDate = share.expirationMillis
        )
        return buildInsertShareOperation(accountId, resourceId, shareData)
    }

    @JvmStatic
    private fun buildInsertShareOperation(
        accountId: AccountId,
        resourceId: String,
        shareData: ShareData
    ): ContentProviderOperationWrapper {
        val contentValues = ContentValues().apply {
            put("resource_id", resourceId)
            // Optional columns are left out rather than written as null; for example, a list entry
            // with no expiration yields only resource_id, writable, notificationsEnabled and
            // hasPin.
            if (shareData.shareId != null) {
                put("shareUri", shareData.shareId)
            }
            put("writable", shareData.isWritable)
            put("notificationsEnabled", shareData.notificationsEnabled)
            put("hasPin", shareData.hasPin)
            if (shareData.expirationDate != null) {
                put("expirationMillis", shareData.expirationDate)
            }
        }
        // The description embeds the resource id and the share id, which is printed as null when
        // absent, and travels with the insert inside the wrapper.
        return ContentProviderOperationWrapper(
            "INSERT SHARE for resourceId: $resourceId, with shareId: ${shareData.shareId}",
            ContentProviderOperation.newInsert(Contract.getResourceShareUpsertUri(accountId))
                .withValues(contentValues)
                .build()
        )
    }
}
