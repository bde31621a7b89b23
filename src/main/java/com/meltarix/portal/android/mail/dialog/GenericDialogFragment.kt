/*
 * Builds a Material alert dialog from an arguments bundle holding a title, a message, up to three
 * button texts and a cancelable flag. The companion's newInstance and getGenericArgsBundle
 * overloads write that bundle, turning string resource ids into text with a Context. onCreate
 * reads the bundle back into fields, and onCreateDialog assembles the dialog from them, adding
 * only the parts whose text is non-empty. Subclasses can supply a custom view and override the
 * three button callbacks, which run when the matching button is clicked.
 */
package com.meltarix.portal.android.mail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.lib.util.SoftwareKeyboardManager

open class GenericDialogFragment : AbstractDialogFragment() {

    /**
     * These stay null when there are no arguments, and a null or empty value leaves the matching
     * part out of the dialog.
     */
    private var title: String? = null
    private var message: String? = null
    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null
    private var neutralButtonText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to non-cancelable; the bundle can turn cancellation on, and getBoolean yields
        // false when the key is missing.
        isCancelable = false
        retainInstance = true

        val extras = arguments

        if (extras != null) {
            title = extras.getString(EXTRA_TITLE)
            message = extras.getString(EXTRA_MESSAGE)
            positiveButtonText = extras.getString(EXTRA_POSITIVE_BUTTON_TITLE)
            negativeButtonText = extras.getString(EXTRA_NEGATIVE_BUTTON_TITLE)
            neutralButtonText = extras.getString(EXTRA_NEUTRAL_BUTTON_TITLE)
            isCancelable = extras.getBoolean(EXTRA_CANCELABLE)
        }

        // Hides the soft keyboard from the host activity on every creation, before the dialog is
        // shown.
        SoftwareKeyboardManager.hideSoftwareKeyboard(activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The superclass dialog is created in every case but returned only when no activity is
        // attached; otherwise the built AlertDialog replaces it.
        val onCreateDialog = super.onCreateDialog(savedInstanceState)
        val fragmentActivity: FragmentActivity? = activity

        return if (fragmentActivity != null && shouldShowTheDialog()) {
            createDialog(fragmentActivity)
        } else onCreateDialog
    }

    private fun createDialog(fragmentActivity: FragmentActivity): AlertDialog {

        // Passes the fragment's theme, so a style set through DialogFragment.setStyle also applies
        // to the alert dialog.
        val dialogBuilder = MaterialAlertDialogBuilder(fragmentActivity, theme)

        if (!TextUtils.isEmpty(title)) {
            dialogBuilder.setTitle(title)
        }

        if (!TextUtils.isEmpty(message)) {
            dialogBuilder.setMessage(message)
        }

        // Buttons are added as negative, then neutral, then positive, each only if its text is
        // non-empty. A bundle built with resource id 0 therefore yields no such button. A click
        // runs the matching open callback, and the alert dialog then dismisses itself.
        if (!TextUtils.isEmpty(negativeButtonText)) {
            dialogBuilder.setNegativeButton(negativeButtonText) { _, _ -> onNegativeButtonClicked() }
        }

        if (!TextUtils.isEmpty(neutralButtonText)) {
            dialogBuilder.setNeutralButton(neutralButtonText) { _, _ -> onNeutralButtonClicked() }
        }

        if (!TextUtils.isEmpty(positiveButtonText)) {
            dialogBuilder.setPositiveButton(positiveButtonText) { _, _ -> onPositiveButtonClicked() }
        }

        // Cancelability is set on the builder and again on the created dialog, and outside touches
        // follow the same flag. With isCancelable false, neither back presses nor taps outside
        // close the dialog.
        dialogBuilder.setCancelable(isCancelable)

        // The base class returns null here, which leaves the dialog with only its text and
        // buttons.
        val customView = getCustomView()

        if (customView != null) {
            dialogBuilder.setView(customView)
        }

        val dialog = dialogBuilder.create()

        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(isCancelable)

        return dialog
    }

    /**
     * Fixed at true and private, so subclasses cannot suppress the dialog through it.
     */
    private fun shouldShowTheDialog(): Boolean = true

    open fun getCustomView(): View? = null

    /**
     * The button callbacks do nothing by default, so an unoverridden button only dismisses the
     * dialog.
     */
    open fun onPositiveButtonClicked() {}

    open fun onNeutralButtonClicked() {}

    open fun onNegativeButtonClicked() {}

    companion object {

        const val TAG = "GenericDialogFragment"

        private const val EXTRA_TITLE = "extra.title"
        private const val EXTRA_MESSAGE = "extra.message"
        private const val EXTRA_POSITIVE_BUTTON_TITLE = "extra.positive.button.title"
        private const val EXTRA_NEGATIVE_BUTTON_TITLE = "extra.negative.button.title"
        private const val EXTRA_NEUTRAL_BUTTON_TITLE = "extra.neutral.button.title"
        private const val EXTRA_CANCELABLE = "extra.cancelable"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            @StringRes title: Int,
            @StringRes message: Int,
            @StringRes positiveButtonText: Int,
            @StringRes negativeButtonText: Int,
            @StringRes neutralButtonText: Int = 0,
            cancelable: Boolean,
            context: Context
        ): GenericDialogFragment {
            val fragment = GenericDialogFragment()
            fragment.arguments = getGenericArgsBundle(
                title,
                message,
                positiveButtonText,
                negativeButtonText,
                neutralButtonText,
                cancelable,
                context
            )
            return fragment
        }

        /**
         * Takes the texts as given; null or empty strings are later skipped by createDialog.
         */
        @JvmStatic
        fun newInstance(
            title: String?,
            message: String?,
            positiveButtonText: String?,
            negativeButtonText: String?,
            neutralButtonText: String?,
            cancelable: Boolean
        ): GenericDialogFragment {
            val fragment = GenericDialogFragment()
            fragment.arguments = getGenericArgsBundle(
                title,
                message,
                positiveButtonText,
                negativeButtonText,
                neutralButtonText,
                cancelable
            )
            return fragment
        }

        @JvmStatic
        @JvmOverloads
        fun getGenericArgsBundle(
            @StringRes title: Int,
            @StringRes message: Int,
            @StringRes positiveButtonText: Int,
            @StringRes negativeButtonText: Int,
            @StringRes neutralButtonText: Int = 0,
            cancelable: Boolean,
            context: Context
        ): Bundle {
            // An id of 0 maps to null instead of being looked up, since 0 is never a valid
            // resource id. For example, neutralButtonText left at its default 0 produces no
            // neutral button.
            return getGenericArgsBundle(
                if (title == 0) null else context.getString(title),
                if (message == 0) null else context.getString(message),
                if (positiveButtonText == 0) null else context.getString(positiveButtonText),
                if (negativeButtonText == 0) null else context.getString(negativeButtonText),
                if (neutralButtonText == 0) null else context.getString(neutralButtonText),
                cancelable
            )
        }

        @JvmStatic
        @JvmOverloads
        fun getGenericArgsBundle(
            title: String?,
            message: String?,
            positiveButtonText: String?,
            negativeButtonText: String?,
            neutralButtonText: String? = null,
            cancelable: Boolean
        ): Bundle {
            // The keys written here are the private constants that onCreate reads. Null texts are
            // stored as null and come back as null, so those parts are left out.
            val bundle = Bundle()
            bundle.putString(EXTRA_TITLE, title)
            bundle.putString(EXTRA_MESSAGE, message)
            bundle.putString(EXTRA_POSITIVE_BUTTON_TITLE, positiveButtonText)
            bundle.putString(EXTRA_NEGATIVE_BUTTON_TITLE, negativeButtonText)
            bundle.putString(EXTRA_NEUTRAL_BUTTON_TITLE, neutralButtonText)
            bundle.putBoolean(EXTRA_CANCELABLE, cancelable)
            return bundle
        }
    }
}
