/*
 * Holds one row of the download queue in memory and converts it both ways. MicroOrm fills the
 * fields from a Cursor using the @Column names, and toContentValues turns them back into values
 * without the database id. The static factory builds a pending row from a Resource and an optional
 * external share context. Equality and hashing cover every stored column except the id, so a row
 * read back from the table equals the one written if its data is unchanged.
 */
package com.meltarix.portal.android.onlinestorage.transfer.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.MicroOrm;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.annotations.Column;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.Status;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextWithPin;
import com.meltarix.portal.android.onlinestorage.transfer.database.tables.DownloadTable;

import java.util.Objects;

public class DownloadQueueRow {

    @Column(DownloadTable.Columns.ACCOUNT)
    private String account;

    /**
     * Integer value of a Status; rows from the factory start as Status.PENDING.
     */
    @Column(DownloadTable.Columns.STATUS)
    private Integer status;

    @Column(DownloadTable.Columns.FAILURE_COUNTER)
    private Integer failureCounter;

    /**
     * Null in rows from the factory until a value is set through setFailureType.
     */
    @Column(DownloadTable.Columns.FAILURE_TYPE)
    private String failureType;

    @Column(DownloadTable.Columns.NAME)
    private String name;

    @Column(DownloadTable.Columns.PARENT_KEY)
    private String parentKey;

    @Column(DownloadTable.Columns.SIZE)
    private Long size;

    /**
     * Integer value of a DownloadResourceType, which isDirectory compares with the two directory
     * type values.
     */
    @Column(DownloadTable.Columns.RESOURCE_TYPE)
    private Integer resourceType;

    /**
     * Exposed through getResourceId even though the column is resourceKey.
     */
    @Column(DownloadTable.Columns.RESOURCE_KEY)
    private String resourceKey;

    @Column(DownloadTable.Columns.DOWNLOAD_URL)
    private String downloadUrl;

    /**
     * Set only for resources kept offline, to their synced eTag, and null otherwise.
     */
    @Column(DownloadTable.Columns.ETAG)
    private String eTag;

    /**
     * The three share fields are either all set from an external share context or all null when
     * the factory gets none.
     */
    @Column(DownloadTable.Columns.SHARE_OWNER_ID)
    private String shareOwnerId;

    @Column(DownloadTable.Columns.SHARE_HASH)
    private String shareHash;

    @Column(DownloadTable.Columns.SHARE_PIN)
    private String sharePin;

    /**
     * Database-assigned key, stripped by toContentValues and left out of equals and hashCode.
     */
    @Column("_id")
    private String id;

    public DownloadQueueRow(AccountId account, String parentKey, String failureType, Integer failureCounter,
                            String name, String resourceKey, Long size, DownloadResourceType resourceType,
                            Integer status, String downloadUrl, String eTag, String shareOwnerId, String shareHash, String sharePin) {
        // account and resourceType are dereferenced, so neither may be null; the other arguments
        // are stored as given.
        this.account = account.getValue();
        this.parentKey = parentKey;
        this.failureType = failureType;
        this.failureCounter = failureCounter;
        this.name = name;
        this.resourceKey = resourceKey;
        this.size = size;
        this.resourceType = resourceType.getValue();
        this.status = status;
        this.downloadUrl = downloadUrl;
        this.eTag = eTag;
        this.shareHash = shareHash;
        this.sharePin = sharePin;
        this.shareOwnerId = shareOwnerId;
    }

    /**
     * <p>
     * This creates a download queue Row from a Resource record.
     * </p>
     *
     * @param account             user account
     * @param resource            the file resource.
     * @param shareContextWithPin the external share context, or null
     * @return a DownloadQueueRow initialized with passed parameters.
     */
    public static DownloadQueueRow createDownloadQueueRowForInternalResource(final AccountId account, final Resource resource, final ExternalShareContextWithPin shareContextWithPin) {
        // A new row has no failure type, a failure counter of 0 and status PENDING; the parent id,
        // name, resource id, size and download URI come straight from the resource.
        return new DownloadQueueRow(account,
                resource.getParentResourceId(),
                null,
                0,
                resource.getName(),
                resource.getResourceId(),
                resource.getSize(),
                DownloadResourceType.fromProperties(resource.isContainer()),
                Status.PENDING.getValue(),
                resource.getDownloadUri(),
                resource.isKeepOffline() ? resource.getSyncedETag() : null,
                shareContextWithPin == null ? null : shareContextWithPin.getExternalShareContext().getOwnerId(),
                shareContextWithPin == null ? null : shareContextWithPin.getExternalShareContext().getShareHash(),
                shareContextWithPin == null ? null : shareContextWithPin.getPin());
    }

    public DownloadQueueRow(final Cursor cursor) {
        // The fields are set by MicroOrm from the cursor's columns, as named in the @Column
        // annotations, rather than by assignments here.
        new MicroOrm().fromCursor(cursor, this);
    }

    public ContentValues toContentValues() {
        final ContentValues cv = new MicroOrm().toContentValues(this);
        // Removing _id lets SQLite assign it on insert through AUTOINCREMENT and keeps an update
        // from writing the in-memory id back.
        cv.remove("_id");
        return cv;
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

    public String getResourceId() {
        return resourceKey;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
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

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Only the EXTERNAL_DIRECTORY and INTERNAL_DIRECTORY types count as directories; any other
     * value gives false.
     */
    public Boolean isDirectory() {
        return resourceType == DownloadResourceType.EXTERNAL_DIRECTORY.getValue() || resourceType == DownloadResourceType.INTERNAL_DIRECTORY.getValue();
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

    /**
     * A new AccountId is built from the stored string on every call.
     */
    public AccountId getAccount() {
        return new AccountId(account);
    }

    public String getSharePin() {
        return sharePin;
    }

    public String getShareHash() {
        return shareHash;
    }

    public String getShareOwnerId() {
        return shareOwnerId;
    }

    /**
     * Uses getClass(), so a subclass instance never equals a DownloadQueueRow; fields are compared
     * null-safely with Objects.equals, and id is ignored.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (o.getClass() != this.getClass())) {
            return false;
        }

        final DownloadQueueRow that = (DownloadQueueRow) o;

        if (!Objects.equals(account, that.account)) {
            return false;
        }
        if (!Objects.equals(parentKey, that.parentKey)) {
            return false;
        }
        if (!Objects.equals(status, that.status)) {
            return false;
        }
        if (!Objects.equals(failureType, that.failureType)) {
            return false;
        }
        if (!Objects.equals(failureCounter, that.failureCounter)) {
            return false;
        }
        if (!Objects.equals(name, that.name)) {
            return false;
        }
        if (!Objects.equals(size, that.size)) {
            return false;
        }
        if (!Objects.equals(resourceType, that.resourceType)) {
            return false;
        }
        if (!Objects.equals(resourceKey, that.resourceKey)) {
            return false;
        }
        if (!Objects.equals(downloadUrl, that.downloadUrl)) {
            return false;
        }
        if (!Objects.equals(eTag, that.eTag)) {
            return false;
        }
        if (!Objects.equals(shareOwnerId, that.shareOwnerId)) {
            return false;
        }
        if (!Objects.equals(shareHash, that.shareHash)) {
            return false;
        }
        return Objects.equals(sharePin, that.sharePin);
    }

    /**
     * Combines the same fields as equals in the same order, with multiplier 31 and null counting
     * as 0; a row where only account is set hashes to account.hashCode() times 31 to the 13th
     * power, with int overflow wrapping.
     */
    @Override
    public int hashCode() {
        int result = account != null ? account.hashCode() : 0;
        result = 31 * result + (parentKey != null ? parentKey.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (failureType != null ? failureType.hashCode() : 0);
        result = 31 * result + (failureCounter != null ? failureCounter.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (resourceType != null ? resourceType.hashCode() : 0);
        result = 31 * result + (resourceKey != null ? resourceKey.hashCode() : 0);
        result = 31 * result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
        result = 31 * result + (eTag != null ? eTag.hashCode() : 0);
        result = 31 * result + (shareOwnerId != null ? shareOwnerId.hashCode() : 0);
        result = 31 * result + (shareHash != null ? shareHash.hashCode() : 0);
        result = 31 * result + (sharePin != null ? sharePin.hashCode() : 0);
        return result;
    }

    /**
     * Unlike equals, the text includes the id alongside every stored field.
     */
    @Override
    public String toString() {
        return "DownloadQueueRow{" +
                "id='" + id + '\'' +
                ", account='" + account + '\'' +
                ", parentKey='" + parentKey + '\'' +
                ", status=" + status +
                ", failureType='" + failureType + '\'' +
                ", failureCounter=" + failureCounter +
                ", name='" + name + '\'' +
                ", size=" + size +
                ", resourceType=" + resourceType +
                ", resourceKey='" + resourceKey + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", eTag='" + eTag + '\'' +
                ", shareOwnerId='" + shareOwnerId + '\'' +
                ", shareHash='" + shareHash + '\'' +
                ", sharePin='" + sharePin + '\'' +
                '}';
    }
}
