/*
 * Shows a two-button dialog over a host activity that must implement
 * SmartInboxSettingsOverviewActivityCallback, and sends each button press to that callback.
 * newInstance stores the message, the button texts and an optional Intent in the arguments.
 * onCreate reads the Intent back and binds the callback, so both button handlers depend on
 * onCreate having run first.
 */
package com.meltarix.portal.ui.smartinbox

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.annotation.StringRes

import com.meltarix.portal.android.mail.dialog.GenericDialogFragment
import com.meltarix.portal.mail.R

const val SmartInboxSettingsDialogFragmentTag = "SmartInboxSettingsDialogFragment"
private const val INTENT_TO_OPEN = "INTENT_TO_OPEN"

class SmartInboxSettingsDialogFragment : GenericDialogFragment() {
    private var intentToOpen: Intent? = null
    private lateinit var activityCallback: SmartInboxSettingsOverviewActivityCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intentToOpen = arguments?.getParcelable(INTENT_TO_OPEN)
        // Throws IllegalStateException when the host lacks the callback, because the lateinit
        // field would otherwise still be unset at the first button click.
        requireActivity().let {
            if (it is SmartInboxSettingsOverviewActivityCallback) {
                activityCallback = it
            } else {
                error("Parent activity has to implement SmartInboxSettingsOverviewActivityCallback")
            }
        }
    }

    override fun onPositiveButtonClicked() {
        super.onPositiveButtonClicked()
        activityCallback.discardDialog()
        // With an Intent, the dialog starts it and does not dismiss itself here; without one, it
        // only dismisses.
        intentToOpen?.let {
            startActivity(it)
        } ?: run {
            dismiss()
        }
    }

    override fun onNegativeButtonClicked() {
        super.onNegativeButtonClicked()
        activityCallback.resetPermissions()
        activityCallback.goBack()
    }

    companion object {

        @JvmStatic
        fun newInstance(
            @StringRes dialogMessageRes: Int,
            intent: Intent? = null,
            context: Context,
        ): SmartInboxSettingsDialogFragment {
            val fragment = SmartInboxSettingsDialogFragment()

            val genericArgsBundle = getGenericArgsBundle(
                title = 0, message = dialogMessageRes,
                positiveButtonText = R.string.smart_inbox_settings_dialog_positive_text,
                negativeButtonText =  R.string.smart_inbox_settings_dialog_negative_text,
                cancelable = false,
                context = context
            )
            // A null intent is stored as it is and read back as null in onCreate, which sends the
            // positive button down the dismiss branch.
            genericArgsBundle.putParcelable(INTENT_TO_OPEN, intent)
            fragment.arguments = genericArgsBundle
            return fragment
        }
    }
}
