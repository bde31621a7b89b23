package com.meltarix.portal.mobilemessenger.library.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.library.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Taking or picking photos: the capture intents (the camera writes into a file of ours, shared
 * through a FileProvider) and the storage permission they need.
 */
public final class PhotoUtils {

    private PhotoUtils() {
    }

    static String storagePermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    static Uri uriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".messenger.fileprovider", file);
    }

    public static Intent createIntentForMediaCapturing(Context context, String action, File file) {
        return new Intent(action)
                .putExtra(MediaStore.EXTRA_OUTPUT, uriForFile(context, file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** @return true when the permission is already granted; else it is requested from the fragment */
    public static boolean checkForPhotoPermissionsIfNeeded(Fragment fragment, int requestCode) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), storagePermission()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        fragment.requestPermissions(new String[]{storagePermission()}, requestCode);
        return false;
    }

    public static boolean arePhotoPermissionsGranted(Context context, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return permissions.length > 0;
    }

    @StringRes
    public static int getCorrectPhotoPermissionsDeniedMessage(Context context) {
        return R.string.msg_chat_message_storage_permission_denied;
    }

    /**
     * Offers the gallery, the camera and the extra actions in one chooser.
     *
     * @return the uri the camera will write the photo to
     */
    public static Uri startPictureChooserIntent(Fragment fragment, Directories directories, int requestCode,
            List<Intent> extraActions) throws IOException {
        File photo = File.createTempFile("profile", ".jpg", directories.getModuleCacheDir());
        Uri photoUri = uriForFile(fragment.requireContext(), photo);
        extraActions.add(0, createIntentForMediaCapturing(fragment.requireContext(), MediaStore.ACTION_IMAGE_CAPTURE, photo));
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, extraActions.toArray(new Intent[0]));
        fragment.startActivityForResult(chooser, requestCode);
        return photoUri;
    }

    /** A camera result carries no picked uri. */
    public static boolean isPhotoCaptured(Intent data) {
        return data == null || data.getData() == null;
    }
}
