/*
 * Shows a Material alert dialog in which the user sets, changes or removes a share PIN, laid out
 * according to a PinDialogState passed in the arguments bundle. onCreateDialog reads that state
 * and binds the views, and only then calls setUpDialog, which writes to those lateinit views. The
 * apply button, the keyboard Done action and the remove button all report to the hosting activity,
 * which must implement Callback. The activity can push validation text back through setError, and
 * every dismissal is reported to it too.
 */
package com.meltarix.portal.android.onlinestorage.shares.detail

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Bundle key that newInstance writes and onCreateDialog reads back.
 */
private const val ARG_DIALOG_STATE = "dialog_state"

class ModifyPasswordDialogFragment : DialogFragment() {

    private lateinit var etPin: EditText
    private lateinit var etPinContainer: TextInputLayout
    private lateinit var btnRemovePin: Button
    private lateinit var dialogState: PinDialogState
    private lateinit var tvDialogTitle: TextView
    private lateinit var tvPinRequired: TextView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireActivity()).cloneInContext(requireContext())
        val rootView = inflater.inflate(R.layout.cloud_dialog_modify_share_pin, null)

        // The !! throws if the fragment was not created through newInstance, because then no state
        // argument exists.
        dialogState = arguments?.getParcelable<PinDialogState>(ARG_DIALOG_STATE)!!
        etPin = rootView.findViewById(R.id.et_pin)
        etPinContainer = rootView.findViewById(R.id.edittext_pin_password_container)
        rootView.findViewById<View>(R.id.btn_pin_close).setOnClickListener { dismiss() }
        rootView.findViewById<View>(R.id.btn_pin_apply).setOnClickListener { onApplyClicked() }
        btnRemovePin = rootView.findViewById(R.id.btn_pin_remove)
        tvDialogTitle = rootView.findViewById(R.id.tv_pin_dialog_title)
        tvPinRequired = rootView.findViewById(R.id.tv_pin_required)

        // Must run after the findViewById calls above, since it touches the lateinit views they
        // assign.
        setUpDialog()

        val pinModifyDialog = MaterialAlertDialogBuilder(requireActivity())
            .setView(rootView)
            .setBackground(
                AppCompatResources.getDrawable(
                    ContextThemeWrapper(requireContext(), R.style.Cloud_ThemeOverlay_CornerSize),
                    R.drawable.cloud_backup_dialog_background,
                ),
            )

        setupEditorActionListener()

        return pinModifyDialog.create()
    }

    /**
     * Example: ReadableShare(true) shows the edit title with an active remove button,
     * ReadableShare(false) shows the new title with remove hidden, and WritableShare always hides
     * remove and shows the required notice. HideDialog leaves the layout defaults.
     */
    private fun setUpDialog() {
        val titleId: Int
        when (val currentState = dialogState) {
            PinDialogState.HideDialog -> Unit
            is PinDialogState.ReadableShare -> {
                tvPinRequired.isVisible = false
                if (currentState.hasPin) {
                    btnRemovePin.setOnClickListener { onRemoveClicked() }
                } else {
                    btnRemovePin.isVisible = false
                }
                titleId = if (currentState.hasPin) {
                    R.string.cloud_share_pin_dialog_title_edit
                } else {
                    R.string.cloud_share_pin_dialog_title_new
                }
                tvDialogTitle.setText(titleId)
            }
            is PinDialogState.WritableShare -> {
                btnRemovePin.isVisible = false
                tvPinRequired.isVisible = true
                titleId = if (currentState.hasPin) {
                    R.string.cloud_share_pin_dialog_title_edit
                } else {
                    R.string.cloud_share_pin_dialog_title_pin_required
                }
                tvDialogTitle.setText(titleId)
            }
        }
        // Read from the sealed base so the hint is set for every state; HideDialog has hasPin
        // false and gets the new-PIN hint.
        if (dialogState.hasPin) {
            etPinContainer.setHint(R.string.cloud_share_pin_dialog_title_edit_hint)
        } else {
            etPinContainer.setHint(R.string.cloud_share_pin_dialog_title_new_hint)
        }
    }

    private fun setupEditorActionListener() {
        // Done gives the keyboard a finish key, and NO_EXTRACT_UI stops it from taking over the
        // screen with its own edit field.
        etPin.imeOptions = EditorInfo.IME_ACTION_DONE or
            EditorInfo.IME_FLAG_NO_EXTRACT_UI
        etPin.setOnEditorActionListener(OnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    onApplyClicked()
                    // Returning true marks the Done action as handled after applying.
                    true
                }

                else -> false
            }
        })
    }

    /**
     * A null argument clears the error. Calling this before onCreateDialog has bound the views
     * throws, because etPinContainer is lateinit.
     */
    fun setError(error: String?) {
        etPinContainer.error = error
    }

    private fun onRemoveClicked() {
        callback().onRemovePin()
    }

    private fun onApplyClicked() {
        // The raw text is forwarded without trimming or checks; the receiver decides whether it is
        // acceptable.
        callback().onNewPin(etPin.text.toString())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on each dismissal, including the close button's dismiss(), so the activity always
        // hears that the dialog went away.
        callback().onPinDialogDismissed()
    }

    /**
     * Throws if the fragment is not attached to an activity or if the activity does not implement
     * Callback.
     */
    private fun callback(): Callback = activity as Callback

    interface Callback {
        fun onNewPin(pin: String)
        fun onRemovePin()
        fun onPinDialogDismissed()
    }

    companion object {
        /**
         * The intended way to create the dialog, because onCreateDialog requires the state
         * argument; the state is Parcelable, which lets bundleOf store it.
         */
        @JvmStatic
        fun newInstance(state: PinDialogState): ModifyPasswordDialogFragment = ModifyPasswordDialogFragment()
            .apply {
                arguments = bundleOf(
                    ARG_DIALOG_STATE to state,
                )
            }
    }
}
