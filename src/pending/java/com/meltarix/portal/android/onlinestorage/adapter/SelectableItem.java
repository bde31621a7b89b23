/*
 * Holds one storage resource row read from a database cursor and passes it between Android
 * components as a Parcelable. The cursor constructor and the Parcel constructor fill the same
 * fields, and the Parcel constructor must read them in exactly the order writeToParcel writes
 * them. Identity is the resource URI key: equals, hashCode and getArrayOfResKeys all use it, while
 * SelectableItemsDiff compares the other fields. isSyncedDown combines the eTags, the keep-offline
 * flag and, for files, whether the offline copy exists on disk.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meltarix.portal.android.lib.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.ResourceType;
import com.meltarix.portal.android.lib.util.BetterCursor;
import com.meltarix.portal.android.lib.util.StringUtils;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class SelectableItem implements Parcelable {

    public static final Parcelable.Creator<SelectableItem> CREATOR =
            new Parcelable.Creator<SelectableItem>() {
                @Override
                public SelectableItem createFromParcel(Parcel source) {
                    return new SelectableItem(source);
                }

                @Override
                public SelectableItem[] newArray(int size) {
                    return new SelectableItem[size];
                }
            };
    private String uriKey;
    private String name;
    private String normalizedName;
    private ResourceType resourceType;
    private String eTag;
    private String syncedETag;
    private int position;
    private long size;
    private boolean keepOffline;
    private String thumbnailUri;
    private String downloadUri;
    private long creationTimeMillis;
    private String headerETag;
    private String parentResourceKey;
    private String mimeType;

    /**
     * Filled only through setFileInfo; neither constructor sets it.
     */
    private String fileInfo;

    public SelectableItem(@NonNull final Cursor cursor) {
        BetterCursor bCursor = new BetterCursor(cursor);
        uriKey = bCursor.getString("resourceURI");
        name = bCursor.getString("name");
        normalizedName = bCursor.getString("name_normalized");
        resourceType = ResourceType.fromCursor(bCursor);
        syncedETag = bCursor.getString("synced_etag");
        // Containers take their eTag from the metadata column and other types from the content
        // column, so isSyncedDown and the diff follow metadata changes for folders and content
        // changes for files.
        if (isContainer()) {
            eTag = bCursor.getString("metaETag");
        } else {
            eTag = bCursor.getString("contentETag");
        }
        // The cursor's current row index, captured when the item is built.
        position = bCursor.getPosition();
        size = bCursor.getLong("size");
        // Stored as an integer column, and only exactly 1 counts as true.
        keepOffline = bCursor.getInt("keep_offline") == 1;
        thumbnailUri = bCursor.getString("thumbnailURI");
        downloadUri = bCursor.getString("downloadURI");
        creationTimeMillis = bCursor.getLong("creationMillis");
        headerETag = bCursor.getString("headerETag");
        parentResourceKey = bCursor.getString("parent_id");
        mimeType = bCursor.getString("mimetype");
    }

    public SelectableItem(Parcel in) {
        this.uriKey = in.readString();
        // The read order must match writeToParcel field for field; mimeType comes second in both,
        // not in the order the fields are declared.
        this.mimeType = in.readString();
        this.name = in.readString();
        this.normalizedName = in.readString();
        // Reads the ordinal written by writeToParcel, so reordering the ResourceType constants
        // would turn parcelled items into the wrong type.
        this.resourceType = ResourceType.values()[in.readInt()];
        this.eTag = in.readString();
        this.syncedETag = in.readString();
        this.position = in.readInt();
        this.size = in.readLong();
        this.keepOffline = in.readByte() == 1;
        this.thumbnailUri = in.readString();
        this.downloadUri = in.readString();
        this.creationTimeMillis = in.readLong();
        this.headerETag = in.readString();
        this.parentResourceKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uriKey);
        dest.writeString(this.mimeType);
        dest.writeString(this.name);
        dest.writeString(this.normalizedName);
        dest.writeInt(this.resourceType.ordinal());
        dest.writeString(this.eTag);
        dest.writeString(this.syncedETag);
        dest.writeInt(this.position);
        dest.writeLong(this.size);
        // A boolean is written as one byte, 1 or 0, which the Parcel constructor compares with 1.
        dest.writeByte((byte) (this.keepOffline ? 1 : 0));
        dest.writeString(this.thumbnailUri);
        dest.writeString(this.downloadUri);
        dest.writeLong(this.creationTimeMillis);
        dest.writeString(this.headerETag);
        dest.writeString(this.parentResourceKey);
    }

    public boolean isContainer() {
        return ResourceType.CONTAINER == resourceType || ResourceType.ALIASCONTAINER == resourceType;
    }

    public boolean isFile() {
        return ResourceType.FILE == resourceType;
    }

    public boolean is(@NonNull Contract.SystemFolder systemFolder) {
        // Only alias containers can be system folders; a match also needs the folder's resource
        // key to equal uriKey and the alias feature for that folder to be enabled.
        if (ResourceType.ALIASCONTAINER != resourceType) {
            return false;
        } else {
            if (systemFolder.getResourceKey().equals(uriKey)) {
                return SmartDriveCommunicator.getAliases().isFeatureEnabled(systemFolder);
            }
        }
        return false;
    }

    public Contract.SystemFolder getSystemFolder() {
        if (ResourceType.ALIASCONTAINER != resourceType) {
            return null;
        } else {
            // Returns the first SystemFolder constant that matches, or null when none does.
            for (Contract.SystemFolder systemFolder : Contract.SystemFolder.values()) {
                if (is(systemFolder)) {
                    return systemFolder;
                }
            }
        }
        return null;
    }

    public boolean isSyncedDown(final AccountId accountId) {
        // A null syncedETag never matches, so an item that was never synced reports false.
        boolean eTagEquals = (syncedETag != null) && syncedETag.equals(eTag);

        if (isContainer()) {
            return eTagEquals && keepOffline;
        } else {
            // this file is synced down if the offline file exists. If the
            // offline file was deleted, we cannot assume that this file was synced down, even if the eTag would suggest something else.
            return eTagEquals && keepOffline && getOfflineFile(accountId).exists();
        }
    }

    public File getOfflineFile(final AccountId accountId) {
        // The offline path is built from the account, the resource key and the name's extension,
        // so a rename that changes the extension changes which file is expected.
        String extension = FilenameUtils.getExtension(name);
        return FileUtils.getOfflineFile(accountId, uriKey, extension);
    }

    /**
     * @return a handle for multiple selection and default equals/hashcode implementation
     */
    public String getResourceKey() {
        return uriKey;
    }

    public String getParentResourceKey() {
        return parentResourceKey;
    }

    public String getName() {
        return name;
    }

    public String getNormalizedName() {
        return normalizedName;
    }

    public String getMimeType() {
        if (StringUtils.isEmpty(mimeType)) {
            mimeType = MimeUtils.guessContentTypeFromName(name);
        }

        return mimeType;
    }

    public ResourceType getResourceType() {
        return resourceType;
    }

    public String getETag() {
        return eTag;
    }

    public String getThumbnailETag() {
        // Uses the synced eTag when it is non-empty and otherwise the current eTag.
        return StringUtils.isEmpty(syncedETag) ? eTag : syncedETag;
    }

    public String getSyncedETag() {
        return syncedETag;
    }

    public int getPosition() {
        return position;
    }

    public long getSize() {
        return size;
    }

    public boolean isKeepOffline() {
        return keepOffline;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    public String getDownloadUri() {
        return downloadUri;
    }

    public long getCreationMillis() {
        return creationTimeMillis;
    }

    public String getHeaderETag() {
        return headerETag;
    }

    public void setDownloadUri(final String downloadUri) {
        this.downloadUri = downloadUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (!(o instanceof SelectableItem)) {
            return false;
        }

        SelectableItem other = (SelectableItem) o;
        // Two items with the same key are equal even if their name, size or eTag differ, which is
        // why SelectableItemsDiff compares those fields itself.
        return uriKey.equals(other.uriKey);
    }

    @Override
    public int hashCode() {
        return uriKey.hashCode();
    }

    public static String[] getArrayOfResKeys(final Collection<SelectableItem> items) {
        // The array follows the collection's iteration order.
        String[] resourceKeys = new String[items.size()];
        int i = 0;
        for (SelectableItem item : items) {
            resourceKeys[i] = item.uriKey;
            ++i;
        }
        return resourceKeys;
    }

    public static List<String> getListOfNormalizedNames(final List<SelectableItem> items) {
        // Names come out in list order and may include nulls.
        List<String> out = new ArrayList<>(items.size());
        for (SelectableItem item : items) {
            out.add(item.normalizedName);
        }
        return out;
    }

    @Nullable
    public String getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(@NonNull String fileInfo) {
        this.fileInfo = fileInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
