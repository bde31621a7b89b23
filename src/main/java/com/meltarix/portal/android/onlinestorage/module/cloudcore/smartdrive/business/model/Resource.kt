/*
 * Resource models one drive item and can be built from a database row or from a Parcel, and
 * written back to a Parcel. The cursor constructor wraps the raw Cursor in BetterCursor, maps
 * columns to fields, picks the eTag column by resource type and turns null strings into "" for
 * required fields. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them. The mimeType value is worked out each time it is read, and getSystemFolder matches
 * alias containers against Contract.SystemFolder entries.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.meltarix.portal.android.lib.cursorutil.BetterCursor
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.DateFormatUtils

data class Resource constructor(
    override val resourceId: String,
    override val name: String,
    val normalizedName: String,
    private val _mimeType: String?,
    override val resourceType: ResourceType,
    override val eTag: String?,
    val syncedETag: String?,
    val size: Long,
    val isKeepOffline: Boolean,
    override val thumbnailUri: String?,
    var downloadUri: String?,
    override val creationMillis: Long,
    val headerETag: String?,
    override val parentResourceId: String,
    val isShared: Boolean,
    val shareExpirationDateMillis: Long,
    @get:JvmName("hasSharePin")
    val hasSharePin: Boolean,
    override val description: String?,
    val modificationMillis: Long,
    val serverCreationMillis: Long = 0,
    val malware: String? = null,
    val isMomentsFolder: Boolean,
    val albumType: AlbumType? = null,
    val albumExpirationMillis: Long? = null,
    val displayThumbnailUri: String? = null
) : ResourceBasic(), Parcelable {

    override val mimeType: String
        get() = getNonEmptyMimeType(_mimeType, name, resourceType)

    /**
     * Each read must match the matching write in writeToParcel, in both position and kind.
     * resourceType is restored by ordinal, so reordering ResourceType constants changes what
     * parceled values mean. The !! on the required strings throws if a null was written there, and
     * -1 for the album expiration comes back as null.
     */
    constructor(source: Parcel) : this(
        resourceId = source.readString()!!,
        name = source.readString()!!,
        normalizedName = source.readString()!!,
        _mimeType = source.readString(),
        resourceType = ResourceType.values()[source.readInt()],
        eTag = source.readString(),
        syncedETag = source.readString(),
        size = source.readLong(),
        isKeepOffline = source.readByte().toInt() == 1,
        thumbnailUri = source.readString(),
        downloadUri = source.readString(),
        creationMillis = source.readLong(),
        headerETag = source.readString(),
        parentResourceId = source.readString()!!,
        isShared = source.readByte().toInt() == 1,
        shareExpirationDateMillis = source.readLong(),
        hasSharePin = source.readByte().toInt() == 1,
        description = source.readString(),
        modificationMillis = source.readLong(),
        serverCreationMillis = source.readLong(),
        malware = source.readString(),
        isMomentsFolder = source.readInt() == 1,
        albumType = source.readString()?.let { AlbumType.valueOf(it) },
        albumExpirationMillis = source.readLong().takeIf { it != -1L },
        displayThumbnailUri = source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resourceId)
        dest.writeString(name)
        dest.writeString(normalizedName)
        dest.writeString(mimeType)
        dest.writeInt(resourceType.ordinal)
        dest.writeString(eTag)
        dest.writeString(syncedETag)
        dest.writeLong(size)
        dest.writeByte((if (isKeepOffline) 1 else 0).toByte())
        dest.writeString(thumbnailUri)
        dest.writeString(downloadUri)
        dest.writeLong(creationMillis)
        dest.writeString(headerETag)
        dest.writeString(parentResourceId)
        dest.writeByte((if (isShared) 1 else 0).toByte())
        dest.writeLong(shareExpirationDateMillis)
        dest.writeByte((if (hasSharePin) 1 else 0).toByte())
        dest.writeString(description)
        dest.writeLong(modificationMillis)
        dest.writeLong(serverCreationMillis)
        dest.writeString(malware)
        // This flag is written as an int, unlike the other booleans, and the reading constructor
        // uses readInt to match.
        dest.writeInt(if (isMomentsFolder) 1 else 0)
        // The enum name is written here and read back with AlbumType.valueOf, while rows from the
        // database go through AlbumType.fromValue instead.
        dest.writeString(albumType?.name)
        // -1 marks a missing album expiration
        dest.writeLong(albumExpirationMillis ?: -1)
        dest.writeString(displayThumbnailUri)
    }

    /**
     * Alias containers count as containers here as well.
     */
    fun isContainer(): Boolean =
        ResourceType.CONTAINER == resourceType || ResourceType.ALIASCONTAINER == resourceType

    fun isFile(): Boolean = ResourceType.FILE == resourceType

    /**
     * Returns the first SystemFolder, in values() order, whose resourceId equals this one and
     * whose alias feature is enabled. Returns null for any resource that is not an alias
     * container.
     */
    fun getSystemFolder(): Contract.SystemFolder? {
        if (ResourceType.ALIASCONTAINER != resourceType) {
            return null
        }
        for (folder in Contract.SystemFolder.values()) {
            if (isOfType(folder)) {
                return folder
            }
        }
        return null
    }

    /**
     * The type check is repeated here so the method gives the right answer when called without
     * getSystemFolder.
     */
    private fun isOfType(sysFolder: Contract.SystemFolder): Boolean {
        if (ResourceType.ALIASCONTAINER != resourceType) {
            return false
        }
        return sysFolder.resourceId == resourceId && SmartDriveCommunicator.aliases.isFeatureEnabled(sysFolder)
    }

    constructor(cursor: Cursor) : this(BetterCursor(cursor))

    /**
     * ResourceType.fromCursor is called twice because one constructor argument cannot refer to
     * another. Containers take metaETag and other types take contentETag. isShared is true
     * whenever resource_share_id is not null, and serverCreationMillis is not read, so it stays 0.
     * An album expiration of 0 or less becomes null.
     */
    private constructor(cursor: BetterCursor) : this(
        resourceId = getNonNullString(cursor, "resourceURI"),
        name = getNonNullString(cursor, "name"),
        normalizedName = getNonNullString(cursor, "name_normalized"),
        _mimeType = cursor.getString("mimetype"),
        resourceType = ResourceType.fromCursor(cursor),
        eTag = cursor.getString(if (isContainer(ResourceType.fromCursor(cursor))) "metaETag" else "contentETag"),
        syncedETag = cursor.getString("synced_etag"),
        size = cursor.getLong("size"),
        isKeepOffline = cursor.getInt("keep_offline") == 1,
        thumbnailUri = cursor.getString("thumbnailURI"),
        downloadUri = cursor.getString("downloadURI"),
        creationMillis = cursor.getLong("creationMillis"),
        headerETag = cursor.getString("headerETag"),
        parentResourceId = getNonNullString(cursor, "parent_id"),
        isShared = cursor.getString("resource_share_id") != null,
        shareExpirationDateMillis = cursor.getLong("expirationMillis"),
        hasSharePin = cursor.getInt("hasPin") == 1,
        description = cursor.getString("description"),
        modificationMillis = cursor.getLong("modificationMillis"),
        malware = cursor.getString("malware"),
        isMomentsFolder = cursor.getInt("isMomentsFolder") == 1,
        albumType = cursor.getString("creationMode")?.let { AlbumType.fromValue(it) },
        albumExpirationMillis = cursor.getLong("albumExpirationMillis").takeIf { it > 0 },
        displayThumbnailUri = cursor.getString("displayThumbnailURI")
    )

    /**
     * This replaces the data-class toString and shows only the id, the formatted creation date and
     * the name.
     */
    override fun toString(): String {
        return "Resource(" +
            "resourceId=$resourceId, " +
            "date=${DateFormatUtils.formatDateWithoutTimezone(creationMillis)}, " +
            "name=$name)"
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Resource> = object : Parcelable.Creator<Resource> {
            override fun createFromParcel(source: Parcel): Resource {
                return Resource(source)
            }

            override fun newArray(size: Int): Array<Resource? > {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        private fun getNonNullString(cursor: BetterCursor, columnName: String): String {
            return cursor.getString(columnName) ?: ""
        }

        @JvmStatic
        private fun isContainer(resourceType: ResourceType): Boolean =
            ResourceType.CONTAINER == resourceType || ResourceType.ALIASCONTAINER == resourceType

        /**
         * mimeType!! relies on StringUtils.isEmpty returning true for null, so that a null value
         * never reaches that branch.
         */
        private fun getNonEmptyMimeType(mimeType: String?, name: String, resourceType: ResourceType): String {
            return if (StringUtils.isEmpty(mimeType)) {
                if (isContainer(resourceType)) {
                    "*/*"
                } else {
                    MimeUtils.guessContentTypeFromName(name)
                }
            } else {
                mimeType!!
            }
        }
    }
}
