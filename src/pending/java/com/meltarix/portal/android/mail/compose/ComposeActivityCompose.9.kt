package com.meltarix.portal.android.mail.compose

import android.annotation.SuppressLint
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.snackbar.Snackbar
import com.meltarix.android.pgp.decrypt.DecryptMailTaskFragment
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordHandler
import com.meltarix.android.pgp.view.dialogs.AskForAttachmentDownloadDialogFragment
import com.meltarix.android.pgp.view.dialogs.EnterPasswordDialogFragment
import com.meltarix.android.pgp.view.dialogs.OnEncryptionTaskListener
import com.meltarix.android.pgp.view.dialogs.PublicKeysImportDialogFragment
import com.meltarix.android.pgp.view.dialogs.RemoveRecipientDialogFragment
import com.meltarix.portal.android.chips.RecipientEditTextView
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_CLOSE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_DELETE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_MENU_PRIORITY_HIGH
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_MENU_PRIORITY_LOW
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_MENU_PRIORITY_NORMAL
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_MENU_READCONFIRMATION_ACTIVATE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_MENU_READCONFIRMATION_DEACTIVATE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_SAVE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_MENU_VIEW_PI
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.ComposeRecipientEditTextTextWatcher
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialog
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.draftsync.helper.Address
import com.meltarix.portal.android.ui.ColoredSnackbar
import timber.log.Timber

@StabilityInferred(parameters = 0)
@SuppressLint("InflateParams")
class ComposeActivityCompose : AppCompatActivity(),
    RecipientEditTextCallback,
    ChooseEmailAddressDialog.AddressChosenInterface, AttachmentsBottomSheetDialogListener,
    OnAttachmentDeleted, DeleteDraftDialogFragment.Listener, AskForAccountChangeDialog.AskForAccountChangeResult,
    OverflowMenuBottomSheetDialogListener, RemoveRecipientDialogFragment.Listener,
    PublicKeysImportDialogFragment.Listener, PrivateKeyPasswordHandler, OnEncryptionTaskListener,
    DecryptMailTaskFragment.Listener, AskForAttachmentDownloadDialogFragment.Listener {

    lateinit var viewModel: ComposeViewModelCompose

    private fun handleErrorState(errorState: ComposeViewModelCompose.ErrorState) {
        when (errorState) {
            ComposeViewModelCompose.ErrorState.NO_ERROR -> {
                Timber.d("handleErrorState called with NO_ERROR")
            }
            // A subject over the allowed length is shown as an inline error on the field rather
            // than a message.
            ComposeViewModelCompose.ErrorState.LENGTHY_SUBJECT -> {
                subjectEditText.error = getString(R.string.compose_subject_error_length)
            }
            ComposeViewModelCompose.ErrorState.NO_INTERNET -> {
                ColoredSnackbar.make(composeScrollView, R.string.no_internet_connection, Snackbar.LENGTH_LONG).show()
            }
            ComposeViewModelCompose.ErrorState.NO_IDENTITY -> {
                Toast.makeText(applicationContext, R.string.compose_error_no_identity, Toast.LENGTH_SHORT).show()
            }
            else -> {
            }
        }
    }

    override fun selectedAddress(address: Address, requestCode: Int) {
        viewModel.postAddresses(requestCode, address)
    }

    /**
     * The identity is updated before remote attachments are discarded and the fields are saved, so
     * the stored input reflects the new sender.
     */
    override fun changeAccountAndDiscardAttachments(composeIdentity: ComposeIdentity) {
        viewModel.onIdentityUpdated(composeIdentity)
        viewModel.fromIdentity = composeIdentity
        viewModel.discardRemoteAttachments()
        saveUserInputToViewModel()
    }

    private fun setErrorState(recipientView: RecipientEditTextView, errorMessageId: Int) {
        recipientView.error = getString(errorMessageId)
        recipientView.requestFocus()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.compose_toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                // Goes through the back dispatcher so registered back callbacks run the same as
                // for the system back key.
                onBackPressedDispatcher.onBackPressed()
                tracker.callTracker(accountId, COMPOSE_CLICK_CLOSE)
            }
            R.id.menu_send -> {
                // Moving focus to the subject makes the recipient fields turn pending text into
                // chips, so allRecipients below includes what was still being typed.
                forceChipification()
                // With no identities in the adapter there is no sender to choose, so the send is
                // skipped silently.
                if (!fromViewSpinnerAdapter.isEmpty) {
                    viewModel.sendMail(createUiUserInput())
                }
            }
            R.id.menu_add_attachment -> {
                showAttachmentsBottomSheetDialog()
            }
            R.id.menu_open_overflow -> {
                var overflowBottomSheetDialog = supportFragmentManager.findFragmentByTag(
                    "OverflowMenuBottomSheetDialog"
                )

                // Reuse a dialog already held by the fragment manager, for example after rotation,
                // so a second copy is never shown on top of it.
                overflowBottomSheetDialog = overflowBottomSheetDialog ?: OverflowMenuBottomSheetDialog()

                // A dialog that is added but not yet visible is also skipped, which keeps a quick
                // double tap from showing it twice.
                if (!overflowBottomSheetDialog.isVisible && !overflowBottomSheetDialog.isAdded) {
                    // The keyboard would otherwise stay over the bottom sheet.
                    dismissKeyboard()
                    (overflowBottomSheetDialog as OverflowMenuBottomSheetDialog).show(
                        supportFragmentManager,
                        "OverflowMenuBottomSheetDialog"
                    )
                    tracker.callTracker(accountId, COMPOSE_MENU_VIEW_PI)
                }
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }

        return true
    }
    private fun dismissKeyboard() {
        val systemService = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding is only attempted while an input method is attached; with no focused view the
        // token is null.
        if (systemService.isAcceptingText) {
            systemService.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
    }

    private fun createUiUserInput(): UiUserInput {
        val messageBody = bodyEditor.html
        val selectedComposeIdentity = getSelectedComposeIdentity()
        val toRecipients = extractToAddress()
        val ccRecipients = ccEditText.allRecipients.mapNotNull { toComposeRecipient(it) }
        val bccRecipients = bccEditText.allRecipients.mapNotNull { toComposeRecipient(it) }
        val subject = subjectEditText.text.toString()
        val encrypted = encryptionSwitch.isChecked
        return UiUserInput(
            selectedComposeIdentity,
            toRecipients,
            ccRecipients,
            bccRecipients,
            subject,
            messageBody,
            encrypted
        )
    }

    private fun extractToAddress(): List<ComposeRecipient> {
        return if (isFeedbackEmail()) {
            // Feedback mail takes the raw text of the To field as one recipient instead of its
            // chips, so an address the chip parser would reject is still sent as typed.
            listOf(ComposeRecipient(this.toEditText.text.toString()))
        } else {
            toEditText.allRecipients.mapNotNull { toComposeRecipient(it) }
        }
    }

    /*Read receipt menu impl*/
    override fun isActiveReadReceipt(): Boolean {
        return viewModel.getReadReceipt()
    }

    /*Priority menu impl*/
    override fun getMailPriority(): ComposeMailPriority {
        // The priority live data is expected to be set before the menu asks for it; a null value
        // throws here.
        return viewModel.priorityComposeLiveData.value!!
    }

    override fun isSaveAsDraftVisible(): Boolean {
        // Hidden only when PGP is explicitly on; null counts as off.
        return viewModel.pgpOnLiveData.value != true
    }

    override fun onSetReadReceipt(isActive: Boolean) {
        tracker.callTracker(
            accountId,
            if (isActive) COMPOSE_CLICK_MENU_READCONFIRMATION_ACTIVATE else COMPOSE_CLICK_MENU_READCONFIRMATION_DEACTIVATE
        )
        // The menu passes the new state in isActive but only the tracking uses it; the stored flag
        // is flipped from its current value, so a stale isActive cannot desync tracking from the
        // toggle direction.
        viewModel.setReadReceipt(!viewModel.getReadReceipt())
    }

    override fun onSetMailPriority(newPriority: ComposeMailPriority) {
        tracker.callTracker(
            accountId, when (newPriority) {
                ComposeMailPriority.HIGH -> COMPOSE_CLICK_MENU_PRIORITY_HIGH
                ComposeMailPriority.NORMAL -> COMPOSE_CLICK_MENU_PRIORITY_NORMAL
                ComposeMailPriority.LOW -> COMPOSE_CLICK_MENU_PRIORITY_LOW
            }
        )
        viewModel.setPriority(newPriority)
    }
    /*Priority menu impl end*/

    override fun onClickDelete() {
        tracker.callTracker(accountId, COMPOSE_CLICK_DELETE, "eventposition=menu")
        showDeleteDialog()
    }

    override fun onClickSaveDraft() {
        // Saving from the menu also closes the activity once the view model has saved.
        saveDraft(true)
        tracker.callTracker(accountId, COMPOSE_CLICK_SAVE, "eventposition=menu&${viewModel.getClusteredAttachmentSize()}")
    }

    private fun showDeleteDialog() {
        // The preference lets the user skip the confirmation, in which case the draft is deleted
        // at once.
        if (deleteDraftDialogPreferences.showDeleteDraftDialog) {
            DeleteDraftDialogFragment.newInstance()
                .show(supportFragmentManager, "DeleteDraftDialogFragment")
        } else {
            viewModel.deleteDraft()
        }
    }

    private fun forceChipification(): Boolean {
        return subjectEditText.requestFocus()
    }

    override fun deleteDraft() {
        viewModel.deleteDraft()
    }

    private fun saveDraft(shouldFinishActivity: Boolean = false) {
        viewModel.saveDraft(createUiUserInput(), shouldFinishActivity)
    }

    /**
     * Enables the given text watcher after a 400ms delay, unless the activity is finishing by then.
     */
    private fun enableTextWatcherDelayed(textWatcher: ComposeRecipientEditTextTextWatcher) {
        // The 400 ms delay lets the field settle before the watcher reacts; if the activity is
        // finishing by then the watcher stays disabled.
        window.decorView.postDelayed({
            if (!isFinishing) {
                textWatcher.setEnabled(true)
            }
        }, 400)
    }

    /**
     * Unlike createUiUserInput, nothing is stored when the adapter has no identities, so the view
     * model keeps its previous input.
     */
    private fun saveUserInputToViewModel() {
        val bodyText = bodyEditor.html

        if (!fromViewSpinnerAdapter.isEmpty) {
            val selectedComposeIdentity = getSelectedComposeIdentity()
            val toRecipients = extractToAddress()
            val ccRecipients = ccEditText.allRecipients.mapNotNull { toComposeRecipient(it) }
            val bccRecipients = bccEditText.allRecipients.mapNotNull { toComposeRecipient(it) }
            val subject = subjectEditText.text.toString()
            val encrypted = encryptionSwitch.isChecked
            viewModel.uiUserInput = UiUserInput(
                selectedComposeIdentity,
                toRecipients,
                ccRecipients,
                bccRecipients,
                subject,
                bodyText,
                encrypted
            )
        }
    }

    private fun getSelectedComposeIdentity(): ComposeIdentity? {
        val selectedItemPosition = fromSpinner.selectedItemPosition
        // The spinner reports a negative position when nothing is selected, and the adapter may
        // hold fewer items than the stored position; both cases yield null rather than an index
        // error.
        return if (selectedItemPosition < 0 || fromViewSpinnerAdapter.count <= selectedItemPosition) {
            null
        } else fromViewSpinnerAdapter.getItem(selectedItemPosition)
    }

    /**
     * A missing intent or extra counts as a normal mail.
     */
    private fun isFeedbackEmail(): Boolean = intent?.getBooleanExtra("is_extended_feedback", false) ?: false

    override fun onRemoveInvalidAddresses(invalidEmailAddresses: List<String>) {
        // Invalid addresses are removed from a fresh snapshot of the fields, then a second
        // snapshot is built for sending, so the send sees the input as it stands after the removal
        // call returns.
        viewModel.onRemoveInvalidAddresses(createUiUserInput(), invalidEmailAddresses)
        viewModel.validateAndSendPgpMail(createUiUserInput())
    }

    override fun onImportKeyConfirm() {
        viewModel.onImportKeyConfirm(createUiUserInput())
    }

    /**
     * The password dialog reports back with requestCode so the caller can tell which operation
     * asked for the key password.
     */
    private fun showEnterPasswordDialog(showError: Boolean, requestCode: Int) {
        EnterPasswordDialogFragment.newInstance(
            accountId,
            showError,
            false,
            false,
            requestCode,
            false
        ).show(supportFragmentManager, "EnterPasswordDialogFragment")
    }

    override fun setPrivateKeyPassword(password: String) {
        privateKeyPasswordDelegate.setPrivateKeyPassword(password)
    }

    override fun getPrivateKeyPassword(): String? {
        return privateKeyPasswordDelegate.getPrivateKeyPassword()
    }

    override fun onNoPrivateKeyPasswordEntered(requestFeedback: Boolean, isImportPublicKey: Boolean) {
        privateKeyPasswordDelegate.onNoPrivateKeyPasswordEntered(requestFeedback, isImportPublicKey)
    }
}
