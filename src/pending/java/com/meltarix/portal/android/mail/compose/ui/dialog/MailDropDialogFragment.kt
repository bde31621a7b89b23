/*
 * Shows a Material alert dialog that cannot be cancelled, with a Compose MailDropDialog as its
 * body. Each of the two choices reports to the hosting context through Callback and then
 * dismisses, while a dismiss request only closes the dialog.
 */
package com.meltarix.portal.android.mail.compose.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.MailDropDialog

class MailDropDialogFragment : DialogFragment() {
    interface Callback {
        fun onAttachmentClicked()
        fun onShareLinkClicked()
    }

    /**
     * Each read builds a new ComposeView; onCreateDialog reads it once each time the dialog is
     * created.
     */
    private val contentView: View
        get() {
            // The host context must implement Callback; otherwise this cast throws
            // ClassCastException while the dialog is being built.
            val callback = requireContext() as Callback
            return ComposeView(requireContext()).apply {
                // Disposes the composition when the view tree's lifecycle is destroyed, so it
                // lives only as long as the dialog's view.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    LooksTheme {
                        MailDropDialog(
                            onShareLinkClick = {
                                callback.onShareLinkClicked()
                                dismiss()
                            },
                            onAttachmentClick = {
                                callback.onAttachmentClicked()
                                dismiss()
                            },
                            onDismissRequest = {
                                dismiss()
                            }
                        )
                    }
                }
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireActivity())
            .setView(contentView)
            .create()
            .also {
                // Both flags are set so that back presses and outside taps cannot close the
                // dialog; only the dialog's own actions dismiss it.
                isCancelable = false
                it.setCanceledOnTouchOutside(false)
            }
    }
}
