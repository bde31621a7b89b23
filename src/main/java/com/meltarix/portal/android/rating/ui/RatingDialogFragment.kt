/*
 * Shows a three-button rating dialog built from a RatingDialogData argument; each button records a
 * date in RatingDialogStorage, notifies the RatingCallback, may open an external screen and then
 * dismisses. The callback and storage come from onAttach, which runs before onCreateDialog, and
 * only when the host context is a RatingCallbackProvider; otherwise every call on them is skipped.
 * When the dialog appears, onShow styles its buttons and records the shown date.
 */
package com.meltarix.portal.android.rating.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.rating.R
import com.meltarix.portal.android.rating.backend.RatingDialogStorage

import timber.log.Timber

/**
 * This class is responsible for displaying the rating dialog where users can decide to rate the app
 * or to send feedback.
 *
 * To display it, give this fragment a [RatingDialogData] argument under the key "KEY_DATA_PARCELABLE" and
 * don't forget to add this class to the [androidx.fragment.app.FragmentManager].
 */
class RatingDialogFragment : DialogFragment(), DialogInterface.OnShowListener {
    /**
     * Stays null when the host does not implement RatingCallbackProvider, so all notifications
     * below become no-ops.
     */
    private var ratingCallback: RatingCallback? = null
    private var storage: RatingDialogStorage? = null

    companion object {
        val TAG: String = RatingDialogFragment::class.java.simpleName
    }

    /**
     * Converted from dp to pixels on first access and then cached; resources need an attached
     * fragment. For example, 16dp at density 2.0 gives 32px.
     */
    private val marginRight by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
    }

    private val marginBottom by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
    }

    /**
     * Check if the given context implements the callback and save the callback for further usage.
     *
     * @param context the context of the fragment
     * @see [DialogFragment.onAttach]
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Storage is created only together with the callback, so a host without the provider gets
        // no date records either.
        if (context is RatingCallbackProvider) {
            ratingCallback = context.getRatingCallback()
            storage = RatingDialogStorage(context)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing arguments bundle or a missing parcelable under this key throws here, before
        // any view is inflated.
        val ratingDialogData: RatingDialogData = checkNotNull(arguments).getParcelable("KEY_DATA_PARCELABLE")!!

        val view = LayoutInflater.from(context!!).inflate(R.layout.rating_dialog, null)
        setUpDialogText(view, ratingDialogData)
        setUpIcon(view, ratingDialogData)

        // DialogFragment applies this flag to the dialog it creates, so this flag, not the
        // builder's setCancelable(false), decides whether back press or an outside touch cancels.
        isCancelable = ratingDialogData.cancelable

        // creating the material dialog
        val ratingDialog = MaterialAlertDialogBuilder(context!!, ratingDialogData.theme)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(ratingDialogData.positiveButtonString) { dialog, _ ->
                    storage?.saveRateNowPressedDate()
                    // Every handler keeps the same order: store the date, notify the callback,
                    // open any external screen, then dismiss.
                    ratingCallback?.onRatingDialogPositiveButtonClicked()
                    openPlayStore()
                    dismiss()
                }
                .setNegativeButton(ratingDialogData.negativeButtonString) { dialog, _ ->
                    storage?.saveFeedbackClickedDate()
                    ratingCallback?.onRatingDialogNegativeButtonClicked()
                    openUserVoice(ratingDialogData)
                    dismiss()
                }
                .setNeutralButton(ratingDialogData.neutralButtonString) { dialog, _ ->
                    storage?.saveDismissPressedDate()
                    ratingCallback?.onRatingDialogNeutralButtonClicked()
                    dismiss()
                }.create()
        // Button styling is deferred to onShow because AlertDialog creates its buttons only when
        // it is shown.
        ratingDialog.setOnShowListener(this)
        return ratingDialog
    }

    override fun onShow(dialog: DialogInterface) {
        // If onShow fires after the fragment is detached, styling, the shown-date record and the
        // displayed callback are all skipped.
        if (context != null) {
            if (dialog is AlertDialog) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setUpButton(R.color.accentColor)
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setUpButton(R.color.accentColor)
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setUpButton(R.color.neutralButtonTextcolor)
            }
            storage?.setLastDialogShownDate()
            ratingCallback?.onRatingDialogDisplayed()
        }
    }

    /**
     * Reached only through cancellation such as back press; the button handlers call dismiss(),
     * which does not pass through here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        ratingCallback?.onRatingDialogDismissed()
    }

    private fun Button.setUpButton(@ColorRes textColorResource: Int) {
        this.setTextColor(ContextCompat.getColor(this.context, textColorResource))
        // Margins are set in place on the button's existing params: 16dp on the right and 4dp at
        // the bottom, left and top zero.
        val params = this.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, marginRight, marginBottom)
    }

    private fun setUpDialogText(view: View, ratingDialogData: RatingDialogData) {
        view.findViewById<TextView>(R.id.ratingDialogTitle).text = ratingDialogData.title
        view.findViewById<TextView>(R.id.ratingDialogMessage).text = ratingDialogData.message
    }

    private fun setUpIcon(view: View, ratingDialogData: RatingDialogData) {
        val ratingDialogImageView = view.findViewById<ImageView>(R.id.ratingDialogImageView)
        ratingDialogImageView.setImageResource(ratingDialogData.iconRes)
    }

    private fun openUserVoice(ratingDialogData: RatingDialogData) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The URL is taken as stored in the dialog data and parsed without changes.
        intent.data = Uri.parse(ratingDialogData.userVoiceUrl)
        startActivity(intent)
    }

    private fun openPlayStore() {
        val packageName = activity?.packageName
        try {
            // Tries the store app's scheme first; if no activity handles it, the catch opens the
            // same listing as a web page instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (error: ActivityNotFoundException) {
            Timber.i(error, "ActivityNotFound")
            val url = "https://play.google.com/store/apps/details?id=$packageName"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
