/*
 * Builds a POST on the resource's own path that announces an overwrite of an existing file with a
 * given size and upload type. The constructor passes a null body argument and the resource id to
 * the superclass, marks the operation as automatic when it comes from an auto upload, and stores
 * size and upload type in a single-resource builder that builder() returns. The response is read
 * as ResponseMetaInfo, but no URL conversion or local database sync happens afterwards. Restoring
 * from a Parcel always throws UnsupportedOperationException, so instances cannot be rebuilt from a
 * Parcel.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseMetaInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.SingleResourceParameterBuilder

class OverwriteFileOperation (resId: String?, size: Long, isChunkUpload: Boolean,
                              accountId: AccountId, isAutoUpload: Boolean)
    : AbstractResourceOperation<ResponseMetaInfo>(PATH, AbstractRestFSOperation.Method.POST, null, accountId, resId) {

    companion object {
        private const val PATH = "__RESID__"

        @JvmField
        val CREATOR : Parcelable.Creator<OverwriteFileOperation?> = object : Parcelable.Creator<OverwriteFileOperation?> {
            override fun createFromParcel(source: Parcel): OverwriteFileOperation? {
                throw UnsupportedOperationException("Please remove parcelable from root class declaration")
            }

            override fun newArray(size: Int): Array<OverwriteFileOperation?> {
                return arrayOfNulls(size)
            }

        }

    }

    /**
     * The lazy delegate creates the builder when init first touches it.
     */
    private val resourceBuilder: SingleResourceParameterBuilder by lazy {
        SingleResourceParameterBuilder()
    }

    init {
        setIsAutomaticOperation(isAutoUpload)
        // Chunked uploads use UploadType.CHUNKED, all others UploadType.SIMPLE.
        val uploadType = if (isChunkUpload) UploadType.CHUNKED else UploadType.SIMPLE
        resourceBuilder.setResource(size, uploadType)
    }

    override fun builder() = resourceBuilder

    override fun getResponseType(factory: TypeFactory) : JavaType = factory.constructType(ResponseMetaInfo::class.java)

    /**
     * Both hooks are empty, so the response is neither rewritten nor stored locally.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: ResponseMetaInfo?) {}

    override fun syncLocalDB(context: Context, responsePojo: ResponseMetaInfo?, headers: Map<String, String>) {}
}
