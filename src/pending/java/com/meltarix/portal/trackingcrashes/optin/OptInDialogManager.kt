/*
 * Shows the opt-in prompt either as a dialog or as a bottom sheet, each built with OptInBuilder
 * from resources read through the injected Context. Both methods first look up their tag in the
 * given FragmentManager and build nothing when a fragment with that tag is found, so calls made
 * while one is attached are ignored. The branded app name is formatted into the dialog's title and
 * message and into the bottom sheet's message.
 */
package com.meltarix.portal.trackingcrashes.optin

import android.content.Context
import android.content.res.Resources
import android.support.v4.app.FragmentManager

import com.meltarix.portal.android.optin.OptInBottomSheetFragment
import com.meltarix.portal.android.optin.OptInBuilder
import com.meltarix.portal.android.optin.OptInDialogFragment

import de.alritor.mobile.android.mail.R

import javax.inject.Inject

/**
 * Class responsible for showing the opt-in dialog and bottom sheet
 */
class OptInDialogManager
@Inject
constructor(
    val context: Context
) {

    // The simple class names serve as tags for both show() and the findFragmentByTag checks, so
    // each method can find the fragment it added before.
    private val BOTTOM_SHEET_TAG = OptInBottomSheetFragment::class.java.simpleName
    private val DIALOG_TAG = OptInDialogFragment::class.java.simpleName

    /**
     * Show a DialogFragment
     * @param fragmentManager the fragment manager to use
     */
    fun showDialog(fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
            val resources: Resources = context.resources
            val title = resources.getString(R.string.opt_in_dialog_title, getAppName(resources))
            val message = resources.getString(R.string.opt_in_dialog_text, getAppName(resources))

            // Only the dialog gets a checkbox text and an explicit false for cancelable.
            OptInBuilder()
                .setTitle(title)
                .setMessage(message)
                .setIconRes(R.drawable.ic_opt_in_icon_round)
                .setLinkText(R.string.opt_in_link_text)
                .setLinkAddress(R.string.privacy_url)
                .setPositiveButtonText(R.string.opt_in_dialog_button_pos)
                .setNegativeButtonText(R.string.opt_in_dialog_button_neg)
                .setCheckBoxText(R.string.default_opt_in_dialog_checkbox)
                .setCancelable(false)
                .buildDialog()
                .show(fragmentManager, DIALOG_TAG)
        }
    }

    /**
     * Show a BottomSheetDialogFragment
     * @param fragmentManager the fragment manager to use
     */
    fun showBottomSheet(fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag(BOTTOM_SHEET_TAG) == null) {
            val resources: Resources = context.resources
            val message = resources.getString(R.string.opt_in_bottom_sheet_text, getAppName(resources))

            // Here the title is a plain resource id, so it carries no app name.
            OptInBuilder()
                .setTitle(R.string.opt_in_bottom_sheet_title)
                .setMessage(message)
                .setIconRes(R.drawable.ic_opt_in_icon_round)
                .setLinkText(R.string.opt_in_link_text)
                .setLinkAddress(R.string.privacy_url)
                .setPositiveButtonText(R.string.opt_in_bottom_sheet_button_pos)
                .setNegativeButtonText(R.string.opt_in_bottom_sheet_button_neg)
                .buildBottomSheet()
                .show(fragmentManager, BOTTOM_SHEET_TAG)
        }
    }

    // Read from resources on every call, so showDialog reads it twice.
    private fun getAppName(resources: Resources) = resources.getString(R.string.branded_app_name)
}
