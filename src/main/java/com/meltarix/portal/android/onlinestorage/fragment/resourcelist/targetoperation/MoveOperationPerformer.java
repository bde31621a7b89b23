/*
 * Moves a fixed set of resources from their source parent container into a target container
 * through the RestFSClient. It relies on GenericTargetOperationPerformer for the stored fields and
 * parcelling, and adds only the two move calls, requestMove and performMove.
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

public class MoveOperationPerformer extends GenericTargetOperationPerformer {

    @NonNull
    public static final Creator<MoveOperationPerformer> CREATOR = new Creator<MoveOperationPerformer>() {
        @Override
        public MoveOperationPerformer createFromParcel(Parcel in) {
            return new MoveOperationPerformer(in);
        }

        @Override
        public MoveOperationPerformer[] newArray(int size) {
            return new MoveOperationPerformer[size];
        }
    };

    public MoveOperationPerformer(
            @NonNull String sourceParentContainer,
            @NonNull String targetContainer,
            @NonNull List<Resource> resources) {

        super(sourceParentContainer, targetContainer, resources);
    }

    public MoveOperationPerformer(@NonNull Parcel parcel) {
        super(parcel);
    }

    @Override
    public void performTargetOperation(@NonNull RestFSClient restFSClient, @NonNull TargetOperationConflictResolution conflictResolution) {
        // Unlike a copy, a move also sends the source parent container, placed ahead of the
        // resource keys built from getResources and the target.
        restFSClient.requestMove(getSourceParentContainer(), ResourceBasic.getArrayOfResKeys(getResources()), getTargetContainer(), conflictResolution);
    }

    @Override
    public void performTargetOperationSynchronous(@NonNull RestFSClient restFSClient, @NonNull TargetOperationConflictResolution conflictResolution) throws SmartDriveException {
        // Takes the same arguments as requestMove, but any SmartDriveException from performMove
        // passes to the caller.
        restFSClient.performMove(getSourceParentContainer(), ResourceBasic.getArrayOfResKeys(getResources()), getTargetContainer(), conflictResolution);
    }
}
