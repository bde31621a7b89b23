/*
 * Shows a non-cancelable dialog with the result of a purchase, a looping tinted Lottie animation
 * and one button that closes it. When it closes, onDismiss posts an empty fragment result under
 * DISMISSED_RESULT_KEY to the parent FragmentManager. The parent learns of the dismissal by
 * listening for that key.
 */
package com.meltarix.portal.android.onlinestorage.inapppurchase

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.looks.lottie.applyColorFilters

/**
 * Shows the result of In App Purchase/Upgrade.
 */
class IapResultDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null root, so layout params on the layout's root are not applied.
        val customView = LayoutInflater.from(context).inflate(R.layout.cloud_dialog_purchase_result, null)

        customView?.findViewById<Button?>(R.id.in_app_purchase_success_dialog_button)?.setOnClickListener {
            dialog?.dismiss()
        }

        customView?.findViewById<LottieAnimationView?>(R.id.in_app_purchase_success_dialog_icon)?.apply {
            applyColorFilters()
            repeatCount = LottieDrawable.INFINITE

            // The animation is hidden in landscape and shown in every other orientation.
            visibility = when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> View.GONE
                else -> View.VISIBLE
            }
        }
        // Back presses and outside touches then do nothing, which leaves the button as the only
        // way to close the dialog.
        isCancelable = false

        val dialog = AlertDialog.Builder(requireContext())
            .setView(customView)
            .create()

        // The background drawable is resolved through this theme overlay so that its attributes
        // take the overlay's corner size.
        val themeWrapper = ContextThemeWrapper(requireContext(), R.style.Cloud_ThemeOverlay_CornerSize)
        dialog.window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(themeWrapper, R.drawable.cloud_backup_dialog_background)
        )
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Posted before super.onDismiss and on every dismissal, including the one from the button.
        parentFragmentManager.setFragmentResult(DISMISSED_RESULT_KEY, Bundle.EMPTY)
        super.onDismiss(dialog)
    }

    companion object {
        const val DISMISSED_RESULT_KEY = "iap_result_dialog_dismissed"
        const val TAG = "IapResultDialog"

        /**
         * Creates a new instance of this.
         *
         * @return An instance of [IapResultDialog].
         */
        @JvmStatic
        fun newInstance(): IapResultDialog {
            return IapResultDialog()
        }
    }
}
