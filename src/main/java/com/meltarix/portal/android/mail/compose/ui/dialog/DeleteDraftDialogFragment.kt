package com.meltarix.portal.android.mail.compose.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.mail.compose.ComposeModule
import com.meltarix.portal.android.mail.compose.R

class DeleteDraftDialogFragment : DialogFragment() {

    private lateinit var checkbox: CheckBox

    // A lazy instance of the dialog preference
    private val deleteDraftDialogPreferences: DeleteDraftDialogPreferences by lazy {
        ComposeModule.getComposeComponent().deleteDraftDialogPreferences()
    }

    // The instance of the listener
    private var listener: Listener? = null

    // A custom dialog view that shows on the screen
    private val customView: View
        get() {
            // Each read of customView inflates a new layout and rebinds checkbox, so it must be
            // read only once per dialog, as onCreateDialog does.
            val inflater = LayoutInflater.from(context)
            val customView = inflater.inflate(R.layout.compose_dialog_delete_confirmation, null)
            checkbox = customView.findViewById(R.id.composeDontShowAgain)
            return customView
        }

    interface Listener {
        fun deleteDraft()
    }

    override fun onAttach(context: Context) {

        super.onAttach(context)
        // Check if this fragment's context implements the listener interface
        if (context is Listener) {
            listener = context
            // When the user has opted out of the confirmation, the draft is deleted right away and
            // the host activity finishes, without the dialog ever appearing.
            if (!deleteDraftDialogPreferences.showDeleteDraftDialog) {
                listener?.deleteDraft()
                dismiss()
                activity?.finish()
            }
            // Returning here skips the exception below, which is thrown only when the host context
            // does not implement Listener.
            return
        }

        // Fragment's context does not implement the required interface.
        throw IllegalStateException("OnDraftChangedListener is not implemented")
    }

    /**
     * Called when the positive button is clicked
     * Deletes the current draft
     * If the checkbox is checked, the user prefers not to be asked again and
     * the dialog should not be shown on next user interactions with the same action
     */
    private fun onPositiveButtonClicked() {
        listener?.deleteDraft()
        // The preference is written after deleteDraft, storing the inverse of the checkbox:
        // checked means do not ask again.
        deleteDraftDialogPreferences.showDeleteDraftDialog = !checkbox.isChecked
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val resources = requireContext().resources

        val builder = MaterialAlertDialogBuilder(
            requireActivity()
        )

        builder.setTitle(resources.getString(R.string.compose_dialog_confirm_delete_title))
        builder.setMessage(resources.getString(R.string.compose_dialog_confirm_delete_message))
        builder.setNegativeButton(resources.getString(R.string.compose_dialog_confirm_delete_cancel_button)) { _, _ ->
            dismiss()
        }
        // Delete the current draft
        builder.setPositiveButton(resources.getString(R.string.compose_dialog_confirm_delete_confirm_button)) { _, _ ->
            onPositiveButtonClicked()
        }

        // Cancelling is disabled on the builder and on the dialog, and touches outside are
        // ignored, so the user must choose one of the two buttons.
        builder.setCancelable(false)
        // Show a custom view with checkbox to not ask the user again
        builder.setView(customView)
        val dialog = builder.create()
        // The fragment wraps this dialog, so cancelable is also set on it directly.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    companion object {
        const val TAG = "DeleteDraftDialogFragment"
        fun newInstance(): DeleteDraftDialogFragment {
            return DeleteDraftDialogFragment()
        }
    }
}
