package com.meltarix.portal.android.mail.compose

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.commons.util.extension.brandedStatusBar
import com.meltarix.portal.android.mail.commons.util.extension.setPaddingInsetsForTopMostView
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.helper.RecipientsValidation
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENT_ADD
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.compose.ui.dialog.ProgressDialogFragment
import com.meltarix.portal.android.mail.draftsync.DraftSyncWorker
import com.meltarix.portal.android.mail.premium.setupInAppPurchaseActivityLauncher
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.util.viewmodel.Event
import kotlin.random.Random
import kotlinx.coroutines.launch
import timber.log.Timber

internal class MailComposeActivity : AppCompatActivity(), RecipientEditTextCallback,
    ChooseEmailAddressDialog.AddressChosenInterface,
    AttachmentsBottomSheetDialogListener, OnAttachmentDeleted, DeleteDraftDialogFragment.Listener,
    AskForAccountChangeDialog.AskForAccountChangeResult, OverflowMenuBottomSheetDialogListener {

    lateinit var viewModel: MailComposeViewModel

    /**
     * Turned off when an attachment picker or the document scanner is launched
     */
    private var shouldSyncDraft = true

    private lateinit var viewModelFactory: ComposeViewModelFactory
    lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var austriaLevyExitUpsellLauncher: ActivityResultLauncher<Intent>

    /**
     * Result launchers must be registered before the activity reaches STARTED, so they are created
     * as property initializers rather than on click.
     */
    private val documentScannerActivityLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResultRequireAccount(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            onDocumentScanResult(this, result)
        }
    private val photoPickerActivityLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResultRequireAccount(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            onPhotoPickerResult(this, uris)
        }
    private val contentPickerActivityLauncher: ActivityResultLauncher<String> =
        registerForActivityResultRequireAccount(ActivityResultContracts.GetMultipleContents()) { uris ->
            onContentPickerResult(this, uris)
        }

    /**
     * Clears the recipient errors and marks the field that failed validation.
     */
    private fun showRecipientsValidation(activity: MailComposeActivity, validation: RecipientsValidation) {
        // All three fields are reset first so only the field named by this validation result shows
        // an error.
        activity.resetErrorMessage(activity.toEditText.id)
        activity.resetErrorMessage(activity.ccEditText.id)
        activity.resetErrorMessage(activity.bccEditText.id)
        when (validation) {
            RecipientsValidation.VALID ->
                Timber.d(activity.getString(com.meltarix.portal.android.mail.compose.R.string.compose_action_send))
            RecipientsValidation.ERROR_TO ->
                activity.setErrorState(
                    activity.toEditText,
                    com.meltarix.portal.android.mail.compose.R.string.compose_error_illegal_recipients
                )
            RecipientsValidation.ERROR_CC ->
                activity.setErrorState(
                    activity.ccEditText,
                    com.meltarix.portal.android.mail.compose.R.string.compose_error_illegal_recipients
                )
            RecipientsValidation.ERROR_BCC ->
                activity.setErrorState(
                    activity.bccEditText,
                    com.meltarix.portal.android.mail.compose.R.string.compose_error_illegal_recipients
                )
            // When there are no recipients at all, the error is shown on the To field.
            RecipientsValidation.EMPTY_RECIPIENTS ->
                activity.setErrorState(
                    activity.toEditText,
                    com.meltarix.portal.android.mail.compose.R.string.compose_error_no_recipients
                )
        }
    }

    private fun updateAttachments(activity: MailComposeActivity, attachmentDisplayModels: List<AttachmentDisplayModel>) {
        activity.composeAttachmentsView.submitList(attachmentDisplayModels)
        // The quota check runs again each time the attachment list changes, so the quota warning
        // follows the current attachments.
        activity.viewModel.showAttachmentQuotaExceeded()
        // Menu entries may depend on the attachments, so the options menu is rebuilt.
        activity.invalidateOptionsMenu()
    }

    override fun onAttachFromScanClick() {
        // The scanner opens another activity and this one goes to the background; turning sync off
        // keeps the draft from being synced while the attachment is still pending.
        shouldSyncDraft = false
        val event = UserInteractionInfo("mail-compose.header.upload-scan", action = "tap")
        tracker.callTracker(
            accountId,
            COMPOSE_CLICK_ATTACHMENT_ADD,
            listOf(event)
        )
        val options =
            GmsDocumentScannerOptions.Builder()
                .setResultFormats(102)
                .setScannerMode(3)
                .build()
        val scanner = GmsDocumentScanning.getClient(options)
        // Getting the scan intent is asynchronous and can fail, for example when the scanner is
        // unavailable; failure only shows a snackbar and shouldSyncDraft stays off.
        scanner.getStartScanIntent(this)
            .addOnSuccessListener {
                documentScannerActivityLauncher.launch(
                    IntentSenderRequest.Builder(it).build()
                )
            }
            .addOnFailureListener {
                ColoredSnackbar.make(composeScrollView, R.string.compose_attachment_error, Snackbar.LENGTH_LONG).show()
            }
    }

    override fun onAttachFromGalleryClick() {
        // The same rule as the scanner applies: leaving for the picker must not trigger a draft
        // sync.
        shouldSyncDraft = false
        val event = UserInteractionInfo("mail-compose.header.upload-gallery", action = "tap")
        tracker.callTracker(
                accountId,
                COMPOSE_CLICK_ATTACHMENT_ADD,
                listOf(event)
        )
        photoPickerActivityLauncher.launch(PickVisualMediaRequest())
    }

    override fun onAttachFromCloudClick() {
        viewModel.onCloudPickerClicked()
    }

    override fun onAttachFromPhoneClick() {
        // The same rule as the scanner applies: leaving for the picker must not trigger a draft
        // sync.
        shouldSyncDraft = false
        val event = UserInteractionInfo("mail-compose.header.upload-device", action = "tap")
        tracker.callTracker(
            accountId,
            COMPOSE_CLICK_ATTACHMENT_ADD,
            listOf(event)
        )
        contentPickerActivityLauncher.launch("*/*")
    }

    override fun onAttachmentDeleted(attachmentTemporaryId: String) {
        viewModel.deleteAttachment(attachmentTemporaryId)
    }

    private fun showProgress() {
        // The fragment is looked up by tag first so repeated calls, or a call after a
        // configuration change, never stack a second progress dialog.
        var progressDialogFragment = supportFragmentManager.findFragmentByTag("progressdialog")
        if (progressDialogFragment == null) {
            progressDialogFragment = ProgressDialogFragment.newInstance(com.meltarix.portal.android.mail.compose.R.string.compose_send_mail_progressdialog_text)
            progressDialogFragment.show(supportFragmentManager, "progressdialog")
        }
    }

    private fun hideProgress() {
        val progressDialogFragment = supportFragmentManager.findFragmentByTag("progressdialog")
        if (progressDialogFragment != null) {
            // Removing the fragment does nothing when no dialog is shown, so this is safe to call
            // when progress was never shown.
            supportFragmentManager.beginTransaction().remove(progressDialogFragment).commit()
        }
    }

    private fun updateFromSpinner(activity: MailComposeActivity, composeIdentities: List<ComposeIdentity>) {
        // Clearing before adding keeps the adapter from holding duplicates when the identity list
        // is delivered again.
        if (composeIdentities.isNotEmpty()) {
            activity.fromViewSpinnerAdapter.clear()
            activity.fromViewSpinnerAdapter.addAll(composeIdentities)
            // The current sender identity may not be among the new list, so getPosition returns
            // -1; fall back to the first identity so the spinner never gets an invalid selection.
            var fromIndex = activity.fromViewSpinnerAdapter.getPosition(activity.viewModel.fromIdentityLiveData.value!!)
            if (fromIndex < 0) {
                fromIndex = activity.fromViewSpinnerAdapter.getPosition(composeIdentities.first())
            }
            activity.fromSpinner.setSelection(fromIndex)
        } else {
            // With no identities there is nothing to send from, so the screen is left instead of
            // showing an empty sender spinner.
            activity.onSupportNavigateUp()
        }
    }

    private fun scrollToTop(activity: MailComposeActivity) {
        activity.composeScrollView.smoothScrollTo(0, 0)
    }

    private lateinit var draftStateLiveDataObserver: Observer<Event<DraftState>>

    private fun randomAvatarDrawable(): Drawable {
        val avatars = resources.obtainTypedArray(com.meltarix.portal.android.mail.compose.R.array.avatars)
        // nextInt excludes the upper bound, so the index stays within 0 until length - 1; an empty
        // array would throw.
        val avatarIndex = Random.nextInt(0, avatars.length())
        return avatars.getDrawableOrThrow(avatarIndex)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run after a failure early in onCreate, before the view model and its
        // observer are assigned; the check avoids touching an uninitialized lateinit property.
        if (::viewModel.isInitialized) {
            viewModel.draftStateLiveData.removeObserver(draftStateLiveDataObserver)
        }
        // A draft sync is always enqueued when the activity is destroyed, whether or not this
        // screen synced the draft itself.
        DraftSyncWorker.Enqueuer(applicationContext).enqueue(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.meltarix.portal.android.mail.compose.R.layout.mail_compose_activity)

        // Use special system bar setup for branded presence
        val statusBarDecision: SystemBarStyle = brandedStatusBar(this)
        // Edge-to-edge drawing means the views must apply window insets themselves, which
        // handleInsets does later in onCreate.
        this.enableEdgeToEdge(statusBarDecision)
        // Update the system navbar's contrast for the current orientation
        updateNavBarContrastForOrientation(this)

        // Injection must come before anything below that uses injected members, such as the view
        // model factory and the tracker.
        ComposeModule.composeInjectionComponent.inject(this)

        austriaLevyExitUpsellLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            viewModel.onAustriaLevyExitUpsellFinished(result.resultCode == RESULT_OK)
        }
        handleBackPress()
        setSupportActionBar(toolbar)

        toolbar.setNavigationIcon(
            ContextCompat.getDrawable(toolbar.context, com.meltarix.portal.android.mail.compose.R.drawable.compose_ic_close_toolbar)
        )
        toolbar.setNavigationContentDescription(com.meltarix.portal.android.mail.compose.R.string.compose_action_bar_up_content_description)

        viewModelFactory = ComposeViewModelFactory(this)
        // observeViewModel, initUi and prepareMail below all use viewModel, so it has to be
        // assigned first.
        viewModel = ViewModelProvider(this, viewModelFactory)[MailComposeViewModel::class.java]

        observeViewModel()

        initUi()

        // The mail is prepared from the intent only after the observers are in place, so the state
        // it produces reaches the UI.
        prepareMail(intent)

        showEmigBanner(viewModel.shouldDisplayEmigBanner())

        handleOnCreateFocus(intent)

        sendPendingMails()

        inAppPurchaseActivityLauncher = setupInAppPurchaseActivityLauncher { purchasedSkuInformation ->
            handleSuccessInAppPurchase(purchasedSkuInformation)
        }

        handleInsets()
        listenForAnaResolutionEvents()
        listenForInAppPurchaseActivityLaunch()
        listenForInAppPurchaseActivityLaunchErrors()
    }

    private fun handleInsets() {
        toolbar.setPaddingInsetsForTopMostView()
        // The IME inset is included so the scroll content and the rich text panel stay above the
        // keyboard.
        composeScrollView.setPaddingInsetUpdateListener(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime())
        composeRichTextPanel.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime(),
        )
    }

    private fun sendPendingMails() {
        // The work is tied to the activity lifecycle and is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch {
            outboxSyncModuleAdapter.sendPendingMails()
        }
    }
}
