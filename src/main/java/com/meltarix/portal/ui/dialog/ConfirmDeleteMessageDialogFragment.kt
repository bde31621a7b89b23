/*
 * Asks the user to confirm deleting the selected mails, and can remember a "don't show again"
 * choice. newInstance stores the dialog texts through getGenericArgsBundle, together with whether
 * the mail is a draft. onCreate reads that flag and opens two preference stores, and onAttach
 * picks the parent fragment, or else the host context, as the listener. On confirm, the listener
 * deletes the mails, and then the checkbox from getCustomView decides whether the draft preference
 * or the general confirmation preference is switched off.
 */
package com.meltarix.portal.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences
import com.meltarix.portal.android.mail.dialog.GenericDialogFragment
import timber.log.Timber

class ConfirmDeleteMessageDialogFragment : GenericDialogFragment() {

    private lateinit var deleteDraftDialogPreferences: DeleteDraftDialogPreferences
    private lateinit var confirmDeletePreferences: ConfirmDeletePreferences
    /**
     * Set when getCustomView inflates the layout, and read only on confirm.
     */
    private var checkbox: CheckBox? = null
    private lateinit var listener: OnDeleteDialogListener
    /**
     * Chooses which of the two preference stores a checked box turns off; it stays false when the
     * argument is missing.
     */
    private var isDraft: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deleteDraftDialogPreferences = DeleteDraftDialogPreferences(requireContext().applicationContext)
        confirmDeletePreferences = ConfirmDeletePreferences(requireContext().applicationContext)
        arguments?.let {
            if (it.containsKey(EXTRA_MESSAGE_IS_DRAFT)) {
                isDraft = it.getBoolean(EXTRA_MESSAGE_IS_DRAFT)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment wins over the host context when both implement the listener. With
        // neither, an error is logged and listener stays unassigned.
        listener = when {
            parentFragment is OnDeleteDialogListener -> {
                parentFragment as OnDeleteDialogListener
            }

            context is OnDeleteDialogListener -> {
                context
            }

            else -> {
                Timber.e("OnDeleteDialogListener not implemented")
                return
            }
        }
    }

    /**
     * Deletion is requested first, and the "don't show again" choice is stored only after the
     * listener has run.
     */
    override fun onPositiveButtonClicked() {
        super.onPositiveButtonClicked()
        listener.directlyDeleteSelectedMails()
        maybeDoNotShowAgain()
    }

    override fun getCustomView(): View {
        // Uses the compose module's confirmation layout, which holds the composeDontShowAgain
        // checkbox.
        val view = LayoutInflater.from(activity).inflate(R.layout.compose_dialog_delete_confirmation, null)
        checkbox = view.findViewById<View>(R.id.composeDontShowAgain) as CheckBox?
        return view
    }

    /**
     * An unchecked box leaves both preferences as they are. A checked box turns off only the
     * preference matching isDraft; for a draft, showDeleteDraftDialog becomes false.
     */
    private fun maybeDoNotShowAgain() {
        if (this.checkbox!!.isChecked) {
            if (this.isDraft) {
                deleteDraftDialogPreferences.showDeleteDraftDialog = false
            } else {
                confirmDeletePreferences.showDeleteConfirmation = false
            }
        }
    }

    interface OnDeleteDialogListener {
        fun directlyDeleteSelectedMails()
    }

    companion object {
        private const val EXTRA_MESSAGE_IS_DRAFT = "extra.messageIsDraft"
        const val TAG: String = "ConfirmDeleteMessageDialogFragment"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            isDraft: Boolean,
            context: Context,
            moreThanOneSelected: Boolean = false
        ): ConfirmDeleteMessageDialogFragment {
            val dialog: ConfirmDeleteMessageDialogFragment = ConfirmDeleteMessageDialogFragment()
            val bundle = if (moreThanOneSelected) {
                getGenericArgsBundle(
                    com.meltarix.portal.mail.maillist.R.string.dialog_confirm_delete_title,
                    com.meltarix.portal.mail.maillist.R.string.dialog_confirm_delete_messages,
                    com.meltarix.portal.mail.maillist.R.string.dialog_confirm_delete_confirm_button,
                    com.meltarix.portal.mail.maillist.R.string.dialog_confirm_delete_cancel_button,
                    cancelable = false,
                    context = context
                )
            } else {
                getGenericArgsBundle(
                    com.meltarix.portal.mail.maillist.R.string.dialog_confirm_delete_title,
                    com.meltarix.portal.mail.maillist.R.string.dialog_confirm_delete_message,
                    com.meltarix.portal.mail.maillist.R.string.dialog_confirm_delete_confirm_button,
                    com.meltarix.portal.mail.maillist.R.string.dialog_confirm_delete_cancel_button,
                    cancelable = false,
                    context = context
                )
            }
            // Added to the same bundle as the generic dialog arguments, so one arguments object
            // carries both.
            bundle.putBoolean(EXTRA_MESSAGE_IS_DRAFT, isDraft)
            dialog.arguments = bundle
            return dialog
        }
    }
}
