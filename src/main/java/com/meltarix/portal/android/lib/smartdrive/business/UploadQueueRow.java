/*
 * Maps one row of the upload queue table to and from a Java object through MicroOrm, which uses
 * the @Column names on the fields. createUploadQueueRow builds a new row from a local Uri and file
 * details. It picks the conflict policy from the media id and marks the file as new when it has no
 * resourceKey yet. The Cursor constructor loads a stored row, and toContentValues produces values
 * for writing without _id. Equality and hashing cover every mapped field except id, so rows that
 * differ only in database id match.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;

/**
 * Represent the UploadQueueRow in db.
 * It's used to map the microOrm from db to column.
 */
public class UploadQueueRow {
    @Column("parentKey")
    private String parentResourceKey;
    @Column("checksum")
    private String checksum;
    @Column("resourceKey")
    private String resourceKey;
    /**
     * is_new_file, media_id and file_type use snake_case column names, unlike the camelCase
     * columns around them, so a rename of the table columns must follow these exact strings.
     */
    @Column("is_new_file")
    private Boolean isNewFile;
    /**
     * Boxed so that a row loaded from a cursor can hold null, although rows built through the
     * field constructor always receive a primitive long here.
     */
    @Column(value = "media_id")
    private Long mediaId;
    /**
     * Stored under cacheDataUri. The factory leaves it null; setCacheResourceUri is the only way
     * to fill it after construction.
     */
    @Column("cacheDataUri")
    private String cacheResourceUri;
    @Column("name")
    private String name;
    @Column("size")
    private Long size;
    @Column("status")
    private Integer status;
    @Column("conflictResolution")
    private Integer conflictResolution;
    @Column("uploadUrl")
    private String uploadUrl;
    @Column("file_type")
    private Integer fileType;
    @Column(value = "failureCounter")
    private Integer failureCounter;
    @Column(value = "failureType")
    private String failureType;

    /**
     * Holds the local source Uri as a string, produced by Uri.toString in the factory.
     */
    @Column("dataUri")
    private String dataUri;
    /**
     * Database _id. Only the Cursor constructor fills it, and toContentValues drops it.
     */
    @Column("_id")
    private String id;

    /**
     * mediaId and fileType arrive as primitives and are boxed into their fields, so rows built
     * this way never hold null in those two columns. The many adjacent String parameters must be
     * passed in exactly this order, since the compiler cannot tell them apart.
     */
    public UploadQueueRow(final String cacheFileUri,
                          final Integer conflictResolution,
                          final String failureType,
                          final Integer failureCounter,
                          final String name,
                          final String parentResourceKey,
                          final String resourceKey,
                          final String dataUri,
                          final Long size, final Integer status, final String uploadUrl,
                          final String checksum, final Boolean isNewFile,
                          final long mediaId, final int fileType) {
        this.cacheResourceUri = cacheFileUri;
        this.conflictResolution = conflictResolution;
        this.failureType = failureType;
        this.failureCounter = failureCounter;
        this.name = name;
        this.parentResourceKey = parentResourceKey;
        this.resourceKey = resourceKey;
        this.dataUri = dataUri;
        this.size = size;
        this.status = status;
        this.uploadUrl = uploadUrl;
        this.checksum = checksum;
        this.isNewFile = isNewFile;
        this.mediaId = mediaId;
        this.fileType = fileType;
    }

    /**
     * Create a UploadQueueRow based upload file.
     * @param fatherKey the parent key
     * @param dataUri the uri
     * @param resourceKey the key
     * @param name the name of file
     * @param size the size of file
     * @param status the status of operations
     * @param mediaId the id of file in Media Store
     * @param filetype the type of file
     * @return the an UploadQueueRow
     */
    public static UploadQueueRow createUploadQueueRow(final String fatherKey,
                                                      final Uri dataUri,
                                                      final String resourceKey,
                                                      final String name, final long size,
                                                      final Integer status, final long mediaId,
                                                      final int filetype) {
        // dataUri must not be null: calling toString on it is the first step, so a null Uri throws
        // NullPointerException before any row is built.
        final String uri = dataUri.toString();
        // A mediaId of -1 selects OVERWRITE and any other value selects RENAME. For example,
        // mediaId 42 gives RENAME and mediaId -1 gives OVERWRITE.
        final Integer conflictResolution = (mediaId != -1)
                ? ConflictResolution.RENAME.getValue()
                : ConflictResolution.OVERWRITE.getValue();

        // New rows start with no cache uri, failureType, uploadUrl or checksum and a
        // failureCounter of 0. isNewFile is true exactly when resourceKey is null, so a call with
        // a null key yields true and one with any key yields false.
        return new UploadQueueRow(null, conflictResolution,
                null, 0, name,
                fatherKey, resourceKey, uri, size,
                status, null, null, null == resourceKey, mediaId, filetype);
    }

    public UploadQueueRow(final Cursor cursor) {
        MicroOrm microOrm = new MicroOrm();
        microOrm.fromCursor(cursor, this);
    }

    /**
     * Create a contentValue without the id.
     * @return a contentValue;
     */
    public ContentValues toContentValues() {
        // MicroOrm puts every annotated field into the values. Removing _id keeps the id out of
        // any insert or update built from them, whatever the field holds.
        ContentValues contentValues = new MicroOrm().toContentValues(this);
        contentValues.remove("_id");
        return contentValues;
    }

    public String getCacheResourceUri() {
        return cacheResourceUri;
    }

    public void setCacheResourceUri(final String fileUri) {
        this.cacheResourceUri = fileUri;
    }

    public Integer getConflictResolution() {
        return conflictResolution;
    }

    public void setConflictResolution(final Integer conflictResolution) {
        this.conflictResolution = conflictResolution;
    }

    public String getFailureType() {
        return failureType;
    }

    public void setFailureType(final String failureType) {
        this.failureType = failureType;
    }

    public Integer getFailureCounter() {
        return failureCounter;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getParentResourceKey() {
        return parentResourceKey;
    }

    public void setParentResourceKey(final String parentResourceKey) {
        this.parentResourceKey = parentResourceKey;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(final String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getDataUri() {
        return dataUri;
    }

    public void setDataUri(final String dataUri) {
        this.dataUri = dataUri;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(final Long size) {
        this.size = size;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(final String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(final String checksum) {
        this.checksum = checksum;
    }

    public String getId() {
        return id;
    }

    /**
     * Factory-built rows always hold true or false here; null appears only for a row loaded with a
     * null is_new_file column.
     */
    public Boolean isNewFile() {
        return isNewFile;
    }

    public void setNewFile(final Boolean newFile) {
        isNewFile = newFile;
    }

    public Long getMediaId() {
        return mediaId;
    }

    /**
     * Unboxes fileType to an int, so a row loaded from a cursor with a null file_type throws
     * NullPointerException here.
     */
    public int getFiletype() {
        return fileType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UploadQueueRow)) {
            return false;
        }

        UploadQueueRow that = (UploadQueueRow) o;

        // Compares all fifteen value fields null-safely and leaves out id, so two rows that differ
        // only in database id are equal.
        return (status != null ? status.equals(that.status) : that.status == null)
                && (failureType != null ? failureType.equals(that.failureType) : that.failureType == null)
                && (failureCounter != null ? failureCounter.equals(that.failureCounter) : that.failureCounter == null)
                && (name != null ? name.equals(that.name) : that.name == null)
                && (size != null ? size.equals(that.size) : that.size == null)
                && (dataUri != null ? dataUri.equals(that.dataUri) : that.dataUri == null)
                && (parentResourceKey != null ? parentResourceKey.equals(that.parentResourceKey)
                    : that.parentResourceKey == null)
                && (conflictResolution != null ? conflictResolution.equals(that.conflictResolution)
                    : that.conflictResolution == null)
                && (cacheResourceUri != null ? cacheResourceUri.equals(that.cacheResourceUri)
                    : that.cacheResourceUri == null)
                && (resourceKey != null ? resourceKey.equals(that.resourceKey) : that.resourceKey == null)
                && (uploadUrl != null ? uploadUrl.equals(that.uploadUrl) : that.uploadUrl == null)
                && (checksum != null ? checksum.equals(that.checksum) : that.checksum == null)
                && (isNewFile != null ? isNewFile.equals(that.isNewFile) : that.isNewFile == null)
                && (fileType != null ? fileType.equals(that.fileType) : that.fileType == null)
                && (mediaId != null ? mediaId.equals(that.mediaId) : that.mediaId == null);
    }

    @Override
    public int hashCode() {
        // Folds the same fifteen fields as equals with the multiply-by-31 scheme, counting null as
        // 0, which keeps hashCode consistent with equals. The order of mediaId and fileType
        // differs from equals, which does not affect that consistency. A row with every field null
        // hashes to 0.
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (failureType != null ? failureType.hashCode() : 0);
        result = 31 * result + (failureCounter != null ? failureCounter.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (dataUri != null ? dataUri.hashCode() : 0);
        result = 31 * result + (parentResourceKey != null ? parentResourceKey.hashCode() : 0);
        result = 31 * result + (conflictResolution != null ? conflictResolution.hashCode() : 0);
        result = 31 * result + (cacheResourceUri != null ? cacheResourceUri.hashCode() : 0);
        result = 31 * result + (resourceKey != null ? resourceKey.hashCode() : 0);
        result = 31 * result + (uploadUrl != null ? uploadUrl.hashCode() : 0);
        result = 31 * result + (checksum != null ? checksum.hashCode() : 0);
        result = 31 * result + (isNewFile != null ? isNewFile.hashCode() : 0);
        result = 31 * result + (mediaId != null ? mediaId.hashCode() : 0);
        result = 31 * result + (fileType != null ? fileType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Includes id, which equals ignores, so logged rows can be told apart by database id.
        final StringBuilder sb = new StringBuilder("UploadQueueRow{");
        sb.append("cacheResourceUri='").append(cacheResourceUri).append('\'');
        sb.append(", id='").append(id).append('\'');
        sb.append(", status=").append(status);
        sb.append(", failureType='").append(failureType).append('\'');
        sb.append(", failureCounter=").append(failureCounter);
        sb.append(", name='").append(name).append('\'');
        sb.append(", size=").append(size);
        sb.append(", dataUri='").append(dataUri).append('\'');
        sb.append(", parentResourceKey='").append(parentResourceKey).append('\'');
        sb.append(", conflictResolution=").append(conflictResolution);
        sb.append(", resourceKey='").append(resourceKey).append('\'');
        sb.append(", uploadUrl='").append(uploadUrl).append('\'');
        sb.append(", checksum='").append(checksum).append('\'');
        sb.append(", isNewFile=").append(isNewFile);
        sb.append(", mediaId=").append(mediaId);
        sb.append(", filetype=").append(fileType);
        sb.append('}');
        return sb.toString();
    }
}
