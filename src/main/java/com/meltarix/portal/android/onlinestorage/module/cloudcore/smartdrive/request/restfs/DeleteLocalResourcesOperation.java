/*
 * Deletes the on-device copies of a set of resources for one account and clears their synced
 * status in the content provider. The operation is Parcelable: the Parcel constructor reads its
 * fields in exactly the order writeToParcel writes them, after the superclass part.
 * performLocalOperation asks ResourceHelper to expand the requested keys, queries those rows, and
 * feeds each row to the inner callback. The callback deletes the offline file and the cache file,
 * counts offline deletions, and passes parentKey only with the last row. notifyParent runs once
 * the query has finished.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.util.SmartDriveFileUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class DeleteLocalResourcesOperation extends AbstractLocalOperation {

    public static final Parcelable.Creator<DeleteLocalResourcesOperation> CREATOR = new Parcelable.Creator<DeleteLocalResourcesOperation>() {
        @Override
        public DeleteLocalResourcesOperation createFromParcel(Parcel in) {
            return new DeleteLocalResourcesOperation(in);
        }

        @Override
        public DeleteLocalResourcesOperation[] newArray(int size) {
            return new DeleteLocalResourcesOperation[size];
        }
    };

    /**
     * Not final because only the public constructor sets it, after delegating; the package-private
     * constructor leaves it null, and null is written to and read back from the parcel as is.
     */
    private String parentKey;

    private final Set<String> resKeys;
    private final File cacheDir;
    private final File externalDir;

    public DeleteLocalResourcesOperation(Set<String> resKeys, String parentKey, File cacheDir, File externalDir, @NonNull AccountId accountId) {
        this(resKeys, cacheDir, externalDir, accountId);
        this.parentKey = parentKey;
    }

    DeleteLocalResourcesOperation(Set<String> resKeys, File cacheDir, File externalDir, AccountId accountId) {
        super(accountId);

        this.resKeys = resKeys;
        this.cacheDir = cacheDir;
        this.externalDir = externalDir;
    }

    /**
     * Field order here must match writeToParcel: superclass data, parentKey, key list, cache path,
     * external path; any reordering shifts every later read.
     */
    private DeleteLocalResourcesOperation(Parcel in) {
        super(in);
        parentKey = in.readString();
        // The keys arrive as a list and are put back into a HashSet, so duplicates in the parcel
        // collapse.
        resKeys = new HashSet<>();
        resKeys.addAll(in.createStringArrayList());
        // Rebuilt from the absolute path that writeToParcel stores.
        cacheDir = new File(in.readString());
        externalDir = new File(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(parentKey);
        // writeStringList needs a List, so the set is copied into one; iteration order of the set
        // decides list order.
        dest.writeStringList(new LinkedList<>(resKeys));
        dest.writeString(cacheDir.getAbsolutePath());
        dest.writeString(externalDir.getAbsolutePath());
    }

    @Override
    public boolean performLocalOperation(Context context) {
        return deleteLocalFilesRecursive(context, resKeys) >= 0;
    }

    /**
     * Returns how many offline files were actually removed; cache-file deletions are not counted.
     */
    private int deleteLocalFilesRecursive(Context context, Set<String> resKeys) {
        // The returned key set, not the requested resKeys, drives both the query and the last-row
        // size.
        Set<String> gatheredKeys = ResourceHelper.gatherResourcesRecursive(context.getContentResolver(), resKeys, false, accountId);

        // Atomic holders let the callback object update counters created here and read back
        // afterwards.
        AtomicInteger deleted = new AtomicInteger(0);
        AtomicInteger count = new AtomicInteger(0);
        // counted against the gathered keys, so the last processed row is detected
        final int size = gatheredKeys.size();
        // Each returned row goes through onNextValue; if fewer rows come back than keys were
        // gathered, no row reaches size and parentKey is never passed.
        ResourceHelper.queryResourcesSafe(context.getContentResolver(), gatheredKeys, accountId, new ResourceCursorCallback(count, size, context, deleted));

        // Runs after all rows are handled, whether or not anything was deleted.
        notifyParent(context);
        return deleted.intValue();
    }

    /**
     * Non-static so it can read the enclosing operation's directories, accountId and parentKey.
     */
    private class ResourceCursorCallback implements ResourceHelper.CursorCallback {
        private final AtomicInteger count;
        private final int size;
        private final Context context;
        private final AtomicInteger deleted;

        ResourceCursorCallback(final AtomicInteger count, final int size, final Context context, final AtomicInteger deleted) {
            this.count = count;
            this.size = size;
            this.context = context;
            this.deleted = deleted;
        }

        @Override
        public boolean onNextValue(Cursor cursor) {
            // Incremented before the work, so with size 3 the calls see 1, 2, 3 and only the third
            // is the end.
            final boolean end = count.incrementAndGet() == size;
            Resource res = new Resource(cursor);

            final File externalFile = SmartDriveFileUtils.getOfflineFile(externalDir, accountId, res);
            // Only a successful delete of the offline file is counted.
            if (SmartDriveFileUtils.delete(externalFile)) {
                deleted.incrementAndGet();
            }
            final File cacheFile = SmartDriveFileUtils.getCacheFile(cacheDir, accountId, res);
            // Cache copy is removed if present; its result does not affect the count.
            SmartDriveFileUtils.deleteIfExists(cacheFile);

            // Earlier rows pass null, so parentKey is handed over once per run, with the last row.
            final String parentToNotify = end ? parentKey : null;
            ResourceHelper.removeResourceSyncedStatus(context.getContentResolver(), cursor, accountId, parentToNotify);
            return true;
        }
    }
}
