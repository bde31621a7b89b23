/*
 * Shows a non-cancelable, fully expanded bottom sheet that asks for a rating and an optional
 * message, then sends the answer through background work. showDialog creates the fragment with a
 * bundle that must carry the parcelable config. onAttach requires a parent fragment or the
 * activity to implement FeedbackDialogCallback. onCreateView stores the config in the view model
 * before the Compose content reads it. The negative button tracks and dismisses, while the
 * positive button tracks the rating, enqueues a WorkManager job, notifies the callback and
 * dismisses.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.feedbackdialog.data.FeedbackSendWorker
import com.meltarix.portal.android.mail.feedbackdialog.di.FeedbackDialogModule
import java.util.concurrent.TimeUnit

internal class FeedbackBottomSheetDialog : BottomSheetDialogFragment() {

    private val viewModel: FeedbackDialogViewModel by viewModels { FeedbackDialogModule.component.getFeedbackDialogViewModelFactory() }
    private var feedbackDialogCallback: FeedbackDialogCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked before the activity, and attaching fails with
        // IllegalArgumentException if neither implements the callback.
        feedbackDialogCallback = when {
            parentFragment is FeedbackDialogCallback -> parentFragment as FeedbackDialogCallback
            activity is FeedbackDialogCallback -> activity as FeedbackDialogCallback
            else -> {
                throw IllegalArgumentException("Caller must implement callback")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The non-null assertion throws if the arguments or the config entry are missing, so the
        // bundle given to showDialog must contain FEEDBACK_DIALOG_UI_CONFIG.
        viewModel.feedbackDialogConfig = arguments?.getParcelable(FEEDBACK_DIALOG_UI_CONFIG)!!

        viewModel.track(FEEDBACK_BOTTOM_SHEET_SHOWN)

        // This works here because a DialogFragment creates its dialog before onCreateView runs.
        val bottomSheetDialog = requireDialog() as BottomSheetDialog
        setupExpandedBehavior(bottomSheetDialog)

        setupBackPressedListener(bottomSheetDialog)

        return ComposeView(requireContext()).apply {
            setContent {
                LooksTheme {
                    FeedbackDialogBottomSheet(
                        viewModel.feedbackDialogConfig,
                        onNegativeBtnClicked = {
                            viewModel.track(FEEDBACK_BOTTOM_SHEET_NEGATIVE_BUTTON_CLICK)
                            dismiss()
                        },
                        onPositiveBtnClicked = { rating, feedbackMessage ->
                            viewModel.track(FEEDBACK_BOTTOM_SHEET_POSITIVE_BUTTON_CLICK, "count=$rating")
                            startFeedbackWorker(rating, feedbackMessage)
                            feedbackDialogCallback?.onFeedbackClick()
                            dismiss()
                        },
                    )
                }
            }
        }
    }

    private fun setupBackPressedListener(dialog: BottomSheetDialog) {
        // The dialog is non-cancelable, so the back key would otherwise do nothing. This listener
        // dismisses on back and consumes only that key, returning false so other keys pass
        // through.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                true
            } else {
                false
            }
        }
    }

    private fun setupExpandedBehavior(dialog: BottomSheetDialog) {
        val behavior = dialog.behavior
        // Starting expanded and non-hideable stops the sheet from resting at peek height or being
        // dragged off screen.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isHideable = false
    }

    private fun startFeedbackWorker(rating: Int, message: String?) {
        // These are the worker's input values, and the message may be null when the user typed
        // nothing.
        val data = Data.Builder()
            .putInt("param_rating", rating)
            .putString("param_message", message)
            .putString("param_testgroup", viewModel.feedbackDialogConfig.testGroupLabel)
            .putString("param_variant", viewModel.feedbackDialogConfig.variant)
            .build()

        // The job is held until the device has a network connection.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(FeedbackSendWorker::class.java)
            .apply {
                setInputData(data)
                setConstraints(constraints)
                // Retries requested by the worker wait 30 seconds, and the wait doubles on each
                // later attempt: 30 s, then 60 s, then 120 s.
                setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            }
            .build()
        // The application context is used because the job outlives this dialog, which is dismissed
        // right after enqueueing.
        WorkManager
            .getInstance(requireContext().applicationContext)
            .enqueue(oneTimeWorkRequest)
    }

    internal companion object {
        const val FEEDBACK_DIALOG_UI_CONFIG = "feedback_dialog_ui_config"
        const val FEEDBACK_DIALOG_FRAGMENT_TAG = "feedback_dialog"

        @JvmStatic
        fun showDialog(bundle: Bundle, fragmentManager: FragmentManager) {
            FeedbackBottomSheetDialog().apply {
                arguments = bundle
            }.apply {
                // Turns off back and outside-touch cancellation, leaving the buttons and the
                // custom back listener as the ways to close the sheet.
                isCancelable = false
            }.show(fragmentManager, FEEDBACK_DIALOG_FRAGMENT_TAG)
        }
    }
}
