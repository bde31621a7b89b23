/*
 * Holds a compact file record for the timeline list. Ids are packed into Longs, the media type
 * into a MediaTypeLight, and the eTag and thumbnail into ISO-8859-1 byte arrays, while the
 * overridden getters rebuild the String forms that ResourceBasic exposes. create packs strings
 * into this form and toResource expands it into a full Resource. writeToParcel and Creator must
 * walk the fields in the same order. Equality and hashing are written by hand so that the byte
 * arrays compare by content.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import android.os.Parcel
import android.os.Parcelable
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.toSystemFolder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Objects

/**
 * The underscored constructor fields hold the packed forms, and the data-class copy and componentN
 * functions expose them in that form.
 */
data class ResourceLight(
    private val _resourceId: Long,
    override val name: String,
    private val _mimeType: MediaTypeLight,
    private val _eTag: ByteArray,
    // Kept without the "https://" prefix, which is added back on read
    private val _thumbnailUri: ByteArray?,
    override val creationMillis: Long,
    private val _parentResourceId: Long,
    override val description: String?
) : ResourceBasic() {

    /**
     * Rebuilt on every read; for example, a stored 42 yields "resource/42".
     */
    override val resourceId: String
        get() = longToResourceId(_resourceId)

    override val mimeType: String
        get() = _mimeType.mimeType

    /**
     * ISO-8859-1 maps each byte to one char, so this reverses the encoding done in create for
     * characters up to U+00FF.
     */
    override val eTag: String
        get() = String(_eTag, ISO_88591)

    /**
     * Not stored or parcelled: every instance reports FILE.
     */
    override val resourceType: ResourceType = ResourceType.FILE

    override val thumbnailUri: String?
        get() = _thumbnailUri?.let { HTTPS + String(it, ISO_88591) }

    override val parentResourceId: String
        get() = longToResourceId(_parentResourceId)

    // Non-positive ids stand for system folders
    private fun longToResourceId(resourceIdLong: Long): String =
        if (resourceIdLong > 0) {
            "resource/$resourceIdLong"
        } else {
            // Non-positive values come from SystemFolder.intValue in resourceIdToLong, so toInt
            // gets back the original int.
            Contract.SystemFolder.fromIntValue(resourceIdLong.toInt()).resourceId
        }

    /**
     * A generated data-class equals would compare the ByteArray fields by reference, so this
     * compares them with Arrays.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceLight) return false
        if (_resourceId != other._resourceId) return false
        if (name != other.name) return false
        if (_mimeType != other._mimeType) return false
        if (!Arrays.equals(_eTag, other._eTag)) return false
        if (resourceType != other.resourceType) return false
        // A null thumbnail equals only another null thumbnail.
        if (_thumbnailUri != null) {
            if (other._thumbnailUri == null) return false
            if (!Arrays.equals(_thumbnailUri, other._thumbnailUri)) return false
        } else if (other._thumbnailUri != null) {
            return false
        }
        if (creationMillis != other.creationMillis) return false
        if (_parentResourceId != other._parentResourceId) return false
        if (description != other.description) return false
        return true
    }

    /**
     * Mirrors equals field by field, using content hashes for the arrays; null fields contribute
     * 0.
     */
    override fun hashCode(): Int {
        var result = _resourceId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + _mimeType.hashCode()
        result = 31 * result + Arrays.hashCode(_eTag)
        result = 31 * result + resourceType.hashCode()
        result = 31 * result + (_thumbnailUri?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + creationMillis.hashCode()
        result = 31 * result + _parentResourceId.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the argument order read in Creator. The media type travels
     * as its enum name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(_resourceId)
        dest.writeString(name)
        dest.writeString(_mimeType.name)
        dest.writeByteArray(_eTag)
        dest.writeByteArray(_thumbnailUri)
        dest.writeLong(creationMillis)
        dest.writeLong(_parentResourceId)
        dest.writeString(description)
    }

    class Creator : Parcelable.Creator<ResourceLight> {
        /**
         * Reads the fields in write order. Name, media type and eTag use !!, so a parcel holding
         * null there throws, and valueOf throws on an unknown enum name. The thumbnail and
         * description may be null.
         */
        override fun createFromParcel(parcel: Parcel) = ResourceLight(
            parcel.readLong(),
            parcel.readString()!!,
            MediaTypeLight.valueOf(parcel.readString()!!),
            parcel.createByteArray()!!,
            parcel.createByteArray(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ResourceLight?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField makes CREATOR a plain static field, which is how Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceLight> = Creator()

        private const val HTTPS = "https://"
        private val ISO_88591 = Charset.forName("ISO-8859-1")

        fun create(
            resourceId: String,
            name: String,
            mimeType: String,
            eTag: String,
            thumbnailUri: String?,
            creationMillis: Long,
            parentResourceId: String,
            description: String?
        ) = ResourceLight(
            resourceIdToLong(resourceId),
            name,
            MediaTypeLight.fromMimeType(mimeType),
            eTag.toByteArray(ISO_88591),
            thumbnailUri?.replace(HTTPS, "")?.toByteArray(ISO_88591),
            creationMillis,
            resourceIdToLong(parentResourceId),
            description
        )

        /**
         * "resource/42" gives 42; a string with no "/" is parsed whole, so "17" gives 17. Any
         * non-numeric result is treated as a system folder, and a string that toSystemFolder
         * cannot match throws NullPointerException.
         */
        private fun resourceIdToLong(resourceId: String) = try {
            resourceId.substringAfter("/").toLong()
        } catch (e: NumberFormatException) {
            resourceId.toSystemFolder()!!.intValue.toLong()
        }

        /**
         * Fills the Resource fields that the light form does not keep with fixed positional
         * defaults. It requires normalizeFileName to return non-null.
         */
        fun toResource(resourceLight: ResourceLight) = Resource(
            resourceLight.resourceId,
            resourceLight.name,
            Objects.requireNonNull(ResourceHelper.normalizeFileName(resourceLight.name)),
            resourceLight.mimeType,
            ResourceType.FILE,
            resourceLight.eTag,
            null,
            -1L,
            false,
            resourceLight.thumbnailUri,
            null,
            resourceLight.creationMillis,
            null,
            resourceLight.parentResourceId,
            false,
            -1L,
            false,
            resourceLight.description,
            0L,
            isMomentsFolder = false
        )
    }
}

/**
 * Extension form of [ResourceLight.toResource] for call sites that map loaded items.
 */
fun ResourceLight.toResource() = ResourceLight.toResource(this)
