/*
 * Maps one row of the download queue table to and from a Java object through MicroOrm, which reads
 * and writes each field under the name in its @Column annotation. A row is created in one of two
 * ways. createDownloadQueueRow builds it from a SelectableItem as a pending row with no recorded
 * failure, and the Cursor constructor loads it from the database. toContentValues turns a row back
 * into values for writing, leaving out _id. Equality and hashing cover every mapped field except
 * id, so a row built in memory can match a stored row with the same contents.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import android.content.ContentValues;
import android.database.Cursor;

import com.meltarix.portal.android.lib.smartdrive.adapter.SelectableItem;

import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;

/**
 * Represent the DownloadQueueRow in db. It's used to map the microOrm from db to column.
 */
public class DownloadQueueRow {
    @Column("parentKey")
    private String parentKey;
    @Column("failureType")
    private String failureType;
    @Column("failureCounter")
    private Integer failureCounter;
    @Column("name")
    private String name;
    @Column("resourceKey")
    private String resourceKey;
    @Column("size")
    private Long size;
    /**
     * Held as a Boolean but stored under the resourceType column; the factory fills it from
     * SelectableItem.isContainer.
     */
    @Column("resourceType")
    private Boolean isDirectory;
    @Column("status")
    private Integer status;
    @Column("downloadUrl")
    private String downloadUrl;
    @Column("eTag")
    private String eTag;
    /**
     * Database _id. Only the Cursor constructor fills it; the field constructor leaves it null,
     * and toContentValues drops it.
     */
    @Column("_id")
    private String id;

    /**
     * Four of the parameters are adjacent Strings (parentKey, failureType, name, resourceKey), so
     * the compiler cannot catch arguments passed in the wrong order.
     */
    public DownloadQueueRow(final String parentKey, final String failureType, final Integer failureCounter,
                            final String name, final String resourceKey,
                            final Long size, final Boolean isDirectory, final Integer status, final String downloadUrl,
                            final String eTag) {
        this.parentKey = parentKey;
        this.failureType = failureType;
        this.failureCounter = failureCounter;
        this.name = name;
        this.resourceKey = resourceKey;
        this.size = size;
        this.isDirectory = isDirectory;
        this.status = status;
        this.downloadUrl = downloadUrl;
        this.eTag = eTag;
    }

    /**
     * Create a pending DownloadQueueRow based on the given item.
     * The synced etag is only set if the item is kept offline.
     * @param item the item
     * @param parentKey the parent id
     * @return the DownloadQueueRow
     */
    public static DownloadQueueRow createDownloadQueueRow(final SelectableItem item, final String parentKey) {
        final DownloadQueueRow downloadQueueRow;
        // Every row made here starts as PENDING, with a null failureType and a failureCounter of
        // 0, as passed to the constructor below.
        final Integer status = Status.PENDING.getValue();
        final String name = item.getName();
        Long size = item.getSize();
        Boolean isDirectory = item.isContainer();
        String resourceKey = item.getResourceKey();
        String downloadUrl = item.getDownloadUri();

        // The synced eTag is kept only for items marked keep-offline. For example, an item with
        // isKeepOffline false gets a null eTag even if it has a synced one.
        String eTag = item.isKeepOffline() ? item.getSyncedETag() : null;

        downloadQueueRow = new DownloadQueueRow(parentKey, null, 0, name, resourceKey, size, isDirectory,
                status, downloadUrl, eTag);
        return downloadQueueRow;
    }

    public DownloadQueueRow(final Cursor cursor) {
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

    public String getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(final String resourceKey) {
        this.resourceKey = resourceKey;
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

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(final String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Returns null for a row whose resourceType column was null, so unboxing the result to a
     * boolean can throw.
     */
    public Boolean isDirectory() {
        return isDirectory;
    }

    public void setIsDirectory(final Boolean directory) {
        isDirectory = directory;
    }

    public String getParentKey() {
        return parentKey;
    }

    public String getId() {
        return id;
    }

    public String getEtag() {
        return eTag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DownloadQueueRow)) {
            return false;
        }

        DownloadQueueRow that = (DownloadQueueRow) o;

        // Compares all ten value fields null-safely and leaves out id, so two rows that differ
        // only in database id are equal.
        return (parentKey != null ? parentKey.equals(that.parentKey) : that.parentKey == null)
                && (status != null ? status.equals(that.status) : that.status == null)
                && (failureType != null ? failureType.equals(that.failureType) : that.failureType == null)
                && (failureCounter != null ? failureCounter.equals(that.failureCounter) : that.failureCounter == null)
                && (name != null ? name.equals(that.name) : that.name == null)
                && (size != null ? size.equals(that.size) : that.size == null)
                && (isDirectory != null ? isDirectory.equals(that.isDirectory) : that.isDirectory == null)
                && (resourceKey != null ? resourceKey.equals(that.resourceKey) : that.resourceKey == null)
                && (downloadUrl != null ? downloadUrl.equals(that.downloadUrl) : that.downloadUrl == null)
                && (eTag != null ? eTag.equals(that.eTag) : that.eTag == null);
    }

    @Override
    public int hashCode() {
        // Folds the same ten fields as equals with the multiply-by-31 scheme, counting null as 0,
        // which keeps hashCode consistent with equals. A row with every field null hashes to 0.
        int result = parentKey != null ? parentKey.hashCode() : 0;
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (failureType != null ? failureType.hashCode() : 0);
        result = 31 * result + (failureCounter != null ? failureCounter.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (isDirectory != null ? isDirectory.hashCode() : 0);
        result = 31 * result + (resourceKey != null ? resourceKey.hashCode() : 0);
        result = 31 * result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
        result = 31 * result + (eTag != null ? eTag.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Unlike equals, this includes id, so logged rows can be told apart by database id.
        final StringBuilder sb = new StringBuilder("DownloadQueueRow{");
        sb.append("downloadUrl='").append(downloadUrl).append('\'');
        sb.append(", id='").append(id).append('\'');
        sb.append(", parentKey='").append(parentKey).append('\'');
        sb.append(", status=").append(status);
        sb.append(", failureType='").append(failureType).append('\'');
        sb.append(", failureCounter=").append(failureCounter);
        sb.append(", name='").append(name).append('\'');
        sb.append(", size=").append(size);
        sb.append(", isDirectory=").append(isDirectory);
        sb.append(", resourceKey='").append(resourceKey).append('\'');
        sb.append(", eTag='").append(eTag).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
