/*
 * Shows a non-cancelable alert that reports revoked auto-backup storage permission, and logs
 * tracking events when it is shown and when either button is tapped. Dependencies are injected in
 * onAttach, so they are ready when onCreateDialog logs the expose event. The negative button logs
 * an ignore event and dismisses the dialog. The positive button logs a grant event and forwards
 * the tap to the parent fragment, if that fragment implements the listener interface.
 */
package com.meltarix.portal.mail.maillist.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.mail.maillist.MailListModule
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.tracking.MailListTrackerSections
import javax.inject.Inject

class StoragePermissionRevokedDialog : DialogFragment() {

    @Inject
    lateinit var selectedStateRepository: SelectedStateRepository

    @Inject
    lateinit var trackerHelper: Tracker

    /**
     * Read on every access, so each event carries the account selected at that moment rather than
     * at creation.
     */
    private val accountId: Long
        get() = selectedStateRepository.selectedAccountIdFlow.value

    override fun onAttach(context: Context) {
        // Must run before any tracking call, because reading an unset lateinit field throws.
        MailListModule.mailListInjectionComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        trackPermissionsDialogExposeEvent()

        // Set here as well as on the builder, so back presses and outside taps cannot close the
        // dialog and only the buttons can.
        isCancelable = false

        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setTitle(R.string.autobackup_storage_permission_revoked_title)
        builder.setMessage(R.string.autobackup_storage_permission_revoked_description)
        builder.setCancelable(false)

        builder.setNegativeButton(R.string.autobackup_storage_permission_revoked_negative_button) { _, _ ->
            trackPermissionsDialogIgnoreTapEvent()
            dismissAllowingStateLoss()
        }

        // If there is no parent fragment, or it does not implement the listener, the tap is only
        // tracked.
        builder.setPositiveButton(R.string.autobackup_storage_permission_revoked_positive_button) { _, _ ->
            trackPermissionsDialogGrantTapEvent()
            (parentFragment as? StoragePermissionRevokedDialogActionListeners)?.onGrantStoragePermissions()
        }

        return builder.create()
    }

    private fun trackPermissionsDialogExposeEvent() {
        trackerHelper.callTracker(
            accountId,
            MailListTrackerSections.AUTO_UPLOAD_PERMISSIONS_DIALOG_EXPOSE,
            null,
            listOf(MailListTrackerSections.permissionDialogExposeExtra)
        )
    }

    private fun trackPermissionsDialogGrantTapEvent() {
        trackerHelper.callTracker(
            accountId,
            MailListTrackerSections.AUTO_UPLOAD_PERMISSIONS_DIALOG_CLICKED,
            null,
            listOf(MailListTrackerSections.permissionDialogGrantTapExtra)
        )
    }

    private fun trackPermissionsDialogIgnoreTapEvent() {
        // Grant and ignore taps share the CLICKED section, and only the extra tells them apart.
        trackerHelper.callTracker(
            accountId,
            MailListTrackerSections.AUTO_UPLOAD_PERMISSIONS_DIALOG_CLICKED,
            null,
            listOf(MailListTrackerSections.permissionDialogIgnoreTapExtra)
        )
    }

    companion object {
        const val TAG = "StoragePermissionRevokedDialog"
    }
}
