/*
 * Describes a resource to create or upload, with its type, upload type and optional path,
 * properties, size, overwrite flag and share request. Jackson turns it into JSON, and it moves
 * between Android components as a Parcelable whose writeToParcel and CREATOR must handle fields in
 * the same order.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.node.ObjectNode
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel.CreateSharesRequestBody

/**
 * Null fields are left out of the JSON, so optional values left at their defaults never appear;
 * name is sent under the path key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties("stability")
data class ResourceParameter @JvmOverloads constructor(
    @JsonProperty("path") val name: String? = null,
    @JsonProperty("resourceType") val resourceType: ResourceType,
    @JsonProperty("properties") val properties: ObjectNode? = null,
    @JsonProperty("uploadType") val uploadType: UploadType,
    @JsonProperty("forceOverwrite") val forceOverwrite: Boolean? = null,
    @JsonProperty("size") val size: Long? = null,
    @JsonProperty("shareRequest") val shareRequest: CreateSharesRequestBody? = null
) : Parcelable {

    // File parameter with only upload type and size given
    constructor(uploadType: UploadType, size: Long?) : this(
        resourceType = ResourceType.FILE,
        uploadType = uploadType,
        size = size
    )

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the order createFromParcel reads them; changing one side alone
     * misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(resourceType.name)
        dest.writeSerializable(properties)
        uploadType.writeToParcel(dest, flags)
        // A nullable Boolean is stored as a presence flag then the value: null writes 0, true
        // writes 1 then 1, false writes 1 then 0.
        if (forceOverwrite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (forceOverwrite) 1 else 0)
        }
        // Size uses the same flag scheme: null writes 0, a size of 4096 writes 1 then the long
        // 4096.
        if (size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(size)
        }
        dest.writeSerializable(shareRequest)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResourceParameter> {
            override fun createFromParcel(parcel: Parcel) = ResourceParameter(
                name = parcel.readString(),
                resourceType = ResourceType.valueOf(parcel.readString()!!),
                properties = parcel.readSerializable() as ObjectNode?,
                uploadType = UploadType.CREATOR.createFromParcel(parcel),
                forceOverwrite = if (parcel.readInt() == 0) null
                else parcel.readInt() != 0,
                size = if (parcel.readInt() != 0) parcel.readLong() else null,
                shareRequest = parcel.readSerializable() as CreateSharesRequestBody?
            )

            override fun newArray(size: Int) = arrayOfNulls<ResourceParameter>(size)
        }
    }
}
