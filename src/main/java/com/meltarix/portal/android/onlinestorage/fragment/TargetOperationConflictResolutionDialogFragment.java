/*
 * Asks the user how to resolve name conflicts for a pending target operation and hands the choice
 * back to the parent fragment. newInstance packs the operation performer, progress texts and
 * conflict count into the arguments Bundle, and onCreate reads them back into fields.
 * onCreateDialog then builds a Material alert whose Overwrite and Keep both buttons pass those
 * fields, plus the chosen resolution, to the parent's callback. Cancel only closes the dialog and
 * calls nothing.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation.GenericTargetOperationPerformer;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.TargetOperationConflictResolution;

public class TargetOperationConflictResolutionDialogFragment extends DialogFragment {

    /**
     * Argument keys shared by newInstance and onCreate; if a key is renamed on one side only, the
     * matching field comes back null or zero.
     */
    private static final String OPERATION_PERFORMER = "operationPerformer";
    private static final String PROGRESS_TITLE = "progressTitle";
    private static final String PROGRESS_MESSAGE = "progressMessage";
    private static final String NUMBER_OF_CONFLICTING_ITEMS = "numberOfConflictingItems";

    public static final String TAG = "FileNameConflictResolutionDialogFragment";

    private GenericTargetOperationPerformer operationPerformer;
    private String progressTitle;
    private String progressText;
    private int numberOfConflictingItems;

    /**
     * Puts every value in the arguments Bundle instead of setting fields, so the values return
     * when the system recreates the fragment after a configuration change. This is also why the
     * performer must be Parcelable.
     */
    public static TargetOperationConflictResolutionDialogFragment newInstance(
            GenericTargetOperationPerformer operationPerformer,
            String progressTitle,
            String progressMessage,
            int numberOfConflictingItems
    ) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(OPERATION_PERFORMER, operationPerformer);
        bundle.putString(PROGRESS_TITLE, progressTitle);
        bundle.putString(PROGRESS_MESSAGE, progressMessage);
        bundle.putInt(NUMBER_OF_CONFLICTING_ITEMS, numberOfConflictingItems);
        TargetOperationConflictResolutionDialogFragment fragment = new TargetOperationConflictResolutionDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws IllegalStateException if the fragment was built without
        // newInstance and so has no arguments.
        Bundle bundle = requireArguments();
        operationPerformer = bundle.getParcelable(OPERATION_PERFORMER);
        progressTitle = bundle.getString(PROGRESS_TITLE);
        progressText = bundle.getString(PROGRESS_MESSAGE);
        numberOfConflictingItems = bundle.getInt(NUMBER_OF_CONFLICTING_ITEMS);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(
            @Nullable Bundle savedInstanceState
    ) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        // The plural resources choose their wording from the count for the current language, e.g.
        // 1 picks the singular text and 3 the plural one in English.
        builder.setTitle(getResources().getQuantityString(R.plurals.cloud_conflict_file_name_dialog_title,
                        numberOfConflictingItems))
                .setMessage(getResources().getQuantityString(
                        R.plurals.cloud_conflict_file_name_dialog_message,
                        numberOfConflictingItems))
                .setPositiveButton(R.string.cloud_conflict_file_name_dialog_overwrite, (di, i) -> {
                    // Dismisses first, then casts the parent fragment to the callback interface. A
                    // parent that does not implement it makes the cast throw ClassCastException,
                    // and a missing parent gives a NullPointerException on the call.
                    di.dismiss();
                    ((TargetOperationConflictResolutionCallback) getParentFragment())
                            .onOperationConflictResolved(
                                    operationPerformer,
                                    progressTitle,
                                    progressText,
                                    TargetOperationConflictResolution.OVERWRITE);
                })
                .setNeutralButton(android.R.string.cancel, (di, i) -> di.dismiss())
                .setNegativeButton(R.string.cloud_conflict_file_name_dialog_keep_both, (di, i) -> {
                    // Same path as the overwrite handler, but reports RENAME for the keep-both
                    // button.
                    di.dismiss();
                    ((TargetOperationConflictResolutionCallback) getParentFragment())
                            .onOperationConflictResolved(
                                    operationPerformer,
                                    progressTitle,
                                    progressText,
                                    TargetOperationConflictResolution.RENAME);
                });

        return builder.create();
    }

    /**
     * Implemented by the parent fragment of this dialog; it gets the stored performer and progress
     * texts back as they were passed to newInstance, together with the user's resolution.
     */
    public interface TargetOperationConflictResolutionCallback {

        void onOperationConflictResolved(
                GenericTargetOperationPerformer targetOperationPerformer,
                String progressTitle,
                String progressText,
                TargetOperationConflictResolution resolution
        );

    }
}
