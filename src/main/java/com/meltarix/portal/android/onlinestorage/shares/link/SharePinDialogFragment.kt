/*
 * Shows a dialog that asks for the PIN of a protected share link and reports the result to its
 * parent fragment through Callback. That parent must implement Callback, and it gets either
 * onPinEntered with the typed text or onCanceled. After a submit the button stays disabled. The
 * owner calls setWrongPinUI when the PIN is rejected, which shows the error and enables the button
 * again. The Mode argument lets a new dialog open directly in that wrong-PIN state.
 */
package com.meltarix.portal.android.onlinestorage.shares.link

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager
import com.meltarix.portal.android.onlinestorage.module.R

class SharePinDialogFragment : DialogFragment() {

    /**
     * Implemented by the parent fragment; onPinEntered always receives non-empty text, and
     * onCanceled is invoked from the close button and the dismiss listener.
     */
    interface Callback {
        fun onPinEntered(pin: String)
        fun onCanceled()
    }

    /**
     * Passed as its Int value through the arguments bundle; 1 shows the plain prompt, and 2
     * applies the wrong-PIN state as soon as the views are bound.
     */
    enum class Mode(val value: Int) {
        PIN(1),
        WRONG_PIN(2)
    }

    private lateinit var sharePinDialogCallback: Callback
    private lateinit var editTextPinContainer: TextInputLayout
    private lateinit var editTextPin: EditText
    private lateinit var buttonSubmit: Button

    @Suppress("MagicNumber")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing bundle or key falls back to PIN, so newInstance() with no argument and a bare
        // instance behave alike.
        val mode = arguments?.getInt(ARG_MODE, Mode.PIN.value) ?: Mode.PIN.value
        // The dialog must be shown as a child of a fragment implementing Callback; otherwise the
        // !! or the cast throws here while the dialog is being created.
        sharePinDialogCallback = parentFragment!! as Callback

        // Inflated without a parent because the builder installs it as the dialog content.
        val shareDialogView = layoutInflater.inflate(R.layout.cloud_dialog_share_pin, null)
        bindViews(shareDialogView, mode)

        return MaterialAlertDialogBuilder(
            requireActivity(),
            android.R.style.ThemeOverlay_Material_Dialog_Alert
        )
            .setView(shareDialogView)
            .setBackground(
                AppCompatResources.getDrawable(
                    ContextThemeWrapper(requireContext(), R.style.Cloud_ThemeOverlay_CornerSize),
                    R.drawable.cloud_backup_dialog_background
                )
            )
            .setOnDismissListener {
                sharePinDialogCallback.onCanceled()
            }

            .create()
    }

    @Suppress("MagicNumber")
    private fun bindViews(
        dialogView: View,
        mode: Int
    ) {
        editTextPinContainer = dialogView.findViewById(R.id.edittext_pin_password_container)
        editTextPin = dialogView.findViewById(R.id.edittext_password)
        // The flag keeps the keyboard from switching to a fullscreen editor, and the Done action
        // feeds the same submit path as the button.
        editTextPin.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
        editTextPin.setOnEditorActionListener { _, actionId, _ ->
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                positiveButtonClicked()
                true
            } else {
                false
            }
        }
        editTextPin.requestFocus()
        editTextPin.requestFocusFromTouch()
        dialogView
            .findViewById<ImageButton>(R.id.button_pin_close)
            .setOnClickListener {
                // Cancels before dismissing; allowing state loss lets the close button work even
                // after the host state has been saved.
                sharePinDialogCallback.onCanceled()
                dismissAllowingStateLoss()
            }
        buttonSubmit = dialogView.findViewById(R.id.button_pin_submit)
        buttonSubmit.setOnClickListener { positiveButtonClicked() }
        // buttonSubmit is assigned above because setWrongPinUI enables it and would otherwise hit
        // an uninitialized lateinit.
        if (mode == Mode.WRONG_PIN.value) {
            setWrongPinUI()
        }
        SoftwareKeyboardManager.showSoftwareKeyboard(requireContext(), editTextPin)
    }

    private fun positiveButtonClicked() {
        // An empty field is ignored, so neither the Done key nor the submit button ever reports an
        // empty PIN; while the button is disabled, a submit from either is ignored too.
        if (buttonSubmit.isEnabled && editTextPin.text.isNotEmpty()) {
            buttonSubmit.isEnabled = false
            sharePinDialogCallback.onPinEntered(editTextPin.text.toString())
        }
    }

    @Suppress("MagicNumber")
    fun setWrongPinUI() {
        buttonSubmit.isEnabled = true
        val shake: Animation = AnimationUtils.loadAnimation(context, R.anim.cloud_shake)
        editTextPinContainer.startAnimation(shake)
        editTextPinContainer.error = getString(R.string.cloud_external_share_dialog_wrong_pin)
        editTextPinContainer.errorIconDrawable = null
        editTextPinContainer.hint = ""
    }

    companion object {
        const val TAG = "SharePinDialogFragment"
        private const val ARG_MODE = "mode"

        /**
         * isCancelable is false, so back and outside touches do nothing and only the close button
         * or the owner ends the dialog.
         */
        fun newInstance(mode: Int = Mode.PIN.value): SharePinDialogFragment {
            return SharePinDialogFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putInt(ARG_MODE, mode)
                }
                isCancelable = false
            }
        }
    }
}
