package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;
import com.meltarix.portal.android.lib.smartdrive.request.util.SmartDriveFileUtils;
import com.meltarix.portal.android.lib.smartdrive.utils.ResourceHelper;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.FilenameUtils;

/**
 * Operation to delete a hierarchy of local resources and all related files including offline and cached files.
 */
public class DeleteLocalResourcesOperation extends AbstractLocalOperation {

    /**
     * The top-level keys; the rows to process are gathered from this set.
     */
    private Set<String> resKeys;
    private String parentKey;
    private File cacheDir;
    private File externalDir;

    /**
     * Constructor.
     *
     * <p>Example with parentKey = 1 and resKeys = (2,3):
     * <pre>
     * 1
     * 1---2
     * 1---3-----4
     * 1---3---------5
     * 1---3---------6---------7
     * </pre>
     * results in delete of:
     * <pre>
     * ----2
     * ----3-----4
     * ----3---------5
     * ----3---------6---------7
     * </pre>
     * and information to parentKey of deletion of 2, 3
     * </p>
     *
     * @param resKeys   the resources to get the tree from.
     * @param parentKey use this to update sync status. May be null.
     * @param cacheDir  the directory of cache files
     * @param externalDir  the directory of offline files
     * @param accountId the id of the account.
     */
    public DeleteLocalResourcesOperation(final Set<String> resKeys, final String parentKey,
                                         final File cacheDir, final File externalDir, final AccountId accountId) {
        this(resKeys, cacheDir, externalDir, accountId);
        // Only this constructor sets parentKey; the other leaves it null, so the parent is not
        // informed of the deletion.
        this.parentKey = parentKey;
    }

    /**
     * Constructor.
     *
     * <p>Example with resourceKeys = (1, 2):
     * <pre>
     * 1
     * 1---3-----4
     * 1---3---------5
     * 1---3---------6---------7
     * 2
     * 2---8-----9
     * 2---8---------10
     * </pre>
     * results in delete of:
     * <pre>
     * ----1---3-----4
     * ----1---3---------5
     * ----1---3---------6---------7
     * ----2---8-----9
     * ----2---8---------10
     * </pre>
     * and no information to parentKey
     * </p>
     *
     * @param resKeys   the resources to get the tree from.
     * @param cacheDir  the directory of cache files
     * @param externalDir  the directory of offline files
     * @param accountId the id of the account.
     */
    public DeleteLocalResourcesOperation(final Set<String> resKeys,
                                         final File cacheDir, final File externalDir, final AccountId accountId) {
        super(accountId);
        this.resKeys = resKeys;
        this.cacheDir = cacheDir;
        this.externalDir = externalDir;
    }

    protected DeleteLocalResourcesOperation(Parcel in) {
        super(in);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // The read order must mirror writeToParcel exactly: parentKey, key list, cache dir,
        // external dir.
        parentKey = in.readString();
        final List<String> keyList = in.createStringArrayList();
        resKeys = new HashSet<>();
        resKeys.addAll(keyList);
        // Both directories are written as absolute paths in writeToParcel, so neither may be null
        // before parcelling.
        cacheDir = new File(in.readString());
        externalDir = new File(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(parentKey);
        // The set is copied into a list because Parcel writes lists and not sets; duplicates
        // cannot occur, since the source is a set.
        dest.writeStringList(new LinkedList<>(resKeys));
        dest.writeString(cacheDir.getAbsolutePath());
        dest.writeString(externalDir.getAbsolutePath());
    }

    @Override
    protected void onPrepare(final Context context) throws PrepareOperationException {
        // intentionally left blank
    }

    @Override
    public boolean performLocalOperation(final Context context) {
        // not really about the return value since this is not expected to throw exceptions.
        return deleteLocalFilesRecursive(context, resKeys) >= 0;
    }

    /**
     * Removes all selected resources from database recursively including their offline and cache files.
     *
     * @param context  the context
     * @param resKeys the resources prepared for removal.
     * @return the count of offline files which were successfully deleted.
     */
    public int deleteLocalFilesRecursive(final Context context, final Set<String> resKeys) {
        // This expands the selected keys into every descendant, so the cursor below covers the
        // whole subtree and not just resKeys.
        final Set<String> nodes = ResourceHelper.gatherResourcesRecursive(context.getContentResolver(), resKeys,
                false, accountId);
        final AtomicInteger result = new AtomicInteger(0);
        final AtomicInteger processed = new AtomicInteger(0);
        // The size counts all gathered nodes, so the "last row" check fires on the final row.
        final int size = nodes.size();
        ResourceHelper.queryResourcesSafe(context.getContentResolver(), nodes, accountId,
                new ResourceCursorCallback(processed, size, context, result));
        // The parent is notified after all rows are processed, whatever the deletion results were.
        notifyParent(context);
        // The count covers deleted offline files only; cache file deletions are not counted.
        return result.intValue();
    }

    private class ResourceCursorCallback implements ResourceHelper.CursorCallback {
        private final AtomicInteger count;
        private final int size;
        private final Context context;
        private final AtomicInteger deleted;

        public ResourceCursorCallback(AtomicInteger count, int size, Context context, AtomicInteger deleted) {
            this.count = count;
            this.size = size;
            this.context = context;
            this.deleted = deleted;
        }

        @Override
        public boolean onNextValue(final Cursor cursor) {
            // parentKey is passed on only for the row whose running count equals size; every other
            // row gets null.
            final boolean lastRow = count.incrementAndGet() == size;
            final String resourceUri = cursor.getString(cursor.getColumnIndex("resourceURI"));
            // Only the extension of the name is passed on, and both the offline and cache file
            // paths are derived from it.
            final String name = FilenameUtils.getExtension(
                    cursor.getString(cursor.getColumnIndex("name")));
            final File offlineFile = SmartDriveFileUtils.getOfflineFile(externalDir, accountId, resourceUri, name);
            // delete() returns false when the file is absent, so resources that were never offline
            // are not counted.
            if (offlineFile.delete()) {
                deleted.incrementAndGet();
            }
            final File cacheFile = SmartDriveFileUtils.getCacheFile(cacheDir, accountId, resourceUri, name);
            SmartDriveFileUtils.deleteIfExists(cacheFile);

            ResourceHelper.removeResourceSyncedStatus(context.getContentResolver(), cursor, accountId,
                    lastRow ? parentKey : null);
            // Always returning true keeps the iteration going over every row.
            return true;
        }

    }

    @Override
    protected void onCleanUp(final Context context) {
        // intentionally left blank
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DeleteLocalResourcesOperation> CREATOR
            = new Parcelable.Creator<DeleteLocalResourcesOperation>() {
        @Override
        public DeleteLocalResourcesOperation createFromParcel(Parcel in) {
            return new DeleteLocalResourcesOperation(in);
        }

        @Override
        public DeleteLocalResourcesOperation[] newArray(int size) {
            return new DeleteLocalResourcesOperation[size];
        }
    };
}
