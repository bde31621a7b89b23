package com.meltarix.portal.android.mail.compose

import android.annotation.SuppressLint
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.meltarix.android.pgp.decrypt.DecryptMailTaskFragment
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordDelegate
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordHandler
import com.meltarix.android.pgp.view.dialogs.AskForAttachmentDownloadDialogFragment
import com.meltarix.android.pgp.view.dialogs.OnEncryptionTaskListener
import com.meltarix.android.pgp.view.dialogs.PublicKeysImportDialogFragment
import com.meltarix.android.pgp.view.dialogs.RemoveRecipientDialogFragment
import com.meltarix.portal.android.chips.RecipientEntry
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.android.pgp.R as PgpR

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

    lateinit var viewModel: ComposeViewModelCompose

    private var privateKeyPasswordDelegate: PrivateKeyPasswordDelegate? = null

    // Creates the delegate lazily on first use
    private fun getPrivateKeyPasswordDelegate(): PrivateKeyPasswordDelegate {
        // Created on first use and reused afterwards, so password state kept by the delegate
        // survives between requests. accountId is read only at that moment.
        if (privateKeyPasswordDelegate == null) {
            privateKeyPasswordDelegate = PrivateKeyPasswordDelegate(this, accountId)
        }
        return privateKeyPasswordDelegate!!
    }

    override fun onPrivateKeyPasswordEntered(
        password: String?,
        shouldStore: Boolean,
        requestFeedback: Boolean,
        requestCode: Int,
        isImportPublicKey: Boolean
    ) {
        getPrivateKeyPasswordDelegate().onPrivateKeyPasswordEntered(
            password,
            shouldStore,
            requestFeedback,
            requestCode,
            isImportPublicKey
        )

        // The delegate always sees the password first, and the view model is resumed afterwards.
        // The request code tells it whether encryption or decryption was waiting; any other code
        // is left to the delegate alone.
        when (requestCode) {
            PRIVATE_KEY_PASSWORD_REQUEST_ENCRYPTION -> viewModel.onPrivateKeyPasswordEnteredEncrypt(
                createUiUserInput()
            )
            PRIVATE_KEY_PASSWORD_REQUEST_DECRYPTION -> viewModel.onPrivateKeyPasswordEnteredDecrypt()
            else -> { /* not needed */ }
        }
    }

    override fun onMailEncrypted(data: Uri?) {
        viewModel.storeAndSendPgpMail(data, createUiUserInput())
    }

    override fun onEncryptionError(resultCode: Int) = when (resultCode) {
        // Result code 8 asks for the private key password again with the error shown, so the user
        // can retry encryption. 9 and 10 map to missing-key messages, and every other code falls
        // back to the generic encryption error.
        8 -> showEnterPasswordDialog(true, PRIVATE_KEY_PASSWORD_REQUEST_ENCRYPTION)
        else -> ColoredSnackbar.make(
            composeScrollView,
            when (resultCode) {
                9 -> PgpR.string.pgp_no_private_key_error
                10 -> PgpR.string.pgp_no_public_key_error
                else -> R.string.pgp_error_encrypt_generic
            },
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun requestPrivateKeyPasswordForEncryption(showError: Boolean) {
        showEnterPasswordDialog(showError, PRIVATE_KEY_PASSWORD_REQUEST_ENCRYPTION)
    }

    override fun onMailDecrypted(mailId: Long, bodyString: String) {
        viewModel.onMailDecrypted(mailId, bodyString, intent?.action)
    }

    override fun onDecryptionError(resultCode: Int) = when (resultCode) {
        // Same mapping as on encryption, but 10 is not special-cased here, 12 reports out of
        // memory, and retries are routed back with the decryption request code.
        8 -> showEnterPasswordDialog(true, PRIVATE_KEY_PASSWORD_REQUEST_DECRYPTION)
        else -> ColoredSnackbar.make(
            composeScrollView,
            when (resultCode) {
                9 -> PgpR.string.pgp_no_private_key_error
                12 -> R.string.pgp_out_of_memory_error
                else -> R.string.pgp_error_decrypt_generic
            },
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun requestPrivateKeyPasswordForDecryption(showError: Boolean) {
        showEnterPasswordDialog(showError, PRIVATE_KEY_PASSWORD_REQUEST_DECRYPTION)
    }

    override fun downloadMissingAttachments(id: Long) {
        viewModel.downloadMissingAttachments(id)
    }

    private fun toComposeRecipient(recipientEntry: RecipientEntry): ComposeRecipient? {
        // Returns null when the parser yields nothing, so an entry that cannot be parsed is
        // dropped rather than sent as an empty address.
        return addressParser.parseToString(
            recipientEntry.destination ?: "",
            recipientEntry.displayName ?: ""
        )?.let {
            // For a group the raw destination is kept, so the group name is not rewritten as a
            // parsed address. A null destination then becomes a null-pointer failure at the !!
            // below, even though the parse itself was given an empty string.
            val address = if (recipientEntry.isGroup) {
                recipientEntry.destination
            } else {
                it
            }
            ComposeRecipient(
                to = address!!,
                isGroup = recipientEntry.isGroup
            )
        }
    }

    /**
     * Address of one recipient. isGroup marks entries that stand for a group instead of a single
     * mailbox.
     */
    data class ComposeRecipient(
        val to: String,
        val isGroup: Boolean = false,
    )

    /**
     * Holds the user's input from the compose screen.
     */
    class UiUserInput(
        val fromIdentity: ComposeIdentity?,
        val toAddresses: List<ComposeRecipient>,
        val ccAddresses: List<ComposeRecipient>,
        val bccAddresses: List<ComposeRecipient>,
        val subject: String,
        val bodyText: String,
        val isEncrypted: Boolean,
    )
    /**
     * stub implementation.
     */
    override fun onImportKeyCancel() {
    }
    /**
     * stub implementation.
     */
    override fun onRemoveInvalidAddressesCancel() {
    }

    companion object {
        /**
         * Request codes that route an entered password back to the step that asked for it. They
         * must stay distinct.
         */
        private const val PRIVATE_KEY_PASSWORD_REQUEST_ENCRYPTION = 1
        private const val PRIVATE_KEY_PASSWORD_REQUEST_DECRYPTION = 2

        /**
         * Throws the given throwable unchanged, with the cast's unchecked generic parameter hiding
         * the type from the compiler, so a checked exception can leave without being wrapped. The
         * declared RuntimeException return is never produced, and only lets callers write "throw
         * rethrow(e)" as an expression.
         */
        private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException {
            @Suppress("UNCHECKED_CAST")
            throw thrown as T
        }
    }
}
