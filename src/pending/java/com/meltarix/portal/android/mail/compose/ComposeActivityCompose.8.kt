package com.meltarix.portal.android.mail.compose

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.snackbar.Snackbar
import com.meltarix.android.pgp.decrypt.DecryptMailTaskFragment
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordHandler
import com.meltarix.android.pgp.openpgp.PGPKeyInfoWrapper
import com.meltarix.android.pgp.view.dialogs.AskForAttachmentDownloadDialogFragment
import com.meltarix.android.pgp.view.dialogs.EncryptMailTaskData
import com.meltarix.android.pgp.view.dialogs.EncryptMailTaskFragment
import com.meltarix.android.pgp.view.dialogs.OnEncryptionTaskListener
import com.meltarix.android.pgp.view.dialogs.PublicKeysImportDialogFragment
import com.meltarix.android.pgp.view.dialogs.RemoveRecipientDialogFragment
import com.meltarix.portal.android.inapppurchase.api.model.IapLaunchFailure
import com.meltarix.portal.android.inapppurchase.data.IapLaunchRequest
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.EncryptionError
import com.meltarix.portal.android.mail.compose.data.SendMailState
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENT_ADD_FINALIZE
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentQuotaExceededDialogDisplay
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.compose.ui.dialog.MailboxQuotaExceededDialogDisplay
import com.meltarix.portal.android.mail.mailutils.resolveAttributeRes
import com.meltarix.portal.android.mail.types.MailSyncState
import com.meltarix.portal.android.ui.ColoredSnackbar
import timber.log.Timber

@SuppressLint("InflateParams")
@StabilityInferred(
    parameters = 0
)
class ComposeActivityCompose : AppCompatActivity(), RecipientEditTextCallback,
    ChooseEmailAddressDialog.AddressChosenInterface, AttachmentsBottomSheetDialogListener,
    OnAttachmentDeleted,
    DeleteDraftDialogFragment.Listener, AskForAccountChangeDialog.AskForAccountChangeResult,
    OverflowMenuBottomSheetDialogListener,
    RemoveRecipientDialogFragment.Listener, PublicKeysImportDialogFragment.Listener,
    PrivateKeyPasswordHandler, OnEncryptionTaskListener,
    DecryptMailTaskFragment.Listener, AskForAttachmentDownloadDialogFragment.Listener {

    private lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<IapLaunchRequest>

    lateinit var viewModel: ComposeViewModelCompose

    /**
     * Only the To, Cc and Bcc fields have their error cleared. Ids of any other view are ignored.
     */
    override fun resetErrorMessage(viewId: Int) {
        when (viewId) {
            toEditText.id -> toEditText.error = null
            ccEditText.id -> ccEditText.error = null
            bccEditText.id -> bccEditText.error = null
            else -> {
                // no action needed
            }
        }
    }

    private fun handleProgress(waitingForComposeData: Boolean) {
        if (waitingForComposeData) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    /**
     * On success, the sent mail's id is returned to the caller under the "mail_id" extra with
     * RESULT_OK before navigating up. setResult must run before the activity closes, or the caller
     * gets no result. States other than Success and Error are ignored.
     */
    private fun handleSendMailState(sendMailState: SendMailState) {
        when (sendMailState) {
            is SendMailState.Success -> {
                val resultIntent = Intent()
                resultIntent.putExtra("mail_id", viewModel.mailData.mailId)
                setResult(RESULT_OK, resultIntent)
                onSupportNavigateUp()
            }
            is SendMailState.Error -> ColoredSnackbar.make(
                composeScrollView,
                R.string.compose_store_mail_error,
                Snackbar.LENGTH_LONG
            ).show()
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * The when is exhaustive over DraftState with no else branch, so adding a new state forces a
     * message to be chosen here. A Toast on the application context is used, so the message can
     * still appear while the activity is finishing.
     */
    private fun handleDraftState(draftState: DraftState) {
        @StringRes val messageResId: Int = when (draftState) {
            DraftState.LOAD_ERROR -> R.string.compose_load_draft_error
            DraftState.SAVE_NEW_SUCCESS -> R.string.compose_draft_message_saved
            DraftState.SAVE_EXISTING_SUCCESS -> R.string.compose_draft_changes_saved
            DraftState.SAVE_ERROR -> R.string.compose_draft_message_not_saved
            DraftState.DELETE_SUCCESS -> R.string.compose_draft_deleted
            DraftState.DELETE_ERROR -> R.string.compose_delete_draft_error
        }

        Toast.makeText(applicationContext, messageResId, Toast.LENGTH_LONG).show()
    }

    /**
     * UNSYNCED and SYNC_IN_PROGRESS share one message. Any other state returns early without
     * showing anything. Messages use LENGTH_INDEFINITE, so they stay until dismissed or replaced
     * by another snackbar.
     */
    private fun handleMailSyncState(mailSyncState: MailSyncState) {
        @StringRes val messageResId: Int = when (mailSyncState) {
            MailSyncState.UNSYNCED, MailSyncState.SYNC_IN_PROGRESS -> R.string.compose_draft_not_synced_yet
            MailSyncState.GENERIC_ERROR -> R.string.compose_draft_generic_error
            MailSyncState.QUOTA_EXCEEDED -> R.string.compose_draft_quota_exceeded
            MailSyncState.MESSAGE_TOO_BIG -> R.string.compose_draft_message_too_big
            MailSyncState.ATTACHMENTS_LOST -> R.string.compose_draft_attachments_lost
            MailSyncState.CONNECTION_ERROR -> R.string.compose_draft_network_error
            else -> return
        }

        ColoredSnackbar.make(
            composeScrollView,
            messageResId,
            Snackbar.LENGTH_INDEFINITE
        ).show()
    }

    /**
     * Compose content is disposed when the view tree's lifecycle is destroyed, so the dialog does
     * not outlive the activity. Each callback captures this activity.
     */
    private fun showDialogMailQuotaExceeded() {
        with(quotaExceededMailboxView) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MailboxQuotaExceededDialogDisplay(
                    state = viewModel.quotaExceededMailStorageState,
                    storageStateHandledCallback = ComposeActivityComposeShowDialogMailQuotaExceededClosure1x1x1(this@ComposeActivityCompose),
                    onChangeStoragePlanClickCallback = ComposeActivityComposeShowDialogMailQuotaExceededClosure1x1x2(this@ComposeActivityCompose),
                    showIapMessageCallback = ComposeActivityComposeShowDialogMailQuotaExceededClosure1x1x3(this@ComposeActivityCompose),
                    acknowledgePurchaseHandledCallback = ComposeActivityComposeShowDialogMailQuotaExceededClosure1x1x4(this@ComposeActivityCompose),
                )
            }
        }
    }

    /**
     * Same setup as the mailbox quota dialog, but for attachment quota state.
     */
    private fun showDialogAttachmentQuotaExceeded() {

        with(quotaExceededAttachmentsView) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AttachmentQuotaExceededDialogDisplay(
                    state = viewModel.quotaExceededAttachmentState,
                    storageStateHandledCallback = ComposeActivityComposeShowDialogAttachmentQuotaExceededClosure1x1x1(this@ComposeActivityCompose),
                    onChangeStoragePlanClickCallback = ComposeActivityComposeShowDialogAttachmentQuotaExceededClosure1x1x2(this@ComposeActivityCompose),
                    showIapMessageCallback = ComposeActivityComposeShowDialogAttachmentQuotaExceededClosure1x1x3(this@ComposeActivityCompose),
                    acknowledgePurchaseHandledCallback = ComposeActivityComposeShowDialogAttachmentQuotaExceededClosure1x1x4(this@ComposeActivityCompose),
                )
            }
        }
    }

    fun startIapActivity(entryPoint: String) {
        composeModulePlugin.getEntryPointIntentData(accountId, entryPoint).fold(
            onSuccess = { launchRequest ->
                inAppPurchaseActivityLauncher.launch(launchRequest)
            },
            onFailure = { exception ->
                when (exception) {
                    is IapLaunchFailure.ObfuscatedUuidNotAvailable -> ColoredSnackbar.make(
                        composeScrollView,
                        composeModulePlugin.getObfuscatedUserIdEmptyErrorMessage(),
                        Snackbar.LENGTH_LONG
                    ).show()
                    else -> Timber.w(exception.message)
                }
            }
        )
    }

    /**
     * A successful add is tracked and confirmed with a long Toast. Failures show a short snackbar
     * instead, and any unlisted state (including non-error ones) shows nothing.
     */
    private fun handleAttachmentStateResult(attachmentState: AttachmentState) {
        if (attachmentState == AttachmentState.ADDED) {
            tracker.callTracker(accountId, COMPOSE_CLICK_ATTACHMENT_ADD_FINALIZE)
            Toast.makeText(
                applicationContext,
                R.string.compose_attachment_added,
                Toast.LENGTH_LONG
            ).show()
        } else {
            @StringRes val messageResId: Int = when (attachmentState) {
                AttachmentState.FILE_NOT_FOUND -> R.string.compose_attachment_file_not_found
                AttachmentState.COPYING_ERROR -> R.string.compose_attachment_copying_error
                AttachmentState.DOWNLOAD_ERROR -> R.string.compose_download_attachment_error
                AttachmentState.ALREADY_EXIST -> R.string.compose_attachment_already_exists
                AttachmentState.NOT_ENOUGH_SPACE -> R.string.compose_attachment_not_enough_space
                AttachmentState.SURREPTITIOUS_FILE -> R.string.compose_attachment_surrepticious_file
                AttachmentState.DELETE_ERROR -> R.string.compose_delete_attachment_error
                else -> return
            }
            ColoredSnackbar.make(
                composeScrollView,
                messageResId,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Only a true value closes the screen. A false value is ignored, so the observer never reopens
     * or resets anything.
     */
    private fun finishComposeActivityObserver(): (Boolean) -> Unit {
        return { finish ->
            if (finish) {
                onSupportNavigateUp()
            }
        }
    }

    /**
     * The plural form is chosen from number, but number is not formatted into the text. If the
     * plural strings contain a placeholder, getQuantityString needs number passed a second time as
     * a format argument.
     */
    private fun hasCopyingAttachmentsErrorHandler(number: Int) {
        val errorMessage = resources.getQuantityString(
            R.plurals.compose_error_attachment_still_copying,
            number
        )
        Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_SHORT).show()
    }

    private fun handleEncryptionSwitchLiveData(encryptionSwitchCheckState: Boolean) {
        encryptionSwitch.isChecked = encryptionSwitchCheckState
    }

    /**
     * The messages come from theme attributes rather than fixed strings, so the resolved text
     * depends on the current theme. Unlisted errors are ignored.
     */
    private fun handlePgpError(error: PgpError) {
        val errorMessageId = when (error) {
            PgpError.INCOMPATIBLE_IDENTITY -> R.attr.composePgpAliasIsNotPgpIdentity
            PgpError.INCOMPATIBLE_ATTACHMENT -> R.attr.composePpgIncompatibleAttachment
            PgpError.MESSAGE_TOO_BIG -> R.attr.composePgpErrorMessageTooBig
            else -> return
        }

        val errorMessage = resolveAttributeRes(errorMessageId)
        ColoredSnackbar.make(composeScrollView, errorMessage, Snackbar.LENGTH_LONG).show()
    }

    private fun handleRemoveRecipientDialogLiveData(incompatibleRecipientAddresses: List<String>) {
        RemoveRecipientDialogFragment
            .newInstance(incompatibleRecipientAddresses)
            .show(
                supportFragmentManager,
                RemoveRecipientDialogFragment::class.java.simpleName
            )
    }

    /**
     * first is passed as the first argument to the dialog and second as the list of keys to offer
     * for import.
     */
    private fun handlePublicKeysImportDialogLiveData(importEventData: Pair<Long, List<PGPKeyInfoWrapper>>) {
        PublicKeysImportDialogFragment.newInstance(
            importEventData.first,
            importEventData.second
        ).show(
            supportFragmentManager,
            PublicKeysImportDialogFragment::class.java.simpleName
        )
    }

    /**
     * A constant tag is used so that the same dialog instance can be found again in the fragment
     * manager.
     */
    private fun handleAskForAttachmentDownloadDialogLiveData(mailId: Long) {
        AskForAttachmentDownloadDialogFragment
            .newInstance(mailId)
            .show(
                supportFragmentManager,
                ASK_FOR_ATTACHMENT_DOWNLOAD_DIALOG_FRAGMENT_TAG
            )
    }

    /**
     * The password is read from the delegate on every call. If it is missing or empty, the
     * password dialog is shown with request code 1 instead of starting encryption, so the task
     * data is dropped here and must be produced again after a password is entered.
     */
    private fun handleEncryptMailTask(encryptMailTaskData: EncryptMailTaskData) {
        val password = privateKeyPasswordDelegate.privateKeyPassword
        if (password.isNullOrEmpty()) {
            showEnterPasswordDialog(false, 1)
        } else {
            // The password is written into the task data before the fragment is created, so the
            // fragment receives it through newInstance.
            encryptMailTaskData.privateKeyPassword = password
            EncryptMailTaskFragment
                .newInstance(encryptMailTaskData)
                .show(supportFragmentManager, "EncryptMailTaskFragment")
        }
    }

    /**
     * Mirrors handleEncryptMailTask, but uses request code 2 for the password dialog. The two
     * codes tell the password result handler which operation to resume, so they must stay
     * distinct.
     */
    private fun handleDecryptMailTask(mailId: Long) {
        val password = privateKeyPasswordDelegate.privateKeyPassword
        if (password.isNullOrEmpty()) {
            showEnterPasswordDialog(false, 2)
        } else {
            DecryptMailTaskFragment
                .newInstance(mailId, password)
                .show(supportFragmentManager, "DecryptMailTaskFragment")
        }
    }

    /**
     * Only PREPARE_12 is mapped to a message; other errors show nothing.
     */
    private fun handleEncryptionError(errorEvent: EncryptionError) {
        when (errorEvent) {
            EncryptionError.PREPARE_12 -> ColoredSnackbar.make(
                composeScrollView,
                R.string.pgp_error_encrypt_prepare_12, Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Throws IllegalArgumentException when no private key password is available, and nothing here
     * catches it. Key sync therefore must only be triggered after a password has been obtained. A
     * present but empty password is still passed on, because only null is rejected.
     */
    private fun handleSyncKeysLiveData(accountId: Long) {
        getPrivateKeyPassword()?.run {
            composeModulePlugin.syncKeys(this@run, accountId = accountId, false)
        } ?: throw IllegalArgumentException("privateKeyPassword cannot be null")
    }

    companion object {
        private const val ASK_FOR_ATTACHMENT_DOWNLOAD_DIALOG_FRAGMENT_TAG = "AskForAttachmentDownloadDialogFragment"
    }
}
