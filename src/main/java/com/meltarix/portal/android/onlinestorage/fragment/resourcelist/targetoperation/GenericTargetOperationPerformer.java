/*
 * Holds what a copy or move needs (the source parent container, the target container and the
 * resources) and carries it across Android components as a Parcelable. Subclasses supply the two
 * perform methods that call the RestFSClient. The shared showProgressDialog puts up one
 * indeterminate progress dialog. The Parcel constructor and writeToParcel must keep the same field
 * order: source string, then target string, then the resource list.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meltarix.portal.android.onlinestorage.fragment.IndeterminateProgressDialogFragment;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.TargetOperationConflictResolution;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;

import java.util.List;

public abstract class GenericTargetOperationPerformer implements Parcelable {

    @NonNull
    private final String sourceParentContainer;
    @NonNull
    private final String targetContainer;
    @NonNull
    private final List<Resource> resources;

    public GenericTargetOperationPerformer(@NonNull Parcel parcel) {
        this.sourceParentContainer = parcel.readString();
        this.targetContainer = parcel.readString();
        // The Resource class loader lets readArrayList rebuild the Resource elements that
        // writeList stored.
        this.resources = parcel.readArrayList(Resource.class.getClassLoader());
    }

    public GenericTargetOperationPerformer(@NonNull String sourceParentContainer, @NonNull String targetContainer, @NonNull List<Resource> resources) {
        this.sourceParentContainer = sourceParentContainer;
        this.targetContainer = targetContainer;
        // The list is kept by reference, not copied, so later changes made by the caller show up
        // in getResources.
        this.resources = resources;
    }

    public void showProgressDialog(@NonNull FragmentManager fragmentManager, @NonNull final String title, @NonNull final String message) {
        // Because of the tag check, a second call while the dialog is still attached does nothing,
        // so repeated calls never stack dialogs. The open dialog's title and message are not
        // updated.
        Fragment existingFragment = fragmentManager.findFragmentByTag("IndeterminateProgressDialogFragment");
        if (existingFragment == null) {
            IndeterminateProgressDialogFragment.Companion
                    .newInstance(title, message)
                    .show(fragmentManager, "IndeterminateProgressDialogFragment");
        }
    }

    @NonNull
    public String getSourceParentContainer() {
        return sourceParentContainer;
    }

    @NonNull
    public String getTargetContainer() {
        return targetContainer;
    }

    @NonNull
    public List<Resource> getResources() {
        return resources;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(sourceParentContainer);
        dest.writeString(targetContainer);
        dest.writeList(resources);
    }

    public abstract void performTargetOperation(@NonNull RestFSClient restFSClient, @NonNull TargetOperationConflictResolution conflictResolution);

    public abstract void performTargetOperationSynchronous(@NonNull RestFSClient restFSClient, @NonNull TargetOperationConflictResolution conflictResolution) throws SmartDriveException;
}
