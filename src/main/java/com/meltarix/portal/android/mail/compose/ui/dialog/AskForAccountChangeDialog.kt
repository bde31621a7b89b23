/*
 * Shows a confirmation dialog before the compose screen switches to another sending identity, a
 * switch that discards attachments. The identity travels in the fragment arguments set by
 * newInstance, so it survives recreation. On confirm the dialog dismisses itself and then passes
 * that identity to the host activity. The activity must implement AskForAccountChangeResult.
 */
package com.meltarix.portal.android.mail.compose.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity

private const val EXTRA_IDENTITY_KEY = "identity"
const val ASK_FOR_ACCOUNT_CHANGE_DIALOG_TAG = "AskForAccountChangeDialog"

class AskForAccountChangeDialog : DialogFragment() {

    companion object {
        fun newInstance(composeIdentity: ComposeIdentity): AskForAccountChangeDialog {
            val args = Bundle()
            args.putParcelable(EXTRA_IDENTITY_KEY, composeIdentity)
            val fragment = AskForAccountChangeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var askForAccountChangeResult: AskForAccountChangeResult

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException when the host activity does not implement
        // AskForAccountChangeResult, so the dialog cannot be shown from any other host.
        askForAccountChangeResult = requireActivity() as AskForAccountChangeResult
        val identity = requireArguments().getParcelable<ComposeIdentity>(EXTRA_IDENTITY_KEY)
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.compose_dialog_ask_for_account_change_title)
            .setMessage(R.string.compose_dialog_ask_for_account_change_text)
            .setPositiveButton(R.string.compose_dialog_ask_for_account_change_positive_button_text) { _, _ ->
                dismissAllowingStateLoss()
                // The identity is null when the arguments lack the key, for example when
                // newInstance was bypassed; confirming then only closes the dialog.
                if (identity != null) {
                    askForAccountChangeResult.changeAccountAndDiscardAttachments(identity)
                }
            }
            .setNegativeButton(
                R.string.compose_dialog_ask_for_account_change_negative_button_text
            ) { _, _ ->
                dismissAllowingStateLoss()
            }

        return builder.create()
    }

    interface AskForAccountChangeResult {
        fun changeAccountAndDiscardAttachments(composeIdentity: ComposeIdentity)
    }
}
