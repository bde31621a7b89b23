/*
 * Models one mail folder of an account: its remote uid, place in the folder tree (parent id,
 * depth, sorting path), mail counters, sync flags and server revision markers. Instances come from
 * a ContentValues extension that reads column-named keys, or from fromValues, which builds a fresh
 * folder with a random remote uid. After that, updateByValues patches an existing instance using
 * the same key names. Equality and hashing are written by hand so that etag and syncPoint do not
 * affect them.
 */
package com.meltarix.portal.android.database.room.entities

import android.content.ContentValues

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

import java.util.UUID

/**
 * The vals id, remoteFolderUid, accountUid and syncPoint can never be reassigned, and
 * updateByValues reads no key for accountId either.
 */
data class FolderEntity(
    val id: Long = 0L,

    val remoteFolderUid: String,

    val accountUid: String,

    var accountId: Long,

    var name: String,

    var path: String,

    var type: Int,

    var unreadCount: Int,

    var totalMailCount: Int,

    var isSyncEnabled: Boolean,

    var parentFolderId: Long,

    var lastSynced: Long = 0L,

    var depth: Int = 0,

    var currentlyRefreshing: Boolean,

    var sortingPath: String,

    var etag: String? = null,

    var expireDays: Int?,

    var lastVisit: Long = 0L,

    val syncPoint: Long = 0L,

    var xTrinityMailBoxRevision: String? = null
) {
    /**
     * Only the id is carried over, so the result points at a real folder only once this entity
     * holds a stored id rather than the default 0.
     */
    fun toImapFolder(): Folder.ImapFolder {
        return Folder.ImapFolder(
            id
        )
    }

    /**
     * Applies a partial update: a field changes only when its snake_case key is present, and
     * absent keys leave the current value alone, so callers can pass just the changed columns. For
     * the nullable fields expireDays, etag and xTrinityMailBoxRevision, a key mapped to null
     * clears the value.
     */
    fun updateByValues(values: ContentValues) {
        if (values.containsKey("unread_count")) {
            unreadCount = values.getAsInteger("unread_count")
        }
        if (values.containsKey("total_mail_count")) {
            totalMailCount = values.getAsInteger("total_mail_count")
        }
        if (values.containsKey("parent_folder_id")) {
            parentFolderId = values.getAsLong("parent_folder_id")
        }
        if (values.containsKey("depth")) {
            depth = values.getAsInteger("depth")
        }
        if (values.containsKey("currently_refreshing")) {
            currentlyRefreshing = values.getAsBoolean("currently_refreshing")
        }
        if (values.containsKey("is_sync_enabled")) {
            isSyncEnabled = values.getAsBoolean("is_sync_enabled")
        }
        if (values.containsKey("path")) {
            path = values.getAsString("path")
        }
        if (values.containsKey("name")) {
            name = values.getAsString("name")
        }
        if (values.containsKey("last_synced")) {
            lastSynced = values.getAsLong("last_synced")
        }
        if (values.containsKey("expire_days")) {
            expireDays = values.getAsInteger("expire_days")
        }
        if (values.containsKey("etag")) {
            etag = values.getAsString("etag")
        }
        if (values.containsKey("sorting_path")) {
            sortingPath = values.getAsString("sorting_path")
        }
        if (values.containsKey("last_visit")) {
            lastVisit = values.getAsLong("last_visit")
        }
        if (values.containsKey("type")) {
            type = values.getAsInteger("type")
        }
        if (values.containsKey("x_trinity_mail_box_revision")) {
            xTrinityMailBoxRevision = values.getAsString("x_trinity_mail_box_revision")
        }
    }

    // etag and syncPoint are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FolderEntity
        // Compares every constructor property except etag and syncPoint, so two instances that
        // differ only in those count as equal.
        return id == other.id &&
            remoteFolderUid == other.remoteFolderUid &&
            accountUid == other.accountUid &&
            accountId == other.accountId &&
            name == other.name &&
            path == other.path &&
            type == other.type &&
            unreadCount == other.unreadCount &&
            totalMailCount == other.totalMailCount &&
            isSyncEnabled == other.isSyncEnabled &&
            parentFolderId == other.parentFolderId &&
            lastSynced == other.lastSynced &&
            depth == other.depth &&
            currentlyRefreshing == other.currentlyRefreshing &&
            sortingPath == other.sortingPath &&
            expireDays == other.expireDays &&
            lastVisit == other.lastVisit &&
            xTrinityMailBoxRevision == other.xTrinityMailBoxRevision
    }

    /**
     * Mixes the same fields as equals with the multiplier 31, leaving out etag and syncPoint so
     * that equal objects keep equal hashes. Int fields are added directly because an Int is its
     * own hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + remoteFolderUid.hashCode()
        result = 31 * result + accountUid.hashCode()
        result = 31 * result + accountId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + type
        result = 31 * result + unreadCount
        result = 31 * result + totalMailCount
        result = 31 * result + isSyncEnabled.hashCode()
        result = 31 * result + parentFolderId.hashCode()
        result = 31 * result + lastSynced.hashCode()
        result = 31 * result + depth
        result = 31 * result + currentlyRefreshing.hashCode()
        result = 31 * result + sortingPath.hashCode()
        // A null expireDays hashes like 0. That only adds a collision, since equals still tells
        // null and 0 apart.
        result = 31 * result + (expireDays ?: 0)
        result = 31 * result + lastVisit.hashCode()
        result = 31 * result + (xTrinityMailBoxRevision?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Builds a new entity from column-named keys. Non-null fields need their key present with
         * a non-null value, and only currently_refreshing (false) and last_visit (0) have
         * fallbacks. No key is read for id, syncPoint or x_trinity_mail_box_revision, so they keep
         * 0, 0 and null.
         */
        fun ContentValues.toFolderEntity(): FolderEntity {
            return FolderEntity(
                remoteFolderUid = getAsString("remote_folder_uid"),
                accountUid = getAsString("account_uid"),
                accountId = getAsLong("account_id"),
                name = getAsString("name"),
                path = getAsString("path"),
                type = getAsInteger("type"),
                unreadCount = getAsInteger("unread_count"),
                totalMailCount = getAsInteger("total_mail_count"),
                isSyncEnabled = getAsBoolean("is_sync_enabled"),
                parentFolderId = getAsLong("parent_folder_id"),
                lastSynced = getAsLong("last_synced"),
                depth = getAsInteger("depth"),
                currentlyRefreshing = getAsBoolean("currently_refreshing") ?: false,
                sortingPath = getAsString("sorting_path"),
                etag = getAsString("etag"),
                expireDays = getAsInteger("expire_days"),
                lastVisit = getAsLong("last_visit") ?: 0L
            )
        }

        /**
         * Each call generates a random UUID as remoteFolderUid, so two calls with identical
         * arguments give entities that are not equal. The counts arrive as Long and are narrowed
         * with toInt, which keeps the low 32 bits: 4294967297 becomes 1.
         */
        @JvmStatic
        fun fromValues(
            accountId: Long,
            accountUuid: String,
            name: String,
            path: String,
            unreadCount: Long,
            messageCount: Long,
            type: Int,
            isSyncEnabled: Boolean,
            parentFolderId: Long,
            lastSynced: Long,
            depth: Int,
            sortingPath: String,
            expireDays: Int
        ): FolderEntity {
            // id, etag, lastVisit, syncPoint and xTrinityMailBoxRevision take their defaults, and
            // currentlyRefreshing starts false.
            return FolderEntity(
                remoteFolderUid = UUID.randomUUID().toString(),
                accountUid = accountUuid,
                accountId = accountId,
                name = name,
                path = path,
                type = type,
                unreadCount = unreadCount.toInt(),
                totalMailCount = messageCount.toInt(),
                isSyncEnabled = isSyncEnabled,
                parentFolderId = parentFolderId,
                lastSynced = lastSynced,
                depth = depth,
                currentlyRefreshing = false,
                sortingPath = sortingPath,
                expireDays = expireDays
            )
        }
    }

    /**
     * Type integers for which FolderType.fromValue returns null fall back to Undefined instead of
     * failing.
     */
    fun getFolderType(): FolderType = FolderType.fromValue(type) ?: FolderType.ImapFolder.Undefined
}
