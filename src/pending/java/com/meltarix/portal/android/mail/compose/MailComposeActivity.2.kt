package com.meltarix.portal.android.mail.compose

import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentAction
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.helper.RecipientsValidation
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.util.viewmodel.Event
import com.meltarix.portal.util.viewmodel.observeEvent
import kotlinx.coroutines.launch

class MailComposeActivity :
    AppCompatActivity(),
    RecipientEditTextCallback,
    ChooseEmailAddressDialog.AddressChosenInterface,
    AttachmentsBottomSheetDialogListener,
    OnAttachmentDeleted,
    DeleteDraftDialogFragment.Listener,
    AskForAccountChangeDialog.AskForAccountChangeResult,
    OverflowMenuBottomSheetDialogListener {

    private lateinit var viewModel: MailComposeViewModel

    /**
     * The observers are kept as fields so the same instance is registered each time, instead of a
     * new lambda being created per registration.
     */
    private val fromIdentityObserver = Observer<ComposeIdentity> { onFromIdentityChanged(this, it) }
    private val subjectObserver = Observer<String> { onSubjectChanged(this, it) }
    private val priorityObserver = Observer<ComposeMailPriority> { onPriorityChanged(this, it) }
    private val recipientsValidationObserver = Observer<RecipientsValidation> {
        onRecipientsValidationChanged(this, it)
    }
    private val bccVisibilityObserver = Observer<Boolean> { onBccVisibilityChanged(this, it) }
    private val attachmentsObserver = Observer<List<ComposeAttachmentRepresentation>> {
        onAttachmentsChanged(this, it)
    }
    private val identityObserver = Observer<List<ComposeIdentity>> { onIdentitiesChanged(this, it) }

    private var draftStateLiveDataObserver: Observer<Event<DraftState>>? = null

    /**
     * This is built lazily because it reads viewModel, which is lateinit. The first access must
     * come after viewModel has been assigned, or it throws.
     */
    private val composeContentView: ComposeContentView by lazy {
        ComposeContentView(
            layoutInflater,
            countingTextFocusInputChangeListener(),
            viewModel,
            this,
            this,
            this,
        )
    }

    companion object

    // Attaches the PDF produced by the document scanner to the mail.
    private fun onDocumentScanResult(result: ActivityResult) {
        // A cancelled or failed scan returns a code other than RESULT_OK and is ignored without a
        // message.
        if (result.resultCode == RESULT_OK) {
            // fromActivityResultIntent can yield null, and pdf can be null when no PDF was
            // produced. In either case nothing is attached.
            GmsDocumentScanningResult.fromActivityResultIntent(result.data)
                ?.pdf
                ?.let {
                    viewModel.copyLocalAttachments(
                        listOf(
                            it.uri.toFile().let { file ->
                                viewModel.renameScannedPdf(file)
                            }.toUri(),
                        ),
                        AttachmentAction.ADD_SCAN,
                    )
                }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            fromIdentityLiveData.observe(this@MailComposeActivity, fromIdentityObserver)
            toAddressesLiveData.observe(this@MailComposeActivity, getToAddressesObserver())
            carbonCopyAddressesLiveData.observe(this@MailComposeActivity, getCcAddressesObserver())
            blindCarbonCopyAddressesLiveData.observe(this@MailComposeActivity, getBccAddressesObserver())
            subjectLiveData.observe(this@MailComposeActivity, subjectObserver)
            priorityComposeLiveData.observe(this@MailComposeActivity, priorityObserver)
            // repeatOnLifecycle(STARTED) cancels the collection when the activity drops below
            // STARTED and restarts it on the next start, so state is only pushed to the UI while
            // it is visible.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.collectViewModelState(this@MailComposeActivity)
                }
            }
            isExtendedToVisible().observe(this@MailComposeActivity, bccVisibilityObserver)
            composeAttachments.observe(this@MailComposeActivity, attachmentsObserver)
            hasCopyingAttachmentsLiveData.observeEvent(this@MailComposeActivity) {
                hasCopyingAttachmentsErrorHandler(it)
            }
            saveToCloudEvents.observeEvent(this@MailComposeActivity) { handleSaveToCloudEvent(it) }
            cloudAttachmentLaunchEvents.observeEvent(this@MailComposeActivity) {
                handleCloudAttachmentLaunchAction(it)
            }
            progressLiveData.observeEvent(this@MailComposeActivity) { handleProgress(it) }
            sendMailStateLiveData.observeEvent(this@MailComposeActivity) { handleSendMailState(it) }
            identitiesLiveData.observe(this@MailComposeActivity, identityObserver)
            recipientsValidationLiveData.observe(this@MailComposeActivity, recipientsValidationObserver)
            contactSelectionError.observeEvent(this@MailComposeActivity) {
                Toast.makeText(
                    this@MailComposeActivity.applicationContext,
                    R.string.compose_error_contact_no_email,
                    Toast.LENGTH_LONG,
                ).show()
            }
            // The pair is passed to newInstance in reverse order, with the second element first
            // and the first element second.
            contactSelectionListResult.observeEvent(this@MailComposeActivity) { pair ->
                ChooseEmailAddressDialog.newInstance(pair.second, pair.first)
                    .show(supportFragmentManager, "ChooseEmailAddressDialog")
            }
            finishComposeLiveData.observeEvent(this@MailComposeActivity, finishComposeActivityObserver())
            // Registered with observeForever rather than tied to this activity's lifecycle, so
            // draft state events keep arriving while the activity is stopped. The observer is kept
            // in draftStateLiveDataObserver because it stays attached until it is removed
            // explicitly with that same instance.
            draftStateLiveData.observeForever(
                Observer<Event<DraftState>> { event ->
                    event.getContentIfNotHandled()?.let { handleDraftState(it) }
                }.also { draftStateLiveDataObserver = it },
            )
            mailSyncStateLiveData.observeEvent(this@MailComposeActivity) { handleMailSyncState(it) }
            attachmentStateLiveData.observeEvent(this@MailComposeActivity) { handleAttachmentStateResult(it) }
            draftFocusLiveData.observeEvent(this@MailComposeActivity) { handleDraftViewFocus(it) }
            errorLiveData.observeEvent(this@MailComposeActivity) { handleErrorState(it) }
            // Effects are collected in a separate coroutine from the view model state, so a
            // long-running collection of one never blocks the other.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.collectEffects(this@MailComposeActivity)
                }
            }
            // These dialog checks run after every observer is registered, so anything they trigger
            // through the view model already has a subscriber.
            showDialogAttachmentQuotaExceeded()
            showDialogMailQuotaExceeded()
            showMaildropDialog()
        }
    }
}
