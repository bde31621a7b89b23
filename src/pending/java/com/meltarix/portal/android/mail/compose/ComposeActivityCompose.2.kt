package com.meltarix.portal.android.mail.compose

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.meltarix.android.pgp.decrypt.DecryptMailTaskFragment
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordHandler
import com.meltarix.android.pgp.view.dialogs.AskForAttachmentDownloadDialogFragment
import com.meltarix.android.pgp.view.dialogs.OnEncryptionTaskListener
import com.meltarix.android.pgp.view.dialogs.PublicKeysImportDialogFragment
import com.meltarix.android.pgp.view.dialogs.RemoveRecipientDialogFragment
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.DraftState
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
import com.meltarix.portal.util.viewmodel.EventObserverClosure
import com.meltarix.portal.util.viewmodel.observeEvent
import kotlinx.coroutines.launch

@SuppressLint("InflateParams")
class ComposeActivityCompose :
    AppCompatActivity(),
    RecipientEditTextCallback,
    ChooseEmailAddressDialog.AddressChosenInterface,
    AttachmentsBottomSheetDialogListener,
    OnAttachmentDeleted,
    DeleteDraftDialogFragment.Listener,
    AskForAccountChangeDialog.AskForAccountChangeResult,
    OverflowMenuBottomSheetDialogListener,
    RemoveRecipientDialogFragment.Listener,
    PublicKeysImportDialogFragment.Listener,
    PrivateKeyPasswordHandler,
    OnEncryptionTaskListener,
    DecryptMailTaskFragment.Listener,
    AskForAttachmentDownloadDialogFragment.Listener {

    companion object

    /**
     * lateinit; it must be assigned before observeViewModel runs, or the first access throws.
     */
    lateinit var viewModel: ComposeViewModelCompose

    private var draftStateLiveDataObserver: Observer<Event<DraftState>>? = null

    // region handlers

    private lateinit var identityObserver: Observer<List<ComposeIdentity>>
    private lateinit var fromIdentityObserver: Observer<ComposeIdentity>
    private lateinit var subjectObserver: Observer<String>
    private lateinit var attachmentsObserver: Observer<List<ComposeAttachmentRepresentation>>
    private lateinit var bccVisibilityObserver: Observer<Boolean>
    private lateinit var priorityObserver: Observer<ComposeMailPriority>
    private lateinit var recipientsValidationObserver: Observer<RecipientsValidation>

    private lateinit var pgpEnabledObserver: Observer<Boolean>
    private lateinit var pgpOnObserver: Observer<Boolean>


    /**
     * Binds every view model stream to this activity. Apart from the draft-state observer, all
     * LiveData observers use this activity as owner and are removed automatically on destroy. The
     * handler fields must be initialised before this runs, or the lateinit reads throw.
     */
    private fun observeViewModel() {
        viewModel.fromIdentityLiveData.observe(this, fromIdentityObserver)
        viewModel.toAddressesLiveData.observe(this, getToAddressesObserver())
        viewModel.carbonCopyAddressesLiveData.observe(this, getCcAddressesObserver())
        viewModel.blindCarbonCopyAddressesLiveData.observe(this, getBccAddressesObserver())
        viewModel.subjectLiveData.observe(this, subjectObserver)
        viewModel.priorityComposeLiveData.observe(this, priorityObserver)

        // repeatOnLifecycle restarts the collection block each time the activity reaches STARTED
        // and cancels it when it drops below, so collection stops while the activity is in the
        // background.
        lifecycleScope.launch {
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                ComposeActivityComposeObserveViewModelClosure1x1x1(viewModel, this@ComposeActivityCompose)
            )
        }
        viewModel.isExtendedToVisible.observe(this, bccVisibilityObserver)
        viewModel.composeAttachments.observe(this, attachmentsObserver)
        // observeEvent delivers each event once per emission, so one-shot actions such as dialogs
        // and toasts are not repeated when the activity is recreated and re-subscribes.
        viewModel.hasCopyingAttachmentsLiveData.observeEvent(this) { hasCopyingAttachmentsErrorHandler(it) }
        viewModel.progressLiveData.observeEvent(this) { handleProgress(it) }
        viewModel.sendMailStateLiveData.observeEvent(this) { handleSendMailState(it) }
        viewModel.identitiesLiveData.observe(this, identityObserver)
        viewModel.recipientsValidationLiveData.observe(this, recipientsValidationObserver)

        viewModel.pgpEnabledLiveData.observe(this, pgpEnabledObserver)
        viewModel.pgpOnLiveData.observe(this, pgpOnObserver)
        viewModel.pgpError.observeEvent(this) { handlePgpError(it) }
        viewModel.removeRecipientDialogLiveData.observeEvent(this) { handleRemoveRecipientDialogLiveData(it) }
        viewModel.publicKeysImportDialogLiveData.observeEvent(this) { handlePublicKeysImportDialogLiveData(it) }
        viewModel.askForAttachmentDownloadDialogLiveData.observeEvent(this) {
            handleAskForAttachmentDownloadDialogLiveData(it)
        }
        viewModel.encryptMailTaskLiveData.observeEvent(this) { handleEncryptMailTask(it) }
        viewModel.decryptMailTaskLiveData.observeEvent(this) { handleDecryptMailTask(it) }

        viewModel.encryptionSwitchLiveData.observeEvent(this) { handleEncryptionSwitchLiveData(it) }
        viewModel.encryptionError.observeEvent(this) { handleEncryptionError(it) }

        viewModel.syncKeysLiveData.observeEvent(this) { handleSyncKeysLiveData(it) }

        viewModel.contactSelectionError.observeEvent(this) {
            // applicationContext is used so the toast does not hold a reference to this activity.
            Toast.makeText(applicationContext, R.string.compose_error_contact_no_email, Toast.LENGTH_LONG).show()
        }

        // The result pair carries the dialog arguments in reversed order: second is passed as the
        // first argument of newInstance and first as the second.
        viewModel.contactSelectionListResult.observeEvent(this) {
            val chooseEmailAddressDialog = ChooseEmailAddressDialog.newInstance(it.second, it.first)
            // The tag lets the dialog be found again in supportFragmentManager after the activity
            // is recreated.
            chooseEmailAddressDialog.show(supportFragmentManager, "ChooseEmailAddressDialog")
        }

        // finishComposeLiveData is observed through an explicit EventObserverClosure instead of
        // observeEvent, but it is still wrapped so the finish action fires only once per event.
        viewModel.finishComposeLiveData.observe(
            this,
            EventObserverClosure(
                ComposeActivityComposeObserveViewModelLambdaInlinedObserveEventClosure56x15(
                    finishComposeActivityObserver()
                )
            )
        )

        // Registered with observeForever, so the observer is not tied to this activity's lifecycle
        // and keeps receiving draft state while the activity is stopped. The reference is held in
        // a field because it must be removed explicitly with removeObserver; there is no owner to
        // detach it automatically.
        draftStateLiveDataObserver = Observer<Event<DraftState>> { eventDraftState ->
            eventDraftState.getContentIfNotHandled()?.let { draftState ->
                handleDraftState(draftState)
            }
        }.also { viewModel.draftStateLiveData.observeForever(it) }

        viewModel.mailSyncStateLiveData.observeEvent(this) { handleMailSyncState(it) }
        viewModel.attachmentStateLiveData.observeEvent(this) {
            handleAttachmentStateResult(it)
        }

        viewModel.draftFocusLiveData.observeEvent(this) { draftFocus -> handleDraftViewFocus(draftFocus) }
        viewModel.errorLiveData.observeEvent(this) { handleErrorState(it) }

        // A second repeatOnLifecycle block with the same STARTED bound, cancelled and restarted
        // with the activity just like the first one.
        lifecycleScope.launch {
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                ComposeActivityComposeObserveViewModelClosure1x21x1(this@ComposeActivityCompose)
            )
        }

        // The quota dialogs are shown once, after all observers are registered, on every call of
        // this method.
        showDialogAttachmentQuotaExceeded()
        showDialogMailQuotaExceeded()
    }

    // endregion
}
