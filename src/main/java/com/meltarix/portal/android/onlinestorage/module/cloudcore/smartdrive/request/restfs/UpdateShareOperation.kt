/*
 * Updates an existing share with a PATCH to "__RESID__/<shareId>", using the shared resource's id
 * as the operation's resource id. builder() creates a new request body on each call from the
 * stored ShareDetail. It maps the writable and notification flags into a SharePermission and lists
 * every absent value by name in the body's null fields. Once the request completes, syncLocalDB
 * inserts the same ShareDetail into the local shares data through SharesHelper. The response is
 * typed as Any and ignored. The ShareDetail is parceled after the parent's data.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.SharePermission
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.BodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel.Share
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel.UpdateShareRequestBody

class UpdateShareOperation : AbstractRestFSOperation<UpdateShareRequestBody> {
    private val shareDetail: ShareDetail

    constructor(accountId: AccountId, shareDetail: ShareDetail) : super(
        "$PATH/${shareDetail.shareId}", AbstractRestFSOperation.Method.PATCH, null, accountId, shareDetail.resourceId
    ) {
        this.shareDetail = shareDetail
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // The !! makes a parcel without a ShareDetail fail with a NullPointerException instead of
        // leaving the field empty.
        shareDetail = parcel.readParcelable<ShareDetail>(ShareDetail::class.java.classLoader)!!
    }

    override fun convertURLsToInternalIds(responseWithRelativePaths: UpdateShareRequestBody?) {
        // nothing to do.
    }

    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructType(Any::class.java)
    }

    override fun builder(): AbstractBodyBuilder {
        // The first flag is always true, and writable fills both the second and third arguments,
        // so those two can never differ.
        val sharePermission = SharePermission(
            true, shareDetail.writable, shareDetail.writable, shareDetail.notificationsEnabled
        )

        val pin = shareDetail.pin
        // -1 marks "no expiration" and becomes null. For example, expirationDate = -1 gives
        // expirationMillis = null, which adds "expirationMillis" to nullFields.
        val expirationMillis = shareDetail.expirationDate.takeIf { it != -1L }

        val nullFields = mutableListOf<String>()
        // When hasPin is false, "pin" is listed as null while the pin value itself is still passed
        // to Share unchanged.
        if (!shareDetail.hasPin) nullFields += "pin"
        if (expirationMillis == null) nullFields += "expirationMillis"

        return BodyBuilder(
            UpdateShareRequestBody(
                Share(pin, expirationMillis, sharePermission), nullFields.toTypedArray()
            )
        )
    }

    override fun syncLocalDB(
        context: Context, responsePojo: UpdateShareRequestBody?, headers: Map<String, String>
    ) {
        val contentResolver = context.contentResolver
        // The local insert uses the ShareDetail held by this operation, not the response. A null
        // resourceId becomes an empty string.
        execute(
            contentResolver, arrayListOf(
                SharesHelper.buildInsertShareOperation(accountId, resourceId ?: "", shareDetail)
            )
        )
    }

    @Suppress("DEPRECATION")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(shareDetail, flags)
    }

    /**
     * The companion object itself is named CREATOR and implements Parcelable.Creator, which gives
     * Java the static CREATOR field that Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<UpdateShareOperation> {
        const val PATH = "__RESID__"

        override fun createFromParcel(parcel: Parcel): UpdateShareOperation {
            return UpdateShareOperation(parcel)
        }

        override fun newArray(size: Int): Array<UpdateShareOperation?> {
            return arrayOfNulls(size)
        }
    }
}
