/*
 * Base for multipart PATCH requests that update a resource's properties, sent to the bare
 * __RESID__ path. The changes are held in a PropertyUpdateBuilder that is carried through
 * parceling. Jackson decodes the response into a map of compact per-resource results, and their
 * statuses feed countStatus and getMultipartError.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Parcel
import android.util.Pair

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialInfoCompact
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.PropertyUpdateBuilder

import java.net.HttpURLConnection

/**
 * PATCH a resource's property. This is a multipart operation, so per-resource statuses are possible.
 */
abstract class AbstractPatchUpdateResourcePropertyOperation :
    AbstractResourceOperation<Map<String?, ResponsePartialInfoCompact?>> {
    private var propertyUpdateBuilder: PropertyUpdateBuilder = PropertyUpdateBuilder()

    constructor(accountId: AccountId, resourceId: String) :
        super(PATH, Method.PATCH, null, accountId, resourceId)

    /**
     * Reads the builder after the superclass fields, mirroring writeToParcel, and a missing
     * builder becomes an empty one. On API 33 and up, the class-typed overload of readParcelable
     * is used.
     */
    internal constructor(parcel: Parcel) : super(parcel) {
        this.propertyUpdateBuilder = if (SDK_INT >= TIRAMISU) {
            parcel.readParcelable(
                PropertyUpdateBuilder::class.java.classLoader,
                PropertyUpdateBuilder::class.java
            ) ?: PropertyUpdateBuilder()
        } else {
            parcel.readParcelable<PropertyUpdateBuilder>(PropertyUpdateBuilder::class.java.classLoader) ?: PropertyUpdateBuilder()
        }
    }

    override fun builder(): PropertyUpdateBuilder {
        return propertyUpdateBuilder
    }

    /**
     * The body is read as a JSON object whose string keys map to ResponsePartialInfoCompact parts.
     */
    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructMapType(
            MutableMap::class.java,
            String::class.java,
            ResponsePartialInfoCompact::class.java
        )
    }

    public override fun countStatus(status: Int, resultProbe: Map<String?, ResponsePartialInfoCompact?>?): Int {
        // A set status with no parsed map counts as one part; otherwise the matching parts are
        // added to the superclass count, and each part must be non-null.
        return if (statusCode > 0 && resultProbe == null) {
            if (statusCode == status) 1 else 0
        } else {
            (super.countStatus(status, resultProbe)
                    + (resultProbe?.values ?: listOf())
                .count { it!!.statusCode == status })
        }
    }




    public override fun getMultipartError(resultProbe: Map<String?, ResponsePartialInfoCompact?>?): Pair<Int?, String?> {
        // A null map is allowed here and yields (200, null), as does a map with no part at 400 or
        // above.
        val error = resultProbe?.values?.find { it!!.statusCode >= HttpURLConnection.HTTP_BAD_REQUEST }
        return if (error != null) {
            Pair(
                error.statusCode,
                error.entityString
            )
        } else {
            Pair(HttpURLConnection.HTTP_OK, null)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // Written last, after the superclass fields and with flags fixed at 0, so the parcel
        // constructor must read it from the same place.
        out.writeParcelable(propertyUpdateBuilder, 0)
    }

    companion object {
        const val KEY_UPDATE: String = "update"
        private const val PATH = "__RESID__"
    }
}
