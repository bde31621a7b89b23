/*
 * Sends a PATCH against an album resource, with a body supplied by an
 * UpdateDisplayResourcesBodyBuilder created from the cover resource id after toFileId converts it.
 * The response is typed as a map of String to ResponsePartialInfoCompact, but both the URL
 * conversion and the local sync are empty, so the operation never touches the local database. For
 * parceling, writeToParcel appends the body builder after the parent's data. The private parcel
 * constructor reads the builder back in that same position and refuses to build an operation
 * without one.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialInfoCompact
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.toFileId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.UpdateDisplayResourcesBodyBuilder

class UpdateDisplayResourcesOperation : AbstractResourceOperation<Map<String, ResponsePartialInfoCompact>> {

    private val bodyBuilder: UpdateDisplayResourcesBodyBuilder

    /**
     * The path is the placeholder constant, and the album id is passed as the operation's resource
     * id. The cover id only affects the body.
     */
    constructor(accountId: AccountId, albumResourceId: String, coverResourceId: String) : super(
        PATH,
        AbstractRestFSOperation.Method.PATCH,
        null,
        accountId,
        albumResourceId,
    ) {
        bodyBuilder = UpdateDisplayResourcesBodyBuilder(coverResourceId.toFileId())
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // API 33 and later use the type-checked readParcelable. Older releases fall back to the
        // class-loader-only overload.
        bodyBuilder = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable(
                UpdateDisplayResourcesBodyBuilder::class.java.classLoader,
                UpdateDisplayResourcesBodyBuilder::class.java
            )
        } else {
            parcel.readParcelable<UpdateDisplayResourcesBodyBuilder>(UpdateDisplayResourcesBodyBuilder::class.java.classLoader)
        })
            ?: throw IllegalStateException("UpdateDisplayResourcesBodyBuilder must be present in Parcel")
    }

    override fun convertURLsToInternalIds(responseWithRelativePaths: Map<String, ResponsePartialInfoCompact>?) {
        // nothing to do.
    }

    /**
     * Matches the class's generic parameter, so the parsed response has the same shape that
     * convertURLsToInternalIds and syncLocalDB receive.
     */
    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructMapType(Map::class.java, String::class.java, ResponsePartialInfoCompact::class.java)
    }

    override fun syncLocalDB(
        context: Context,
        responsePojo: Map<String, ResponsePartialInfoCompact>?,
        headers: Map<String, String>
    ) {
        // nothing to do.
    }

    override fun builder(): AbstractBodyBuilder {
        return bodyBuilder
    }

    @Suppress("DEPRECATION")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Must stay after super.writeToParcel, because the parcel constructor reads the builder
        // only after super(parcel) has consumed the parent's fields.
        parcel.writeParcelable(bodyBuilder, flags)
    }

    companion object {
        private const val PATH = "__RESID__"
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateDisplayResourcesOperation> {
            override fun createFromParcel(parcel: Parcel): UpdateDisplayResourcesOperation {
                return UpdateDisplayResourcesOperation(parcel)
            }

            override fun newArray(size: Int): Array<UpdateDisplayResourcesOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
