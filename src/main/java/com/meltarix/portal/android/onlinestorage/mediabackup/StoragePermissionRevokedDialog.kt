/*
 * Shows an alert telling the user that storage permission was revoked, offering either to close it
 * or to open the photo backup activation screen.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity

class StoragePermissionRevokedDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both the fragment and the builder are made non-cancelable, so back presses and outside
        // taps cannot close it; only the two buttons end the dialog.
        isCancelable = false

        val dialogBuilder = MaterialAlertDialogBuilder(requireActivity())

        dialogBuilder.setTitle(R.string.cloud_autobackup_storage_permission_revoked_title)
        dialogBuilder.setMessage(R.string.cloud_autobackup_storage_permission_revoked_description)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setNegativeButton(R.string.cloud_autobackup_storage_permission_revoked_negative_button) { _: DialogInterface, _: Int ->
            dismissAllowingStateLoss()
        }
        dialogBuilder.setPositiveButton(R.string.cloud_autobackup_storage_permission_revoked_positive_button) { _: DialogInterface, _: Int ->
            startActivity(
                PhotoBackupActivationActivity.getIntent(
                    requireActivity(),
                    null
                )
            )
            // Dismissing with state loss allowed avoids an exception if the host has already saved
            // its state, for instance after the new activity was launched.
            dismissAllowingStateLoss()
        }

        return dialogBuilder.create()
    }

    companion object {
        const val TAG = "StoragePermissionRevokedDialog"

        @JvmStatic
        fun newInstance() = StoragePermissionRevokedDialog()
    }
}
