/*
 * Holds the stored state of one backup folder as a mutable record of eight values: a name, a
 * numeric id, a path, two last-seen ids for photos and videos, an enabled flag, a subfolder flag
 * and a size in bytes. Each field carries a @Column name, and MicroOrm converts between the object
 * and database rows, filling it through the Cursor constructor and writing it out through
 * toContentValues. equals, hashCode and toString all cover the same eight fields.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.ContentValues;
import android.database.Cursor;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.MicroOrm;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.annotations.Column;

import java.util.Objects;

public class BackupFolder {
    @Column("name")
    private String  bucketName;

    @Column("id")
    private long    bucketId;

    @Column("path")
    private String  path;

    @Column("last_photo_id")
    private long    lastPhotoId;

    @Column("last_video_id")
    private long    lastVideoId;

    @Column("is_enabled")
    private boolean isEnabled;

    @Column("include_subfolders")
    private boolean includeSubfolders;

    @Column("size_bytes")
    private long    sizeBytes;

    public BackupFolder(
        final String bucketName,
        final long bucketID,
        final String path,
        final long lastPhotoId,
        final long lastVideoId,
        final boolean isEnabled,
        final boolean includeSubFolders,
        final long sizeBytes) {
        this.bucketName = bucketName;
        // The parameter bucketID and the field bucketId differ only in case, so the assignment
        // needs no this prefix; the same holds for includeSubFolders below.
        bucketId = bucketID;
        this.path = path;
        this.lastPhotoId = lastPhotoId;
        this.lastVideoId = lastVideoId;
        this.isEnabled = isEnabled;
        includeSubfolders = includeSubFolders;
        this.sizeBytes = sizeBytes;
    }

    /**
     * Fields start at Java defaults (null strings, zero ids and size, false flags) and keep those
     * values unless MicroOrm.fromCursor writes into this object.
     */
    public BackupFolder(final Cursor cursor) {
        new MicroOrm().fromCursor(cursor, this);
    }

    public ContentValues toContentValues() {
        // A new MicroOrm is created on each call, as in the Cursor constructor; the object keeps
        // no mapper instance.
        return new MicroOrm().toContentValues(this);
    }

    @Override
    public boolean equals(final Object o) {

        if (this == o) {
            return true;
        }
        if (!(o instanceof BackupFolder)) {
            return false;
        }
        final BackupFolder backupFolder = (BackupFolder) o;
        // All eight fields must match. The strings are compared with Objects.equals, so two null
        // names or two null paths count as equal. Because the check uses instanceof, an instance
        // of a subclass can equal a BackupFolder.
        return bucketId == backupFolder.bucketId
            && lastPhotoId == backupFolder.lastPhotoId
            && lastVideoId == backupFolder.lastVideoId
            && isEnabled == backupFolder.isEnabled
            && includeSubfolders == backupFolder.includeSubfolders
            && Objects.equals(bucketName, backupFolder.bucketName)
            && Objects.equals(path, backupFolder.path)
            && sizeBytes == backupFolder.sizeBytes;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects get equal hashes. The
        // setters change these same fields, so an object mutated while it sits in a HashSet or
        // serves as a HashMap key will no longer be found.
        return Objects.hash(
            bucketName,
            bucketId,
            path,
            lastPhotoId,
            lastVideoId,
            isEnabled,
            includeSubfolders,
            sizeBytes);
    }

    @Override
    public String toString() {
        // The id is printed under the label bucketID, not under the field name bucketId.
        return "BackupFolder{"
            + "bucketName='"
            + bucketName
            + '\''
            + ", bucketID="
            + bucketId
            + ", path='"
            + path
            + '\''
            + ", lastPhotoId="
            + lastPhotoId
            + ", lastVideoId="
            + lastVideoId
            + ", isEnabled="
            + isEnabled
            + ", includeSubfolders="
            + includeSubfolders
            + ", sizeBytes="
            + sizeBytes
            + '}';
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(final String bucketName) {
        this.bucketName = bucketName;
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(final long bucketID) {
        bucketId = bucketID;
    }

    public String getPath() {
        return path;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public long getLastVideoId() {
        return lastVideoId;
    }

    public void setLastVideoId(final long lastVideoId) {
        this.lastVideoId = lastVideoId;
    }

    public long getLastPhotoId() {
        return lastPhotoId;
    }

    public void setLastPhotoId(final long lastPhotoId) {
        this.lastPhotoId = lastPhotoId;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(final boolean enabled) {
        isEnabled = enabled;
    }

    public boolean includeSubfolders() {
        return includeSubfolders;
    }

    public void setIncludeSubfolders(final boolean includeSubFolders) {
        includeSubfolders = includeSubFolders;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public void setSizeBytes(final long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }
}
