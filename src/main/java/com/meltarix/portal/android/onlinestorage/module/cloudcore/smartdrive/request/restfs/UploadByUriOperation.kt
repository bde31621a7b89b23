/*
 * Posts a single key-value body, whose "uri" entry holds uriToUpload as text, to an absolute
 * requestUri instead of a path under the API entry point. getUrl returns requestUri directly and
 * getSubstitutedPath returns an empty path. The ResponseUriInfo response is neither converted nor
 * synced locally. Parceling writes requestUri, uriToUpload and the builder, in that order, after
 * the parent's data. On reading, the builder's presence alone decides whether the "uri" entry is
 * added again to a freshly created builder. The class is open, so subclasses can change any of
 * these overrides.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseUriInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.KeyValueBodyBuilder

open class UploadByUriOperation : AbstractRestFSOperation<ResponseUriInfo> {

    private val requestUri: Uri?
    private val uriToUpload: Uri?
    private val keyValueBuilder: KeyValueBodyBuilder by lazy {
        KeyValueBodyBuilder()
    }

    /**
     * No path and an empty resource id, since the target address comes entirely from requestUri.
     */
    constructor(requestUri: Uri?, uriToUpload: Uri?, accountId: AccountId) : super(
        null, AbstractRestFSOperation.Method.POST, null, accountId, "",
    ) {
        this.requestUri = requestUri
        this.uriToUpload = uriToUpload
        // A null uriToUpload is stored as the text "null", because Kotlin's toString on a null
        // receiver returns that string.
        builder().put("uri", uriToUpload.toString())
    }

    constructor(parcel: Parcel) : super(parcel) {
        requestUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable(Uri::class.java.classLoader, Uri::class.java)
        } else {
            parcel.readParcelable(Uri::class.java.classLoader)
        }
        // Read in the same order that writeToParcel writes: requestUri first, then uriToUpload.
        uriToUpload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable(Uri::class.java.classLoader, Uri::class.java)
        } else {
            parcel.readParcelable(Uri::class.java.classLoader)
        }
        // the parcelled builder is not reused, it only tells whether the uri entry has to be restored
        if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) parcel.readParcelable(
                KeyValueBodyBuilder::class.java.classLoader,
                KeyValueBodyBuilder::class.java
            ) else parcel.readParcelable<KeyValueBodyBuilder>(
                KeyValueBodyBuilder::class.java.classLoader
            )) != null
        ) {
            builder().put("uri", uriToUpload.toString())
        }
    }

    override fun convertURLsToInternalIds(responseWithRelativePaths: ResponseUriInfo?) {
        // nothing to do.
    }

    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructType(ResponseUriInfo::class.java)
    }

    override fun syncLocalDB(
        context: Context,
        responsePojo: ResponseUriInfo?,
        headers: Map<String, String>,
    ) {
        // nothing to do.
    }

    override fun getSubstitutedPath(): String {
        return ""
    }

    override fun builder(): KeyValueBodyBuilder {
        return keyValueBuilder
    }

    override fun getUrl(apiEntryPoint: String): String {
        // Ignores apiEntryPoint. A null requestUri produces the string "null".
        return requestUri.toString()
    }

    @Suppress("DEPRECATION")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(requestUri, flags)
        dest.writeParcelable(uriToUpload, flags)
        // Reading keyValueBuilder here creates it if it does not exist yet. A parcel written by
        // this method therefore always carries a builder, so reading it back always restores the
        // "uri" entry.
        dest.writeParcelable(keyValueBuilder, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UploadByUriOperation> {
            override fun createFromParcel(parcel: Parcel): UploadByUriOperation {
                return UploadByUriOperation(parcel)
            }

            override fun newArray(size: Int): Array<UploadByUriOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
