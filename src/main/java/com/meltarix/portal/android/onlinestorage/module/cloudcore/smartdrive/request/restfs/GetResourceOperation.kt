/*
 * Fetches a single resource through the ListOperation flow, with ETag resolution disabled and the
 * download URI option enabled. Because expectingChildNodes returns false, the base class does not
 * treat the result as containing children. Instances are recreated from a parcel through the
 * companion creator.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.os.Parcel
import android.os.Parcelable

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.ETagResolution

import java.io.File

open class GetResourceOperation : ListOperation {
    constructor(parcel: Parcel) : super(parcel)

    /**
     * The companion object itself serves as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<GetResourceOperation> {
        override fun createFromParcel(parcel: Parcel): GetResourceOperation {
            return GetResourceOperation(parcel)
        }

        override fun newArray(size: Int): Array<GetResourceOperation?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The eTag is forwarded with ETagResolution.NONE, so no ETag-based resolution is requested.
     * The folder and auto-upload flag are passed through unchanged.
     */
    constructor(
            resourceId: String,
            eTag: String?,
            accountId: AccountId,
            externalFolder: File,
            isAutoUpload: Boolean
    ) : super(
            resourceId,
            eTag,
            ETagResolution.NONE,
            accountId,
            externalFolder,
            isAutoUpload
    ) {
        // Added only in this constructor; a parcelled instance relies on super(parcel) for its
        // options.
        addOption(OPTION.ENABLE_DOWNLOAD_URI)
    }

    override fun expectingChildNodes(): Boolean {
        // Tells ListOperation that this request returns only the resource itself and no children.
        return false
    }
}
