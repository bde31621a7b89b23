/*
 * Sends one POST to the parent resource asking the server to create several files, one per name,
 * and collects the outcome for each name. Names the server created map to the upload URI it
 * returned, and names answered with 409 go into conflictedFiles. The public constructor registers
 * every name with the lazily built ResourceParameterBuilder, and builder() hands that builder to
 * the superclass. The operation is Parcelable, so writeToParcel and the private Parcel constructor
 * must handle fields in exactly the same order after the superclass part. On restore, the builder
 * is refilled from the stored names rather than read back.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialChildren
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.ResourceParameterBuilder

import java.net.HttpURLConnection

import timber.log.Timber

class CreateFilesFromExternalUrisOperation : AbstractChildrenOperation<ResponsePartialChildren?> {
    /**
     * @return the names and uri of created files.
     */
    var uploadUris: Map<String, Uri?> = LinkedHashMap()
        /**
         * Only this class fills the map: outside readers see a read-only Map, while syncLocalDB
         * and the Parcel constructor cast it to a mutable map. Being a LinkedHashMap, it keeps
         * entries in the order responses were processed.
         */
        private set
    private val resourceBuilder by lazy { ResourceParameterBuilder() }
    private val uploadingResources: List<String>
    /**
     * Holds the names the server answered with 409 Conflict; syncLocalDB appends to it and
     * parceling carries it across.
     */
    val conflictedFiles: MutableList<String> = ArrayList()
    private val forceOverwrite: Boolean
    /**
     * Reads fields in the order writeToParcel wrote them; reading out of order would misread every
     * later field.
     */
    private constructor(source: Parcel) : super(source) {
        val urisLength = source.readInt()
        // The map is presized from the stored count, and each entry is a name followed by a
        // possibly null Uri.
        uploadUris = LinkedHashMap(urisLength)
        for (i in 0 until urisLength) {
            val resourceName = source.readString()
            val uploadUri = source.readParcelable<Uri>(Uri::class.java.classLoader)
            @Suppress("UNCHECKED_CAST")
            (uploadUris as LinkedHashMap<String?, Uri?>)[resourceName] = uploadUri
        }
        val resources = ArrayList<String>()
        source.readStringList(resources)
        uploadingResources = resources
        val conflicts = ArrayList<String>()
        source.readStringList(conflicts)
        conflictedFiles.addAll(conflicts)
        forceOverwrite = source.readByte().toInt() == 1
        // Forces creation of the lazy resourceBuilder, since builder() only returns it.
        builder()

        // Consumes the builder written last by writeToParcel so the parcel position moves past it,
        // then discards it; the builder is refilled from uploadingResources below.
        source.readParcelable<Parcelable>(ResourceParameterBuilder::class.java.classLoader)
        for (resourceName in uploadingResources) {
            resourceBuilder.addUriFile(resourceName)
        }
    }

    /**
     * Registers each name in fileNames as a URI file, in list order; an empty list registers
     * nothing.
     */
    constructor(parentResKey: String, fileNames: List<String>, shouldOverwrite: Boolean, accountId: AccountId) : super(Method.POST, accountId, parentResKey) {
        uploadingResources = fileNames
        this.forceOverwrite = shouldOverwrite
        for ((uploadingResourceIndex) in fileNames.withIndex()) {
            resourceBuilder.addUriFile(fileNames[uploadingResourceIndex])
        }
    }

    /**
     * Fills only the in-memory uploadUris and conflictedFiles from the response map; a null map
     * leaves both unchanged.
     */
    override fun syncLocalDB(context: Context, responsePojo: Map<String?, ResponsePartialChildren?>?, headers: Map<String, String>) {
        if (responsePojo != null) {
            for ((key, response) in responsePojo) {
                // The !! throws NullPointerException if any key maps to a null response.
                val responseCode = response!!.statusCode
                when (responseCode) {
                    // Both 201 and 200 count as success. A null entity records nothing, while a
                    // null uploadURI records the name with a null Uri, e.g. "a.txt" -> null.
                    HttpURLConnection.HTTP_CREATED, HttpURLConnection.HTTP_OK -> {
                        val partialChildren = response!!.entity
                        if (partialChildren != null) {
                            val uri = partialChildren.uploadURI
                            @Suppress("UNCHECKED_CAST")
                            (uploadUris as MutableMap<String, Uri?>)[key!!] = if (uri != null) Uri.parse(uri) else null
                        }
                    }
                    // A 409 puts the name into conflictedFiles instead of uploadUris.
                    HttpURLConnection.HTTP_CONFLICT -> {
                        Timber.w("status: is conflicted:%s", response)
                        conflictedFiles.add(key!!)
                    }
                    else -> Timber.w("status: is not created:%s", response)
                }
            }
        }
    }

    /**
     * The response is decoded as a map from String to ResponsePartialChildren, the shape that
     * syncLocalDB iterates.
     */
    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructMapType(Map::class.java, String::class.java, ResponsePartialChildren::class.java)
    }

    override fun builder(): ResourceParameterBuilder {
        return resourceBuilder
    }

    /**
     * The field order here defines the order the Parcel constructor must read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(uploadUris.size)
        val entries: Set<Map.Entry<String, Uri?>> = uploadUris.entries
        for ((key, value) in entries) {
            dest.writeString(key)
            dest.writeParcelable(value, flags)
        }
        dest.writeStringList(uploadingResources)
        dest.writeStringList(conflictedFiles)
        dest.writeByte((if (forceOverwrite) 1 else 0).toByte())
        // The builder is written last; the Parcel constructor reads it and drops it.
        dest.writeParcelable(resourceBuilder, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateFilesFromExternalUrisOperation?> = object : Parcelable.Creator<CreateFilesFromExternalUrisOperation?> {
            override fun createFromParcel(source: Parcel): CreateFilesFromExternalUrisOperation {
                return CreateFilesFromExternalUrisOperation(source)
            }

            override fun newArray(size: Int): Array<CreateFilesFromExternalUrisOperation?> {
                return arrayOfNulls<CreateFilesFromExternalUrisOperation?>(size)
            }
        }
    }
}
