/*
 * Copies a fixed set of resources into a target container through the RestFSClient. It adds only
 * the copy calls to the state and parcelling held by GenericTargetOperationPerformer. That lets it
 * be parcelled, passed between Android components and run later, either through requestCopy or
 * through performCopy, which can throw SmartDriveException.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.TargetOperationConflictResolution;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;

import java.util.List;

public class CopyOperationPerformer extends GenericTargetOperationPerformer {

    @NonNull
    public static final Creator<CopyOperationPerformer> CREATOR = new Creator<CopyOperationPerformer>() {
        @Override
        public CopyOperationPerformer createFromParcel(Parcel in) {
            return new CopyOperationPerformer(in);
        }

        @Override
        public CopyOperationPerformer[] newArray(int size) {
            return new CopyOperationPerformer[size];
        }
    };

    public CopyOperationPerformer(
            @NonNull String sourceParentContainer,
            @NonNull String targetContainer,
            @NonNull List<Resource> resources) {

        super(sourceParentContainer, targetContainer, resources);
    }

    public CopyOperationPerformer(@NonNull Parcel parcel) {
        super(parcel);
    }

    @Override
    public void performTargetOperation(@NonNull RestFSClient restFSClient, @NonNull TargetOperationConflictResolution conflictResolution) {
        // Only the resource keys, the target and the conflict resolution go to the client. Unlike
        // a move, a copy does not send the source parent container.
        restFSClient.requestCopy(ResourceBasic.getArrayOfResKeys(getResources()), getTargetContainer(), conflictResolution);
    }

    @Override
    public void performTargetOperationSynchronous(@NonNull RestFSClient restFSClient, @NonNull TargetOperationConflictResolution conflictResolution) throws SmartDriveException {
        // Takes the same arguments as performTargetOperation, but any SmartDriveException from
        // performCopy reaches the caller.
        restFSClient.performCopy(ResourceBasic.getArrayOfResKeys(getResources()), getTargetContainer(), conflictResolution);
    }
}
