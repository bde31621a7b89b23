package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.ResponsePartialInfoCompact;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;

import java.util.Map;

/**
 * Operation for marking a folder as autobackup folder.
 */
public class SetAutobackupFolderPropertiesOperation extends AbstractPatchUpdateResourcePropertyOperation {

    /**
     * New properties go under this namespace, while search code such as
     * SearchRootBackUpFolderOperation still queries the legacy one.
     */
    public static final String CUSTOM_PROP_NAMESPACE = "ui:client";

    /* Legacy namespace, still written for backward compatibility */
    public static final String LEGACY_CUSTOM_PROP_NAMESPACE = "WEBDE:";

    /**
     * Creator used to instantiate a list of this operation.
     */
    public static final Creator<SetAutobackupFolderPropertiesOperation> CREATOR =
        new Creator<SetAutobackupFolderPropertiesOperation>() {

            @Override
            public SetAutobackupFolderPropertiesOperation createFromParcel(Parcel source) {
                return new SetAutobackupFolderPropertiesOperation(source);
            }

            @Override
            public SetAutobackupFolderPropertiesOperation[] newArray(int size) {
                return new SetAutobackupFolderPropertiesOperation[size];
            }
        };

    public SetAutobackupFolderPropertiesOperation(Parcel p) {
        super(p);
    }

    /**
     * Instantiates a new operation.
     *
     * @param id                the account ID
     * @param resourcePath      the resource id
     * @param backupFolderIndex the backup folder index
     */
    public SetAutobackupFolderPropertiesOperation(AccountId id, String resourcePath, int backupFolderIndex) {
        super(id);
        // The folder whose properties are patched; __RESID__ in the request path resolves to it.
        resourceId = resourcePath;

        /* Property in the legacy namespace */
        builder().setPropertyTo(LEGACY_CUSTOM_PROP_NAMESPACE, "backupfolder", "true");

        // The marker is written twice, once per namespace, so that readers of either namespace see
        // the folder as a backup folder.
        builder().setPropertyTo(CUSTOM_PROP_NAMESPACE, "backupfolder", "true");

        // The index is stored as a decimal string under the new namespace only.
        builder().setPropertyTo(CUSTOM_PROP_NAMESPACE, "backupfolderindex", String.valueOf(backupFolderIndex));
    }

    @Override
    public void convertURLsToInternalKeys(Map<String, ResponsePartialInfoCompact> result) {
        // nothing to convert here.
    }

    @Override
    protected void onCleanUp(Context context) {
        // nothing to clean here.
    }

    @Override
    protected void onPrepare(Context context) throws PrepareOperationException, SmartDriveException {
        // nothing to prepare here.
    }

    @Override
    public void syncLocalDB(Context context, Map<String, ResponsePartialInfoCompact> result,
                            Map<String, String> oldToNew) throws LocalDataSyncFailedException {
        // nothing to sync here.
    }

}
