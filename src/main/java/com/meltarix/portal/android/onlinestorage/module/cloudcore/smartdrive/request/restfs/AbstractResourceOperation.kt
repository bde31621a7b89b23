/*
 * Builds REST resource requests whose path carries optional query parameters and can be serialized
 * through a Parcel. Each chosen option is stored as its parameter string. The parceling
 * constructor must read fields in the same order that writeToParcel writes them: superclass data
 * first, then the option array. Options must be added before getSubstitutedPath is called for them
 * to appear in the URL. Responses are mapped to ResponseInfo.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.os.Parcel
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo

abstract class AbstractResourceOperation<T> : AbstractRestFSOperation<T> {

    /**
     * Stores raw parameter strings, not enum values, so the set can be parceled directly.
     * mutableSetOf keeps insertion order, which fixes the parameter order in the URL.
     */
    private val options = mutableSetOf<String>()

    enum class OPTION(val parameter: String) {
        QUERY_OFFSET("offset=0"),
        QUERY_MAX("length=5000"),
        QUERY_SINGLE("length=1"),
        ENABLE_THUMBNAIL("option=thumbnails"),
        ENABLE_DOWNLOAD_URI("option=download"),
        ENABLE_METADATA("option=metadata"),
        ENABLE_SHARES("option=shares"),
        ENABLE_PROPERTIES("option=props"),
        FIELDS_FILTER("fields=ui%3Afs%2Cui%3Ashare%2Cui%3Alink%2Cui%3Ameta%3Aexif%2Cui%3Ameta%3Adocument.latitude%2Cui%3Ameta%3Adocument.longitude%2Cui%3Ameta%3Adocument.height%2Cui%3Ameta%3Adocument.width%2Cui%3Ameta%3Aexif.10F%2Cui%3Ameta%3Aexif.110%2Cui%3Ameta%3Aexif.819A%2Cui%3Ameta%3Aexif.9201%2Cui%3Ameta%3Aexif.9202%2Cui%3Ameta%3Aexif.829D%2Cui%3Ameta%3Aexif.8827%2Cui%3Ameta%3Aexif.920A%2Cui%3Ameta%3Auser.created%2Cui%3Ameta%3Aresource.mimetype%2Cui%3Aphotoalbum.description%2cui%3Ageo%2Cui%3Amalware%2Cui%3Aclient"),
        GEO_FIELDS_FILTER("fields=ui%3Ageo")
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null array leaves the options empty.
        parcel.createStringArray()?.let {
            this.options.addAll(it)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeStringArray(this.options.toTypedArray())
    }

    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructType(ResponseInfo::class.java)
    }

    /**
     * Adding the same option twice has no effect, because the set keeps its parameter string only
     * once.
     */
    fun addOption(option: OPTION) {
        this.options.add(option.parameter)
    }

    fun hasOption(option: OPTION): Boolean {
        return this.options.contains(option.parameter)
    }

    constructor(
        path: String?,
        requestMethod: Method?,
        eTag: String?,
        accountId: AccountId,
        resourceId: String?
    ) : super(path, requestMethod, eTag, accountId, resourceId)

    override fun getSubstitutedPath(): String {
            // Without options the path is returned unchanged, with no trailing "?".
            if (this.options.isEmpty()) {
                return super.getSubstitutedPath()
            }

            // Adding QUERY_OFFSET, then QUERY_MAX, yields "<path>?offset=0&length=5000".
            return super.getSubstitutedPath() + "?" + this.options.joinToString("&")
    }
}
