/*
 * Shows a bottom sheet of compose options (read receipt, priority, save draft, delete) and passes
 * each choice to the host activity, which must implement OverflowMenuBottomSheetDialogListener.
 * onCreateView reads the activity's current read receipt, priority and draft-button visibility to
 * set up the controls. It then wires each label and its control to the same handler. A priority
 * click updates the three radio buttons here before telling the listener. Save draft and delete
 * tell the listener and then dismiss the sheet, which opens fully expanded and skips the collapsed
 * state.
 */
package com.meltarix.portal.android.mail.compose.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority

class OverflowMenuBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Assigned from the host activity in onCreateView; every click handler and setUpInitialValues
     * read it, so none of them may run before that.
     */
    private lateinit var listener: OverflowMenuBottomSheetDialogListener

    private lateinit var readReceiptCheckBox: CheckBox
    private lateinit var priorityLowRadio: RadioButton
    private lateinit var priorityNormalRadio: RadioButton
    private lateinit var priorityHighRadio: RadioButton
    private lateinit var saveDraftGroup: Group

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the soft keyboard hidden while the sheet is shown.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        val activity = (activity as? OverflowMenuBottomSheetDialogListener)
        // Throws IllegalArgumentException with this message when the host activity does not
        // implement the listener.
        requireNotNull(activity) { "The activity of this view must implement ${OverflowMenuBottomSheetDialogListener::class.java.simpleName}" }
        listener = activity

        val view = layoutInflater.inflate(R.layout.compose_bottom_sheet_overflow_menu, null)

        // The label forwards to the checkbox's performClick, so the box toggles and its own
        // listener reports the state; the lambda reads readReceiptCheckBox only when tapped, after
        // it is assigned below.
        setOnClickListenerForView(view, R.id.composeReadReceiptTextView) {
            readReceiptCheckBox.performClick()
        }

        readReceiptCheckBox = view.findViewById<CheckBox>(R.id.composeReadReceiptCheckBox).apply {
            setOnClickListener {
                // By the time the click listener runs the box has already toggled, so isChecked is
                // the new state.
                listener.onSetReadReceipt(readReceiptCheckBox.isChecked)
            }
        }

        // Labels and radio buttons call the same onClickPriority, so tapping either one selects
        // that priority.
        setOnClickListenerForView(view, R.id.composePriorityLowTextView) {
            onClickPriority(ComposeMailPriority.LOW)
        }
        setOnClickListenerForView(view, R.id.composePriorityNormalTextView) {
            onClickPriority(ComposeMailPriority.NORMAL)
        }
        setOnClickListenerForView(view, R.id.composePriorityHighTextView) {
            onClickPriority(ComposeMailPriority.HIGH)
        }

        priorityLowRadio = view.findViewById<RadioButton>(R.id.composePriorityLowRadio).apply {
            setOnClickListener { onClickPriority(ComposeMailPriority.LOW) }
        }
        priorityNormalRadio = view.findViewById<RadioButton>(R.id.composePriorityNormalRadio).apply {
            setOnClickListener { onClickPriority(ComposeMailPriority.NORMAL) }
        }
        priorityHighRadio = view.findViewById<RadioButton>(R.id.composePriorityHighRadio).apply {
            setOnClickListener { onClickPriority(ComposeMailPriority.HIGH) }
        }

        saveDraftGroup = view.findViewById(R.id.composeSaveDraftGroup)
        setOnClickListenerForView(view, R.id.composeSaveDraftTextView) { onClickSaveDraft() }

        setOnClickListenerForView(view, R.id.composeDeleteTextView) { onClickDelete() }

        // Must follow all the lookups above, since it writes into the lateinit view fields.
        setUpInitialValues(
            isActiveReadReceipt = listener.isActiveReadReceipt,
            mailPriority = listener.mailPriority,
            isSaveAsDraftVisible = listener.isSaveAsDraftVisible,
        )

        dialog?.setOnShowListener {
            // The inflated view's parent is the sheet container that BottomSheetBehavior is
            // attached to; it is read here, once the dialog is showing.
            val bottomSheet = view.parent as View
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed, dragging down hides the sheet instead of stopping at a collapsed
            // height.
            behavior.skipCollapsed = true
        }

        return view
    }

    private fun setUpInitialValues(isActiveReadReceipt: Boolean, mailPriority: ComposeMailPriority, isSaveAsDraftVisible: Boolean) {
        readReceiptCheckBox.isChecked = isActiveReadReceipt
        updateRadioButtons(mailPriority)
        saveDraftGroup.isVisible = isSaveAsDraftVisible
    }

    /**
     * Each radio compares against one value, so for LOW, NORMAL or HIGH exactly one is checked;
     * HIGH gives false, false, true.
     */
    private fun updateRadioButtons(mailPriority: ComposeMailPriority) {
        priorityLowRadio.isChecked = (mailPriority == ComposeMailPriority.LOW)
        priorityNormalRadio.isChecked = (mailPriority == ComposeMailPriority.NORMAL)
        priorityHighRadio.isChecked = (mailPriority == ComposeMailPriority.HIGH)
    }

    private fun onClickPriority(newPriority: ComposeMailPriority) {
        updateRadioButtons(newPriority)
        listener.onSetMailPriority(newPriority)
    }

    /**
     * The listener is told first, then the sheet closes.
     */
    private fun onClickDelete() {
        listener.onClickDelete()
        dismiss()
    }

    private fun onClickSaveDraft() {
        listener.onClickSaveDraft()
        dismiss()
    }

    /**
     * The parameter named listener shadows the field, so inside this method it is the click
     * lambda, not the activity.
     */
    private fun setOnClickListenerForView(view: View, viewId: Int, listener: () -> Unit) {
        view.findViewById<View>(viewId).apply {
            setOnClickListener { listener() }
        }
    }

    companion object {
        const val TAG = "OverflowMenuBottomSheetDialog"
    }
}
