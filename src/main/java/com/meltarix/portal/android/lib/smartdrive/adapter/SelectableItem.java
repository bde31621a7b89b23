package com.meltarix.portal.android.lib.smartdrive.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.portal.android.lib.file.FileUtils;
import com.meltarix.portal.android.lib.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.ResourceType;
import com.meltarix.portal.android.lib.smartdrive.business.UserId;
import com.meltarix.portal.android.lib.smartdrive.business.Userinfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

/**
 * A class representing a single item in a {@link SelectableAdapter} that can get selected and is Parcelable.
 */
public class SelectableItem implements Parcelable {

    private String uriKey;
    private String parentResourceKey;
    private String name;
    private String normalizedName;
    private String mimeType;
    private ResourceType resourceType;
    private String eTag;
    private String syncedETag;
    private int position;
    private long size;
    private boolean keepOffline;
    private String thumbnailUri;
    private String downloadUri;
    private long modificationMillis;
    private String headerETag;

    /**
     * Fields must be read in exactly the order writeToParcel writes them; moving or adding a field
     * on one side only scrambles every later value.
     */
    public SelectableItem(Parcel source) {
        uriKey = source.readString();
        mimeType = source.readString();
        name = source.readString();
        normalizedName = source.readString();
        // The type travels as its ordinal, so reordering ResourceType constants changes how
        // parcels made by another build of the app are read.
        resourceType = ResourceType.values()[source.readInt()];

        eTag = source.readString();
        syncedETag = source.readString();
        position = source.readInt();
        size = source.readLong();
        keepOffline = source.readByte() == 1;
        thumbnailUri = source.readString();
        downloadUri = source.readString();
        modificationMillis = source.readLong();
        headerETag = source.readString();
        parentResourceKey = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uriKey);
        // mimeType is written and read here, but the Cursor constructor never fills it, so it is
        // null for items built from a cursor.
        dest.writeString(mimeType);
        dest.writeString(name);
        dest.writeString(normalizedName);
        dest.writeInt(resourceType.ordinal());

        dest.writeString(eTag);
        dest.writeString(syncedETag);
        dest.writeInt(position);
        dest.writeLong(size);
        // A boolean is stored as one byte, 1 or 0, and read back by comparing with 1.
        dest.writeByte((byte) (keepOffline ? 1 : 0));
        dest.writeString(thumbnailUri);
        dest.writeString(downloadUri);
        dest.writeLong(modificationMillis);
        dest.writeString(headerETag);
        dest.writeString(parentResourceKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parses a {@link SelectableItem} from a row in a {@link Cursor}, which represents this {@link SelectableItem}.
     *
     * @param cursor The {@link Cursor} to parse from.
     */
    public SelectableItem(final Cursor cursor) {
        uriKey = cursor.getString(cursor.getColumnIndex("resourceURI"));
        name = cursor.getString(cursor.getColumnIndex("name"));
        normalizedName = cursor.getString(cursor.getColumnIndex("name_normalized"));
        resourceType = ResourceType.fromCursor(cursor);
        syncedETag = cursor.getString(cursor.getColumnIndex("synced_etag"));
        // resourceType must already be set before this check, because containers track the meta
        // ETag while files track the content ETag.
        if (isContainer()) {
            eTag = cursor.getString(cursor.getColumnIndex("metaETag"));
        } else {
            eTag = cursor.getString(cursor.getColumnIndex("contentETag"));
        }
        // The row index at the moment the item was built; it becomes stale when the cursor content
        // changes.
        position = cursor.getPosition();
        size = cursor.getLong(cursor.getColumnIndex("size"));

        // Any value other than 1, including 0, counts as not kept offline.
        keepOffline = cursor.getInt(cursor.getColumnIndex("keep_offline")) == 1;
        thumbnailUri = cursor.getString(cursor.getColumnIndex("thumbnailURI"));
        downloadUri = cursor.getString(cursor.getColumnIndex("downloadURI"));
        modificationMillis = cursor.getLong(cursor.getColumnIndex("modificationMillis"));
        headerETag = cursor.getString(cursor.getColumnIndex("headerETag"));
        parentResourceKey = cursor.getString(cursor.getColumnIndex("parent_id"));
    }

    /**
     * Tests if this {@link SelectableItem} is a {@link ResourceType#CONTAINER}.
     *
     * @return Whether this {@link SelectableItem} is a {@link ResourceType#CONTAINER}.
     */
    public boolean isContainer() {
        return ResourceType.CONTAINER == resourceType || ResourceType.ALIASCONTAINER == resourceType;
    }

    /**
     * Tests if this {@link SelectableItem} is a {@link ResourceType#FILE}.
     *
     * @return Whether this {@link SelectableItem} is a {@link ResourceType#FILE}.
     */
    public boolean isFile() {
        return ResourceType.FILE == resourceType;
    }

    /**
     * Tests whether this {@link SelectableItem} denotes the SystemFolder <code>sysFolder</code>.
     *
     * @param sysFolder A {@link Contract.SystemFolder}.
     * @return if this {@link SelectableItem} denotes the SystemFolder <code>sysFolder</code>.
     */
    public boolean is(final Contract.SystemFolder sysFolder) {
        // Only alias containers can be system folders; every other type returns false without
        // consulting the aliases.
        if (ResourceType.ALIASCONTAINER == resourceType) {
            final String resKey = sysFolder.getResourceKey();
            //noinspection SimplifiableIfStatement
            if (resKey.equals(uriKey)) {
                //only return true if the feature is enabled of the sysFolder
                Userinfo.Aliases aliases = SmartDriveCommunicator.getAliases();
                // A matching key is not enough: the folder only counts when its feature is enabled
                // for the user.
                return aliases.isFeatureEnabled(sysFolder);
            }
        }
        return false;
    }

    /**
     * Returns the {@link Contract.SystemFolder} of this {@link SelectableItem}. Returns null if this
     * {@link SelectableItem} does not represent a {@link Contract.SystemFolder}.
     *
     * @return the {@link Contract.SystemFolder} of this {@link SelectableItem}
     */
    public Contract.SystemFolder getSystemFolder() {
        if (ResourceType.ALIASCONTAINER == resourceType) {
            // Returns the first enabled system folder whose resource key matches, or null when
            // none match.
            for (Contract.SystemFolder sysFolder : Contract.SystemFolder.values()) {
                if (is(sysFolder)) {
                    return sysFolder;
                }
            }
        }
        return null;
    }

    /**
     * Returns <code>true</code> if this {@link SelectableItem} has already been synchronized down otherwise (if it needs a updated)
     * <code>false</code> is returned.
     * <br/>For files this test checks whether the offline file exists.
     * <br/>In case of the {@link SelectableItem} is a {@link ResourceType#CONTAINER} the synced ETag is compared with
     * its latest ETag.
     *
     * @param context        The Context used to locate the offline file
     * @param internalUserId The userId whichs owner of the Resource this {@link SelectableItem} belongs to
     * @return <code>true</code> if this {@link SelectableItem} is already sycnhronized down.
     */
    public boolean isSyncedDown(final Context context, final UserId internalUserId) {
        if (isContainer()) {
            // A container with no synced ETag yet is never treated as synced down.
            return syncedETag != null && syncedETag.equals(eTag);
        } else {
            // Files are judged only by whether the local copy exists, not by comparing ETags.
            final File offlineFile = getOfflineFile(context, internalUserId);
            return offlineFile.exists();
        }
    }

    /**
     * Returns the {@link File} of the downloaded or to be downloaded file of this {@link SelectableItem}.
     *
     * @param context        The {@link Context}.
     * @param internalUserId The {@link UserId} of the user.
     * @return The {@link File} if the downloaded or to be downloaded file of this {@link SelectableItem}.
     */
    public File getOfflineFile(final Context context, final UserId internalUserId) {
        // The extension is taken from the name, so renaming an item can change which offline file
        // it maps to.
        final String ext = FilenameUtils.getExtension(name);
        return FileUtils.getOfflineFile(context, internalUserId, uriKey, ext);
    }

    /**
     * @return the resource key of this {@link SelectableItem}
     */
    public String getResourceKey() {
        return uriKey;
    }

    /**
     * @return the resource key of the parent of this {@link SelectableItem}.
     */
    public String getParentResourceKey() {
        return parentResourceKey;
    }

    /**
     * @return the file name of this {@link SelectableItem}
     */
    public String getName() {
        return name;
    }

    /**
     * @return the file name of this {@link SelectableItem} normalized for sorting
     */
    public String getNormalizedName() {
        return normalizedName;
    }

    /**
     * @return the mime type of this {@link SelectableItem}
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * @return Returns the resourceType.
     */
    public ResourceType getResourceType() {
        return resourceType;
    }

    /**
     * Return the latest eTag seen of either the content or the meta element.
     *
     * @return Returns the eTag.
     */
    public String geteTag() {
        return eTag;
    }

    /**
     * Returns the last synced eTag of either the content or meta.
     *
     * @return Returns the synced eTag.
     */
    public String getSyncedETag() {
        return syncedETag;
    }

    /**
     * Returns the position of this {@link SelectableItem}, while it was being used.
     *
     * @return Returns the position as int.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Returns the size of this {@link SelectableItem}.
     *
     * @return The size of this file.
     */
    public long getSize() {
        return size;
    }

    /**
     * Returns if the keep offline check exists.
     *
     * @return <code>true</code> if keep offline else <code>false</code>.
     */
    public boolean isKeepOffline() {
        return keepOffline;
    }

    /**
     * Gets the thumbnail uri.
     *
     * @return the thumbnail uri.
     */
    public String getThumbnailUri() {
        return thumbnailUri;
    }

    /**
     * Gets the download uri.
     *
     * @return the download uri.
     */
    public String getDownloadUri() {
        return downloadUri;
    }

    /**
     * Returns the modification time in millis.
     *
     * @return The modification time in millis.
     */
    public long getModificationMillis() {
        return modificationMillis;
    }

    /**
     * Gets the header etag.
     *
     * @return the header etag.
     */
    public String getHeaderETag() {
        return headerETag;
    }

    /**
     * Checks if this {@link SelectableItem} is equals to o.
     *
     * @param o the object
     * @return <code>true</code> if equals otherwise <code>false</code>.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof SelectableItem)) {
            return false;
        }

        SelectableItem that = (SelectableItem) o;

        // Identity is only the resource key; two items with the same key but different ETags or
        // positions are equal. A null key throws here.
        return uriKey.equals(that.uriKey);

    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing the same key.
        return uriKey.hashCode();
    }

    /**
     * @param items A collection of selectedItems
     * @return all the resource keys of the passed {@link SelectableItem}.
     */
    public static String[] getArrayOfResKeys(final Collection<SelectableItem> items) {
        // The array has the collection's size and follows its iteration order, so an unordered set
        // gives keys in no fixed order.
        final String[] arr = new String[items.size()];
        int index = 0;
        for (SelectableItem si : items) {
            arr[index++] = si.uriKey;
        }
        return arr;
    }

    /**
     * @param items A list of selectedItems
     * @return all the normalized names of the passed {@link SelectableItem}.
     */
    public static List<String> getListOfNormalizedNames(final List<SelectableItem> items) {
        final List<String> list = new ArrayList<>(items.size());
        for (SelectableItem si : items) {
            list.add(si.normalizedName);
        }
        return list;
    }

    public static final Creator<SelectableItem> CREATOR = new Creator<SelectableItem>() {
        @Override
        public SelectableItem createFromParcel(final Parcel source) {
            return new SelectableItem(source);
        }

        @Override
        public SelectableItem[] newArray(final int size) {
            return new SelectableItem[size];
        }
    };
}
