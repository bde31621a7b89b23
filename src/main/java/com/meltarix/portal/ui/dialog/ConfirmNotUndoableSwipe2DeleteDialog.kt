/*
 * Confirms a swipe deletion that cannot be undone, and reports the outcome for one mail id to the
 * host. newInstance puts the texts and the mail id into the arguments, and keeps the
 * never-show-again callback in a field. onAttach takes the parent fragment, or else the context,
 * as the listener. On confirm, the callback runs if the checkbox is ticked, and then
 * swipeConfirmed is called. The negative button and cancel both go through cancelDeletion to
 * abortDeletion.
 */
package com.meltarix.portal.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.android.mail.dialog.GenericDialogFragment
import timber.log.Timber

class ConfirmNotUndoableSwipe2DeleteDialog : GenericDialogFragment() {

    private lateinit var checkbox: CheckBox
    private lateinit var listener: OnConfirmUndoableSwipe
    /**
     * The callback is set only through newInstance and is not saved in the arguments. After the
     * fragment is recreated it is uninitialized, and a checked confirm does not run it.
     */
    private lateinit var neverShowAgainCallback: Runnable

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred over the context. If neither implements
        // OnConfirmUndoableSwipe, only an error is logged.
        listener = when {
            parentFragment is OnConfirmUndoableSwipe -> {
                parentFragment as OnConfirmUndoableSwipe
            }

            context is OnConfirmUndoableSwipe -> {
                context
            }

            else -> {
                Timber.e("OnDeleteDialogListener not implemented")
                return
            }
        }
    }

    override fun onPositiveButtonClicked() {
        super.onPositiveButtonClicked()
        // The never-show choice is applied first, and then the listener gets the mail id. If there
        // are no arguments, only the first step happens.
        maybeDoNotShowAgain()
        arguments
            ?.apply { listener.swipeConfirmed(getLong(MAIL_ID_ARG)) }
    }

    override fun onNegativeButtonClicked() {
        super.onNegativeButtonClicked()
        cancelDeletion()
    }

    /**
     * Treated the same as the negative button: abortDeletion is reported for the mail id.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelDeletion()
    }

    /**
     * Bundle.getLong returns 0 when MAIL_ID_ARG is absent, so the abort then carries id 0.
     */
    private fun cancelDeletion() {
        arguments
            ?.apply {
                listener.abortDeletion(getLong(MAIL_ID_ARG))
            }
    }

    override fun getCustomView(): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.compose_dialog_delete_confirmation, null)
        checkbox = view.findViewById<View>(R.id.composeDontShowAgain) as CheckBox
        return view
    }

    private fun maybeDoNotShowAgain() {
        // Requires both a ticked checkbox and an initialized callback. The isInitialized check
        // avoids an UninitializedPropertyAccessException when the callback was lost.
        if (this.checkbox.isChecked && ::neverShowAgainCallback.isInitialized) {
            neverShowAgainCallback.run()
        }
    }

    companion object {
        const val TAG: String = "ConfirmNotUndoableSwipe2DeleteDialog"
        private const val MAIL_ID_ARG = "mailId"

        @JvmStatic
        fun newInstance(
            context: Context,
            mailId: Long,
            neverShowAgainCallback: Runnable
        ): ConfirmNotUndoableSwipe2DeleteDialog {
            val dialog = ConfirmNotUndoableSwipe2DeleteDialog()
            dialog.neverShowAgainCallback = neverShowAgainCallback
            val bundle = getGenericArgsBundle(
                com.meltarix.portal.mail.maillist.R.string.confirm_not_undoable_swipe_delete_dialog_title,
                com.meltarix.portal.mail.maillist.R.string.confirm_not_undoable_swipe_delete_dialog_message,
                com.meltarix.portal.mail.maillist.R.string.confirm_not_undoable_swipe_delete_dialog_positive_button,
                com.meltarix.portal.mail.maillist.R.string.confirm_not_undoable_swipe_delete_dialog_negative_button,
                cancelable = false,
                context = context
            )
            bundle.putLong(MAIL_ID_ARG, mailId)
            dialog.arguments = bundle
            return dialog
        }
    }
}
