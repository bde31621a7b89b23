/*
 * newInstance splits the conflict map into two parallel lists, URIs and resource ids, and stores
 * them in the arguments with the parent key and the close flag. onCreateDialog pairs the two lists
 * again by index and sizes its plural texts by the number of conflicts. Overwrite gives each
 * conflicting URI the resource id of the existing file, while keep both passes the URIs alone to
 * Source.fromUris. Both choices upload every URI through the FileUploader that the host set, and
 * do nothing when none was set.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.transfer.Source;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks what to do with files whose names already exist in the target folder: overwrite the
 * existing files or keep both; the {@link FileUploader} then uploads all files.
 */
public class ConflictDialogFragment extends DialogFragment {

    /**
     * Argument keys; the two conflict lists must be read back in the order they were written.
     */
    private static final String URIS_EXTRA = "uris";
    private static final String CONFLICTED_URIS_EXTRA = "conflictedUris";
    private static final String CONFLICTED_RESOURCE_IDS_EXTRA = "conflictedResourceIds";
    private static final String PARENT_KEY_EXTRA = "parentKey";
    private static final String SHOULD_CLOSE_ACTIVITY_EXTRA = "shouldCloseActivity";

    /**
     * Implemented by the host; parentResourceId receives the stored parent key.
     */
    public interface FileUploader {
        void prepareSourcesAndStartUpload(String parentResourceId, List<Source.Manual> sources,
                                          boolean shouldCloseActivity);
    }

    /**
     * Held only in this field and not in the arguments; the host supplies it through
     * setFileUploader.
     */
    private FileUploader fileUploader;

    /**
     * @param conflicted the conflicting uris with the resource id of the existing file of the same name
     */
    public static ConflictDialogFragment newInstance(List<Uri> uris, Map<Uri, String> conflicted,
                                                     String parentKey, boolean shouldCloseActivity) {
        ConflictDialogFragment fragment = new ConflictDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(URIS_EXTRA, new ArrayList<>(uris));
        // For the standard maps, keySet and values iterate in the same order, so index i of both
        // lists refers to the same map entry.
        bundle.putParcelableArrayList(CONFLICTED_URIS_EXTRA, new ArrayList<>(conflicted.keySet()));
        bundle.putStringArrayList(CONFLICTED_RESOURCE_IDS_EXTRA, new ArrayList<>(conflicted.values()));
        bundle.putString(PARENT_KEY_EXTRA, parentKey);
        bundle.putBoolean(SHOULD_CLOSE_ACTIVITY_EXTRA, shouldCloseActivity);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setFileUploader(FileUploader fileUploader) {
        this.fileUploader = fileUploader;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        List<Uri> uris = arguments.getParcelableArrayList(URIS_EXTRA);
        List<Uri> conflictedUris = arguments.getParcelableArrayList(CONFLICTED_URIS_EXTRA);
        List<String> conflictedResourceIds = arguments.getStringArrayList(CONFLICTED_RESOURCE_IDS_EXTRA);
        String parentKey = arguments.getString(PARENT_KEY_EXTRA);
        boolean shouldCloseActivity = arguments.getBoolean(SHOULD_CLOSE_ACTIVITY_EXTRA);
        // The count is passed both as the plural quantity and as the format argument; for example,
        // 3 conflicts pick the plural form and print 3.
        int count = conflictedUris.size();
        return new MaterialAlertDialogBuilder(requireActivity(), R.style.Cloud_ThemeOverlay_MaterialAlertDialog_Rounded)
                .setTitle(getResources().getQuantityString(R.plurals.cloud_conflict_file_name_dialog_title, count, count))
                .setMessage(getResources().getQuantityString(R.plurals.cloud_conflict_file_name_dialog_message, count, count))
                .setPositiveButton(R.string.cloud_conflict_file_name_dialog_overwrite, (dialog, which) -> {
                    List<Source.Manual> sources = new ArrayList<>();
                    for (Uri uri : uris) {
                        // Example: uris [a, b, c] with conflicts {b → r1} give sources (a, null),
                        // (b, r1), (c, null). indexOf compares by Uri.equals.
                        int index = conflictedUris.indexOf(uri);
                        sources.add(new Source.Manual(uri, index < 0 ? null : conflictedResourceIds.get(index)));
                    }
                    upload(parentKey, sources, shouldCloseActivity);
                })
                .setNegativeButton(R.string.cloud_conflict_file_name_dialog_keep_both,
                        (dialog, which) -> upload(parentKey, Source.fromUris(uris), shouldCloseActivity))
                .create();
    }

    /**
     * Without a FileUploader the chosen button closes the dialog and uploads nothing.
     */
    private void upload(String parentKey, List<Source.Manual> sources, boolean shouldCloseActivity) {
        if (fileUploader != null) {
            fileUploader.prepareSourcesAndStartUpload(parentKey, sources, shouldCloseActivity);
        }
    }
}
