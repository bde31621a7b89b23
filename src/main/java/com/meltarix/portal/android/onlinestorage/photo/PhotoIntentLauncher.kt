/*
 * Asks for the camera permission, then has the system camera write a photo into a new upload file
 * shared through a FileProvider, and passes that file's Uri to a callback. setupLauncher must run
 * first: it registers the permission and TakePicture launchers and observes the fragment
 * lifecycle. startPhotoFlow checks for a camera and requests the permission. When granted,
 * openCameraIntent creates the file and starts the camera. When denied, a persistent snackbar
 * offers either a retry or the app settings. Both launchers are unregistered on ON_DESTROY.
 */
package com.meltarix.portal.android.onlinestorage.photo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel
import timber.log.Timber

/**
 * Helper class to take photos with the camera via an intent
 */
class PhotoIntentLauncher(private val context: Context, private val timeProvider: TimeProvider) : LifecycleEventObserver {

    /**
     * Stays null until setupLauncher runs, and openCameraIntent does nothing while it is null.
     */
    private var photoIntentLauncher: ActivityResultLauncher<Uri>? = null

    private var cameraPermissionLauncher: ActivityResultLauncher<String>? = null

    fun setupLauncher(
        fragment: Fragment,
        onPhotoTaken: (Uri) -> Unit,
        showSnackbar: (SnackbarModel) -> Unit = {},
    ) {
        // Observing the lifecycle lets onStateChanged unregister both launchers when the fragment
        // is destroyed.
        fragment.lifecycle.addObserver(this)
        // Fragment.registerForActivityResult throws once the fragment is past CREATED, so
        // setupLauncher has to be called no later than onCreate.
        cameraPermissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                openCameraIntent()
            } else {
                val snackbarBuilder = getCameraPermissionDeniedSnackbarBuilder(fragment)
                // A rationale can be shown when the user denied but may still be asked, so the
                // action retries the request. Otherwise the action opens app settings, where the
                // permission can still be granted.
                if (AndroidPermissions.shouldShowRequestPermissionRationaleForAny(fragment.requireActivity(), arrayOf(Manifest.permission.CAMERA))) {
                    snackbarBuilder.onClickListener {
                        startPhotoFlow(fragment, showSnackbar)
                    }
                } else {
                    snackbarBuilder
                        .actionLabel(R.string.cloud_permission_application_settings)
                        .onClickListener {
                            AndroidPermissions.openAppSettings(fragment.requireActivity())
                        }
                }
                showSnackbar(snackbarBuilder.build())
            }
        }
        photoIntentLauncher = fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                // TakePicture reports only a Boolean, not the Uri it wrote to, so the file is
                // looked up again through FileUtils.
                val photoFileUri = FileUtils.getLatestPhotoUploadFileUri()
                if (photoFileUri != null) {
                    onPhotoTaken(photoFileUri)
                } else {
                    Timber.w("Photo was taken but we could not find the photo file in the cache")
                }
            } else {
                Timber.w("Photo was not taken")
            }
        }
    }

    fun startPhotoFlow(
        fragment: Fragment,
        showSnackbar: (SnackbarModel) -> Unit = {},
    ) {
        // FEATURE_CAMERA_ANY is true for a front, back or external camera.
        if (fragment.requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (cameraPermissionLauncher != null) {
                cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
            } else {
                // error throws IllegalStateException, so calling this before setupLauncher
                // crashes.
                error("Make sure to call setupLauncher before trying to open the camera")
            }
        } else {
            val snackbarModel = getCameraNotSupportedSnackbarModel(fragment)
            showSnackbar(snackbarModel.build())
        }
    }

    private fun openCameraIntent() {
        photoIntentLauncher?.let {
            // Runs before the new file is created, and only when the launcher is registered.
            FileUtils.cleanPhotoUploadDir()
            // The authority must match a FileProvider declared for this package. The file name is
            // based on the current time in milliseconds.
            val photoFile = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                FileUtils.createPhotoUploadFile(timeProvider.currentTimeMillis),
            )
            it.launch(photoFile)
        }
    }

    private fun getCameraPermissionDeniedSnackbarBuilder(fragment: Fragment): SnackbarModel.Builder {
        return SnackbarModel.Builder()
            .view(fragment.requireView())
            .text(R.string.cloud_take_picture_permission_rational)
            .persistent(true)
    }

    /**
     * Unlike the denial snackbar, this one is not persistent and has no action.
     */
    private fun getCameraNotSupportedSnackbarModel(fragment: Fragment): SnackbarModel.Builder {
        return SnackbarModel.Builder()
            .view(fragment.requireView())
            .text(R.string.cloud_take_picture_camera_not_supported)
            .persistent(false)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            photoIntentLauncher?.unregister()
            cameraPermissionLauncher?.unregister()
            // Removing the observer after unregistering keeps a destroyed fragment's lifecycle
            // from holding this instance.
            source.lifecycle.removeObserver(this)
        }
    }
}
