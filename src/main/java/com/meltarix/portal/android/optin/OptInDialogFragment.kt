/*
 * Shows the opt-in popup as an AlertDialog built from an OptInData read from the fragment
 * arguments, and reports each user action to an OptInCallback, tagging every event with
 * OptInType.DIALOG. onAttach takes the callback from the host, and onCreateDialog inflates the
 * layout, fills the texts, icon and check box, and wires both buttons. onShow then styles the
 * buttons once they exist and reports that the dialog was displayed. The check box is held in a
 * field so the negative button can read its state when clicked.
 */
package com.meltarix.portal.android.optin

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

/**
 * This [DialogFragment] holds all of the UI for the opt-in popup and drives the user action callbacks.
 */
class OptInDialogFragment : DialogFragment(), DialogInterface.OnShowListener {

    // region Members
    private var optInCallback: OptInCallback? = null
    private var optInCheckBox: CheckBox? = null
    // endregion

    // region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? OptInCallbackProvider)?.let {
            // If the host does not implement OptInCallbackProvider, the callback stays null and
            // every event below is skipped through the safe calls.
            optInCallback = it.getOptInCallback()
        }
    }
    // endregion

    // region Business
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments must be set before the dialog is created: checkNotNull throws
        // IllegalStateException on null, and the cast fails if the key holds another type.
        val parcelable = checkNotNull(arguments).getParcelable<Parcelable>("KEY_OPT_IN_DATA_PARCELABLE") as OptInData
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val view = inflater!!.inflate(R.layout.popup_dialog, null)
        setUpDialogTexts(view, parcelable)
        setUpIcon(view, parcelable)
        optInCheckBox = view.findViewById<View>(R.id.optInCheckBox) as CheckBox
        setUpCheckBox(optInCheckBox!!, parcelable)
        // DialogFragment applies this flag to the dialog it creates, so it decides whether back or
        // outside taps can cancel.
        this.isCancelable = parcelable.cancelable

        val builder = AlertDialog.Builder(this.context!!)
        builder.setView(view)
                .setCancelable(false)
                .setPositiveButton(parcelable.getPositiveButtonText(resources), object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, i: Int) {
                        optInCallback?.onOptInPositiveButtonClicked(OptInType.DIALOG)
                        dismiss()
                    }
                })
                .setNegativeButton(parcelable.getNegativeButtonText(resources), object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, i: Int) {
                        // Falls back to false when the check box was never bound.
                        val optInSelected = optInCheckBox?.isChecked ?: false
                        optInCallback?.onOptInNegativeButtonClicked(optInSelected, OptInType.DIALOG)
                        dismiss()
                    }
                })

        return builder.create().apply {
            // Hides the window title, since the title is shown by the layout's own text view.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Button styling waits for onShow because getButton returns the buttons only after the
            // dialog's views are built.
            setOnShowListener(this@OptInDialogFragment)
        }
    }

    override fun onShow(dialog: DialogInterface) {
        (dialog as? AlertDialog)?.let {
            val positiveButton = it.getButton(DialogInterface.BUTTON_POSITIVE)
            setUpPositiveButton(positiveButton)
            val negativeButton = it.getButton(DialogInterface.BUTTON_NEGATIVE)
            setUpNegativeButton(negativeButton)
        }
        optInCallback?.onOptInDisplayed(OptInType.DIALOG)
    }

    private fun setUpPositiveButton(button: Button) {
        // text appearance
        TextViewCompat.setTextAppearance(button, R.style.OptInButtonPositive)

        // button shadow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Converts 2dp to pixels and truncates it, e.g. density 2.625 gives 5.25, then 5f.
            button.elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt().toFloat()
        }

        // background
        button.background = ContextCompat.getDrawable(button.context, R.drawable.button_positive)

        // spacing
        val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        // With 4dp at density 2.625, spacing is 10 px on each side.
        button.setPadding(spacing, 0, spacing, 0)

        // top and right spacing
        val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
        // Adds top and right margins only.
        layoutParams.setMargins(0, spacing, spacing, 0)
    }

    private fun setUpNegativeButton(button: Button) {
        button.setTextColor(ContextCompat.getColor(context!!, R.color.accentColor))
        val rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
        // The right margin is 16dp, wider than the positive button's 4dp.
        layoutParams.setMargins(0, spacing, rightMargin, 0)
    }

    /**
     * Runs only on cancellation, not after button clicks, which call dismiss(), so one action
     * never reports both a button and a dismiss.
     */
    override fun onCancel(di: DialogInterface) {
        super.onCancel(di)
        optInCallback?.onOptInDismissed(OptInType.DIALOG)
    }

    private fun setUpDialogTexts(view: View, parcelable: OptInData) {
        val title = view.findViewById<View>(R.id.optInTitleTextView) as TextView
        title.text = parcelable.getTitleText(resources)
        val text = view.findViewById<View>(R.id.optInTextTextView) as TextView
        text.text = parcelable.getMessageText(resources)
        val link = view.findViewById<View>(R.id.optInLinkTextView) as TextView
        link.text = parcelable.getLinkSpannedText(resources)
        // LinkMovementMethod makes the spans clickable, and the click listener separately reports
        // the tap.
        link.movementMethod = LinkMovementMethod.getInstance()
        link.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                optInCallback?.onOptInPrivacyLinkClicked(OptInType.DIALOG)
            }
        })
    }

    private fun setUpIcon(view: View, parcelable: OptInData) {
        val icon = view.findViewById<View>(R.id.optInIconImageView) as ImageView
        icon.setImageResource(parcelable.iconRes)
    }

    private fun setUpCheckBox(checkBox: CheckBox, parcelable: OptInData) {
        checkBox.text = parcelable.getCheckBoxText(resources)
        // The initial state is set before the listener is attached, so it is not reported as a
        // click.
        checkBox.isChecked = parcelable.checkBoxChecked
        checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
                // Fires for any change after registration, including ones made in code, and passes
                // the new checked state.
                optInCallback?.onOptInCheckBoxClicked(checkBox.isChecked)
            }
        })
    }
    // endregion
}
