/*
 * Shows the opt-in prompt either as a dialog or as a bottom sheet, each assembled with
 * OptInBuilder from string and drawable resources and attached to the caller's FragmentManager
 * under a fixed tag. Before building, each method looks up its own tag in that manager, so
 * repeated calls while a prompt is still attached do nothing. The two variants share the icon,
 * link text and link address but use their own title, message and button texts. Only the dialog
 * sets a checkbox text and is made non-cancelable.
 */
package com.meltarix.portal.mobilemessenger.library.manager

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.meltarix.portal.android.optin.OptInBuilder
import com.meltarix.portal.mobilemessenger.library.R
import javax.inject.Inject

class OptInDialogManagerImpl @Inject constructor(val context: Context) : OptInDialogManager {

    override fun showDialog(fragmentManager: FragmentManager) {
        // Skipping when the tag is already found keeps repeated calls from stacking a second
        // dialog on top of the first.
        if (fragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
            OptInBuilder()
                .setTitle(R.string.msg_opt_in_dialog_title)
                .setMessage(R.string.msg_opt_in_dialog_text)
                .setIconRes(R.drawable.ic_freemessage_crash_dialog)
                .setLinkText(R.string.msg_opt_in_dialog_link_text)
                .setLinkAddress(R.string.registration_legalNoteLink)
                .setPositiveButtonText(R.string.msg_opt_in_dialog_button_pos)
                .setNegativeButtonText(R.string.msg_opt_in_dialog_button_neg)
                .setCheckBoxText(R.string.default_opt_in_dialog_checkbox)
                .setCancelable(false)
                .buildDialog()
                .show(fragmentManager, DIALOG_TAG)
        }
    }

    override fun showBottomSheet(fragmentManager: FragmentManager) {
        // Same guard as the dialog, but keyed by its own tag, so a dialog and a bottom sheet can
        // be shown together.
        if (fragmentManager.findFragmentByTag(BOTTOM_SHEET_TAG) == null) {
            OptInBuilder()
                .setTitle(R.string.msg_opt_in_dialog_bottom_sheet_title)
                .setMessage(R.string.msg_opt_in_dialog_bottom_sheet_text)
                .setIconRes(R.drawable.ic_freemessage_crash_dialog)
                .setLinkText(R.string.msg_opt_in_dialog_link_text)
                .setLinkAddress(R.string.registration_legalNoteLink)
                .setPositiveButtonText(R.string.msg_opt_in_dialog_bottom_sheet_button_pos)
                .setNegativeButtonText(R.string.msg_opt_in_dialog_bottom_sheet_button_neg)
                .buildBottomSheet()
                .show(fragmentManager, BOTTOM_SHEET_TAG)
        }
    }

    /**
     * Each show call and its lookup must use the same constant, or the duplicate check never
     * matches.
     */
    companion object {

        private const val DIALOG_TAG = "OptInDialogFragment"
        private const val BOTTOM_SHEET_TAG = "OptInBottomSheetFragment"
    }
}
