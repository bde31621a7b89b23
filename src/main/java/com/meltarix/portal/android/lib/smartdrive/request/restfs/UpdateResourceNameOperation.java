/*
 * Renames a server resource and then mirrors the rename in the local content provider. The
 * constructor stores the new name as the "name" property in the "ui:fs" namespace of the inherited
 * builder. syncLocalDB reads that name back to update the local row's name and normalized name. It
 * then clears the resource's synced status and deletes its offline copy under externalFolder. The
 * object is Parcelable: externalFolder is written after, and read back after, the superclass
 * state.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.ResponsePartialInfoCompact;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;
import com.meltarix.portal.android.lib.smartdrive.request.util.SmartDriveFileUtils;
import com.meltarix.portal.android.lib.smartdrive.utils.ContentProviderOperationWrapper;
import com.meltarix.portal.android.lib.smartdrive.utils.ResourceHelper;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class UpdateResourceNameOperation extends AbstractPatchUpdateResourcePropertyOperation {

    /**
     * The creator is typed with the abstract base class, so newArray returns base-type arrays,
     * while createFromParcel always builds an UpdateResourceNameOperation.
     */
    public static final Parcelable.Creator<AbstractPatchUpdateResourcePropertyOperation> CREATOR =
            new Parcelable.Creator<AbstractPatchUpdateResourcePropertyOperation>() {
                public AbstractPatchUpdateResourcePropertyOperation createFromParcel(Parcel source) {
                    return new UpdateResourceNameOperation(source);
                }

                public AbstractPatchUpdateResourcePropertyOperation[] newArray(int size) {
                    return new AbstractPatchUpdateResourcePropertyOperation[size];
                }
            };

    public static final String NAMESPACE_FILEINFO = "ui:fs";
    public static final String PROPERTY_NAME = "name";
    /**
     * Root folder handed to getOfflineFile to locate the offline copy that is deleted after the
     * rename.
     */
    private File externalFolder;

    public UpdateResourceNameOperation(final String resourceId, final String newName, final AccountId accountId, final File externalFolder) {
        super(accountId);
        // resourceId is the inherited field that later serves both as the URI path segment of the
        // update and as the lookup key for the cursor query.
        this.resourceId = resourceId;
        this.externalFolder = externalFolder;

        // The builder is the only place the new name is kept; syncResourceName reads it back from
        // there instead of from a separate field.
        builder().setPropertyTo(NAMESPACE_FILEINFO, PROPERTY_NAME, newName);
    }

    public UpdateResourceNameOperation(final Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay in the same position as the read in readFromParcel, right after the superclass
        // data, or the parcel is read out of step.
        dest.writeString(this.externalFolder.getAbsolutePath());
    }

    @Override
    public void readFromParcel(final Parcel parcel) {
        super.readFromParcel(parcel);
        this.externalFolder = new File(parcel.readString());
    }

    @Override
    public void syncLocalDB(final Context context, final Map<String, ResponsePartialInfoCompact> collector, final Map<String, String> internalKeys) throws LocalDataSyncFailedException {
        ContentResolver resolver = context.getContentResolver();

        // The name update is executed before the cursor query below, so the row read there comes
        // after the update call.
        execute(resolver, syncResourceName());

        removeLocallyStoredFile(resolver);
    }

    private void removeLocallyStoredFile(ContentResolver localDataSync) {
        try (Cursor cursor = ResourceHelper.queryResource(localDataSync, resourceId, accountId)) {
            // When no row exists for the resource, nothing is deleted and only an error is logged;
            // the rename itself is not undone.
            if (cursor.moveToFirst()) {
                ResourceHelper.removeResourceSyncedStatus(localDataSync, resourceId, accountId);
                SmartDriveFileUtils.deleteIfExists(SmartDriveFileUtils.getOfflineFile(externalFolder, accountId, cursor));
            } else {
                Timber.e("Could not get cursor for resourceKey: %s", resourceId);
            }
        }
    }

    private List<ContentProviderOperationWrapper> syncResourceName() {
        List<ContentProviderOperationWrapper> updateOps = new LinkedList<>();

        // Builds a one-element list, because execute takes a list of wrapped operations.
        ContentProviderOperationWrapper contentProviderOperationWrapper = buildUpdateNameOperation(resourceId,
                builder().getProperty(NAMESPACE_FILEINFO, PROPERTY_NAME));

        updateOps.add(contentProviderOperationWrapper);

        return updateOps;
    }

    @Override
    public void convertURLsToInternalKeys(Map<String, ResponsePartialInfoCompact> collector) {
        // not needed
    }

    /**
     * appendEncodedPath adds resourceKey unchanged, so the key must already be URI-safe. Both
     * "name" and "name_normalized" are written in one operation, so they change together. For key
     * k1 and name a.pdf, the description reads "UPDATING name of k1 to:a.pdf".
     */
    private ContentProviderOperationWrapper buildUpdateNameOperation(String resourceKey, String name) {
        return new ContentProviderOperationWrapper("UPDATING name of " + resourceKey + " to:" + name,
                ContentProviderOperation.newUpdate(Contract.getBaseResourceUri(accountId)
                        .buildUpon()
                        .appendEncodedPath(resourceKey)
                        .build())
                        .withValue("name", name)
                        .withValue("name_normalized", ResourceHelper.normalizeFileName(name))
                        .build(), 1, 1);
    }

    @Override
    protected void onPrepare(Context context) throws PrepareOperationException {
        // not needed
    }

    @Override
    protected void onCleanUp(Context context) {
        // not needed
    }
}
