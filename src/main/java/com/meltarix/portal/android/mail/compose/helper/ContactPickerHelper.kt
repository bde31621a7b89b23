package com.meltarix.portal.android.mail.compose.helper

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for the contacts permission and picks a contact for one recipient field of an activity.
 * It registers its launchers on creation, so it must be created while the activity is created.
 * The results go to the [callback] together with [requestCode].
 */
class ContactPickerHelper<A>(
    private val requestCode: Int,
    activity: A
) where A : ComponentActivity, A : ContactPickerHelperCallback {

    private val callback: ContactPickerHelperCallback = activity

    private val permissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            callback.onRequestPermissionResult(intArrayOf(result), requestCode)
        }

    private val pickLauncher =
        activity.registerForActivityResult(ActivityResultContracts.PickContact()) { contactUri ->
            callback.onContactPickResult(contactUri, requestCode)
        }

    fun requestContactPermissions() {
        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    fun pickContacts() {
        pickLauncher.launch(null)
    }
}
