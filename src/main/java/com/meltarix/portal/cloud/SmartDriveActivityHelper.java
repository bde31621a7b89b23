package com.meltarix.portal.cloud;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * This class encapsulates calls to activities contained in the cloud plugin.
 * The upload activity is started for result with the request code MODE_INSERT.
 */
public final class SmartDriveActivityHelper {
    /**
     * Also used as the request code, so the result for this upload arrives in onActivityResult
     * with 777.
     */
    public static final int MODE_INSERT = 777;
    public static final String KEY_RESULT_ERROR = "key_result_error";

    private SmartDriveActivityHelper() {
    }

    /**
     * Starts the cloud plugin's upload activity in insert mode for the given file.
     */
    public static void startSmartDriveActivityInInsertMode(@NonNull Fragment fragment,
                                                           @NonNull SmartDriveCredentials smartDriveCredentials,
                                                           @NonNull String uploadedFileName,
                                                           @NonNull Long uploadedFileId,
                                                           @NonNull String uploadUri) {
        // The activity is resolved by this action string, so the cloud plugin must declare a
        // matching intent filter.
        Intent intent = new Intent("de.alritor.mobile.android.mail.ACTION_UPLOAD_BY_URI");
        intent.putExtra("key_mode", MODE_INSERT);
        intent.putExtra("key_account_id", smartDriveCredentials.getAccountUuid());
        intent.putExtra("key_android_account", smartDriveCredentials.getAccount());
        intent.putExtra("key_context_endpoint", smartDriveCredentials.getContextEndpoint());
        intent.putExtra("key_uploaded_file_name", uploadedFileName);
        // Passed as a boxed Long, so the receiver reads it as a Serializable or long extra.
        intent.putExtra("key_uploaded_file_id", uploadedFileId);
        intent.putExtra("key_uploaded_file_uri", uploadUri);
        // The result goes back to this fragment, not to its activity.
        fragment.startActivityForResult(intent, MODE_INSERT);
    }
}
