/*
 * Holds one upload queue entry as a flat record whose fields map to table columns through @Column
 * annotations, so MicroOrm can copy it to and from the database. New entries come from
 * createUploadQueueRow, which works out the conflict mode, the new-file flag and the share fields
 * and then calls the full constructor. Stored entries come back through the Cursor constructor,
 * and toContentValues turns an entry into values for writing without its _id. Most fields have
 * setters, so an entry can be changed in place and written again. equals and hashCode compare
 * every field.
 */
package com.meltarix.portal.android.onlinestorage.transfer.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.MicroOrm;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.annotations.Column;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.ConflictResolution;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextWithPin;

import java.util.Objects;

/**
 * Fields use boxed types, so any field that is never assigned stays null rather than zero; for
 * example id, uploadUrl and checksum on a row built by the factory.
 */
public class UploadQueueRow {

    /**
     * Row key. No constructor or setter assigns it, so only MicroOrm.fromCursor can fill it, and
     * toContentValues removes it again.
     */
    @Column("_id")
    private String id;

    @Column("account")
    private String account;

    /**
     * Stores a ConflictResolution as its integer value; the factory picks RENAME or OVERWRITE
     * depending on mediaId.
     */
    @Column("conflictResolution")
    private Integer conflictResolution;

    /**
     * The field name differs from its column: the value is stored under parentKey, and the
     * annotation string, not the field name, is what the table sees.
     */
    @Column("parentKey")
    private String parentResourceId;

    @Column("name")
    private String name;

    /**
     * Stored under the resourceKey column; null on creation is what makes the factory mark the
     * entry as a new file.
     */
    @Nullable
    @Column("resourceKey")
    private String resourceId;

    @Column("dataUri")
    private String dataUri;

    /**
     * Stored under the cacheDataUri column, the same name the constructor uses for the parameter
     * that fills this field.
     */
    @Nullable
    @Column("cacheDataUri")
    private String cacheResourceUri;

    @Column("status")
    private Integer status;

    @Column("failureType")
    private String failureType;

    /**
     * The factory sets this to 0, and there is no setter, so it changes only through the full
     * constructor or a cursor read.
     */
    @Column("failureCounter")
    private Integer failureCounter;

    @Column("size")
    private Long size;

    @Column("uploadUrl")
    private String uploadUrl;

    @Column("checksum")
    private String checksum;

    @Column("is_new_file")
    private Boolean isNewFile;

    /**
     * The full constructor takes a primitive long, so rows it builds always carry a value; the
     * factory passes -1 through unchanged.
     */
    @Column("media_id")
    private Long mediaId;

    @Column("date_taken")
    private Long dateTaken;

    @Column("file_type")
    private Integer fileType;

    @Column("device_folder_name")
    private String deviceFolderName;

    /**
     * The factory sets all three share fields together, or leaves all three null when no share
     * context is given.
     */
    @Nullable
    @Column("shareHash")
    private String shareHash;

    @Nullable
    @Column("sharePin")
    private String sharePin;

    @Nullable
    @Column("shareOwnerId")
    private String shareOwnerId;

    /**
     * Copies each argument into its field one to one, except account, which is stored as the
     * AccountId's raw value, so account must not be null. The parameter order does not follow the
     * field order, so callers must match positions with care; for example cacheDataUri comes
     * second and lands in cacheResourceUri. id is left null.
     */
    public UploadQueueRow(AccountId account, String cacheDataUri, Integer conflictResolution,
                           String failureType, Integer failureCounter, String name,
                           String parentResourceId, String resourceId, String dataUri, Long size,
                           Integer status, String uploadUrl, String checksum, Boolean isNewFile,
                           long mediaId, Long dateTaken, int fileType, String deviceFolderName, String shareOwnerId,
                           String shareHash, String sharePin) {
        this.account = account.getValue();
        this.cacheResourceUri = cacheDataUri;
        this.conflictResolution = conflictResolution;
        this.failureType = failureType;
        this.failureCounter = failureCounter;
        this.name = name;
        this.parentResourceId = parentResourceId;
        this.resourceId = resourceId;
        this.dataUri = dataUri;

        this.size = size;
        this.status = status;
        this.uploadUrl = uploadUrl;
        this.checksum = checksum;
        this.isNewFile = isNewFile;
        this.mediaId = mediaId;
        this.dateTaken = dateTaken;

        this.fileType = fileType;
        this.deviceFolderName = deviceFolderName;

        this.shareHash = shareHash;
        this.sharePin = sharePin;
        this.shareOwnerId = shareOwnerId;
    }

    /**
     * Builds a fresh entry with no cache URI, failure type, upload URL or checksum, a failure
     * counter of 0, and the data Uri in its string form. Example: mediaId 42 gives RENAME and
     * mediaId -1 gives OVERWRITE. A null resourceKey sets isNewFile to true, and any other key
     * sets it to false.
     */
    public static UploadQueueRow createUploadQueueRow(@NonNull AccountId account,
                                                      @NonNull String parentResourceId,
                                                      @NonNull Uri fileDataUri,
                                                      @Nullable String resourceKey,
                                                      @NonNull String name,
                                                      long fileSize,
                                                      Integer status,
                                                      long mediaId,
                                                      long dateTaken,
                                                      int fileType,
                                                      String deviceFolderName,
                                                      @Nullable ExternalShareContextWithPin externalShareContextWithPin) {

        // a media id of -1 means the file is not tied to a media store entry
        int conflictResolution = mediaId != -1L ? ConflictResolution.RENAME.getValue() : ConflictResolution.OVERWRITE.getValue();
        boolean isNewFile = resourceKey == null;
        // The owner id and share hash come from the nested share context and the pin from the
        // outer object; with no context, all three stay null.
        String shareOwnerId = externalShareContextWithPin != null ? externalShareContextWithPin.getExternalShareContext().getOwnerId() : null;
        String shareHash = externalShareContextWithPin != null ? externalShareContextWithPin.getExternalShareContext().getShareHash() : null;
        String sharePin = externalShareContextWithPin != null ? externalShareContextWithPin.getPin() : null;
        return new UploadQueueRow(
                account,
                null,
                conflictResolution,
                null,
                0,
                name,
                parentResourceId,
                resourceKey,
                fileDataUri.toString(),
                fileSize,
                status,
                null,
                null,
                isNewFile,
                mediaId,
                dateTaken,
                fileType,
                deviceFolderName,
                shareOwnerId,
                shareHash,
                sharePin);
    }

    /**
     * Builds an entry by passing the cursor and this new instance to MicroOrm, which copies the
     * columns into the annotated fields. This is the only path on which id can be set.
     */
    public UploadQueueRow(Cursor cursor) {
        MicroOrm microOrm = new MicroOrm();
        microOrm.fromCursor(cursor, this);
    }

    /**
     * Converts the annotated fields to ContentValues through MicroOrm, then drops the _id key. The
     * values therefore never carry the row key, whether id is null (factory rows) or set (cursor
     * rows).
     */
    public ContentValues toContentValues() {
        MicroOrm microOrm = new MicroOrm();
        ContentValues values = microOrm.toContentValues(this);
        values.remove("_id");
        return values;
    }

    public String getCacheResourceUri() {
        return this.cacheResourceUri;
    }

    public void setCacheResourceUri(String cacheResourceUri) {
        this.cacheResourceUri = cacheResourceUri;
    }

    public Integer getConflictResolution() {
        return conflictResolution;
    }

    public void setConflictResolution(Integer conflictResolution) {
        this.conflictResolution = conflictResolution;
    }

    public String getFailureType() {
        return failureType;
    }

    public void setFailureType(String failureType) {
        this.failureType = failureType;
    }

    public Integer getFailureCounter() {
        return failureCounter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentResourceId() {
        return parentResourceId;
    }

    public void setParentResourceId(String parentResourceId) {
        this.parentResourceId = parentResourceId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceKey) {
        this.resourceId = resourceKey;
    }

    public String getDataUri() {
        return dataUri;
    }

    public void setDataUri(String dataUri) {
        this.dataUri = dataUri;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the boxed flag, which is null if it was never set; callers that unbox it must allow
     * for that.
     */
    public Boolean isNewFile() {
        return isNewFile;
    }

    public void setNewFile(Boolean newFile) {
        isNewFile = newFile;
    }

    @Nullable
    public Long getMediaId() {
        return mediaId;
    }

    public Long getDateTaken() {
        return dateTaken;
    }

    /**
     * Wraps the stored string in a new AccountId on every call, turning the raw value saved by the
     * constructor back into the typed id.
     */
    public AccountId getAccount() {
        return new AccountId(account);
    }


    /**
     * Unboxes fileType into an int, so fileType must not be null when this is called.
     */
    public int getFiletype() {
        return fileType;
    }

    public String getDeviceFolderName() {
        return deviceFolderName;
    }

    public String getShareOwnerId() {
        return shareOwnerId;
    }

    public void setShareOwnerId(String shareOwnerId) {
        this.shareOwnerId = shareOwnerId;
    }

    public String getShareHash() {
        return shareHash;
    }

    public void setShareHash(String shareHash) {
        this.shareHash = shareHash;
    }

    public String getSharePin() {
        return sharePin;
    }

    public void setSharePin(String sharePin) {
        this.sharePin = sharePin;
    }

    /**
     * Compares all 22 fields, including id, so a factory-built row (id null) is not equal to the
     * same row read back with an id. The classes must match exactly, so a subclass instance never
     * equals an instance of this class.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final UploadQueueRow that = (UploadQueueRow) o;

        return Objects.equals(id, that.id) &&
                Objects.equals(account, that.account) &&
                Objects.equals(status, that.status) &&
                Objects.equals(failureType, that.failureType) &&
                Objects.equals(failureCounter, that.failureCounter) &&
                Objects.equals(name, that.name) &&
                Objects.equals(size, that.size) &&
                Objects.equals(dataUri, that.dataUri) &&
                Objects.equals(parentResourceId, that.parentResourceId) &&
                Objects.equals(conflictResolution, that.conflictResolution) &&
                Objects.equals(cacheResourceUri, that.cacheResourceUri) &&
                Objects.equals(resourceId, that.resourceId) &&
                Objects.equals(uploadUrl, that.uploadUrl) &&
                Objects.equals(checksum, that.checksum) &&
                Objects.equals(isNewFile, that.isNewFile) &&
                Objects.equals(mediaId, that.mediaId) &&
                Objects.equals(dateTaken, that.dateTaken) &&
                Objects.equals(fileType, that.fileType) &&
                Objects.equals(deviceFolderName, that.deviceFolderName) &&
                Objects.equals(shareOwnerId, that.shareOwnerId) &&
                Objects.equals(shareHash, that.shareHash) &&
                Objects.equals(sharePin, that.sharePin);
    }

    /**
     * Hashes the same 22 fields as equals, which keeps the two consistent; a field added to one
     * must be added to the other.
     */
    @Override
    public int hashCode() {

        return Objects.hash(
                id,
                account,
                status,
                failureType,
                failureCounter,
                name,
                size,
                dataUri,
                parentResourceId,
                conflictResolution,
                cacheResourceUri,
                resourceId,
                uploadUrl,
                checksum,
                isNewFile,
                mediaId,
                dateTaken,
                fileType,
                deviceFolderName,
                shareOwnerId,
                shareHash,
                sharePin);
    }

    /**
     * Labels parentResourceId and resourceId as parentResourceKey and resourceKey, and prints
     * deviceFolderName without the quotes the other string fields get.
     */
    @Override
    public String toString() {
        return "UploadQueueRow{" +
                "id='" + id + '\'' +
                ", account='" + account + '\'' +
                ", status=" + status +
                ", failureType='" + failureType + '\'' +
                ", failureCounter=" + failureCounter +
                ", name='" + name + '\'' +
                ", size=" + size +
                ", dataUri='" + dataUri + '\'' +
                ", parentResourceKey='" + parentResourceId + '\'' +
                ", conflictResolution=" + conflictResolution +
                ", cacheResourceUri='" + cacheResourceUri + '\'' +
                ", resourceKey='" + resourceId + '\'' +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", checksum='" + checksum + '\'' +
                ", isNewFile=" + isNewFile +
                ", mediaId=" + mediaId +
                ", dateTaken=" + dateTaken +
                ", fileType=" + fileType +
                ", deviceFolderName=" + deviceFolderName +
                ", shareOwnerId='" + shareOwnerId + '\'' +
                ", shareHash='" + shareHash + '\'' +
                ", sharePin='" + sharePin + '\'' +
                '}';
    }
}
