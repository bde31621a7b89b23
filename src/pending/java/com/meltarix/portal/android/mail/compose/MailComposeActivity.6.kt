package com.meltarix.portal.android.mail.compose

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.chips.BaseRecipientAdapter
import com.meltarix.portal.android.chips.RecipientEditTextView
import com.meltarix.portal.android.chips.SuggestionsDataStore
import com.meltarix.portal.android.mail.compose.data.DraftFocusPosition
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.SendMailState
import com.meltarix.portal.android.mail.compose.helper.ContactPermissionRequestHelper
import com.meltarix.portal.android.mail.compose.helper.ContactPickerHelper
import com.meltarix.portal.android.mail.compose.helper.EmailAddressValidator
import com.meltarix.portal.android.mail.compose.helper.RecipientQueryExtender
import com.meltarix.portal.android.mail.compose.helper.SuggestionRetrieverImpl
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialog
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.compose.util.ComposeAndroidPermissions
import com.meltarix.portal.android.mail.outboxsync.operation.network.SuggestionCommunicator
import com.meltarix.portal.android.mail.premium.PurchasedSkuInformation
import com.meltarix.portal.android.ui.ColoredSnackbar
import java.util.Objects
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import timber.log.Timber

class MailComposeActivity : AppCompatActivity(), RecipientEditTextCallback,
    ChooseEmailAddressDialog.AddressChosenInterface, AttachmentsBottomSheetDialogListener, OnAttachmentDeleted,
    DeleteDraftDialogFragment.Listener, AskForAccountChangeDialog.AskForAccountChangeResult,
    OverflowMenuBottomSheetDialogListener {

    private lateinit var recipientQueryExtender: RecipientQueryExtender
    private var shouldSyncDraft: Boolean = true

    lateinit var viewModel: MailComposeViewModel

    /**
     * Counts one newline per <br> and one per two <div> elements, rounded down by integer
     * division. For example, 3 <br> and 5 <div> give 3 + 5 / 2 = 3 + 2 = 5.
     */
    internal fun calculateNewlines(xml: String) = with(Jsoup.parse(xml)) {
        select("br").size + select("div").size / 2
    }

    /**
     * Hands the intent to the view model only once. An intent whose "is_intent_handled" extra is
     * true is skipped, and so is a null intent. The intent that handleIntent returns replaces the
     * activity's intent, so any later pass sees that result instead of the raw input.
     */
    private fun prepareMail(newIntent: Intent?) {
        val isIntentHandled = newIntent?.getBooleanExtra("is_intent_handled", false) ?: false
        if (newIntent != null && isIntentHandled.not()) {
            setIntent(viewModel.handleIntent(newIntent))
        }
    }

    private fun handleDraftViewFocus(draftFocusPosition: DraftFocusPosition) {
        when (draftFocusPosition) {
            DraftFocusPosition.ON_TO -> toEditText.requestFocus()
            DraftFocusPosition.ON_SUBJECT -> {
                subjectEditText.requestFocus()
                subjectEditText.setSelection(subjectEditText.text.length)
            }
            DraftFocusPosition.ON_BODY -> bodyEditor.focusEditor()
        }
    }

    private fun addSuggestionRetriever(accountId: Long) {
        // -333 marks an account without suggestions
        if (accountId == -333L) {
            return
        }

        val suggestionCommunicator: SuggestionCommunicator =
            this.outboxSyncModuleAdapter.getSuggestionCommunicator(accountId)
        val suggestionRetriever = SuggestionRetrieverImpl(suggestionCommunicator)
        val dataStore = SuggestionsDataStore(Objects.requireNonNull(applicationContext))

        // Setup of the recipient fields waits until the account's email is resolved. If
        // getEmailAddressForAccount returns null, the groups are not fetched and none of the three
        // fields gets a sender email or a suggestion retriever.
        lifecycleScope.launch {
            viewModel.getEmailAddressForAccount(accountId)?.let { accountEmail ->
                viewModel.fetchAllGroups(accountEmail, dataStore, suggestionRetriever)
                // The To, Cc and Bcc fields get the same sender email and the same retriever
                // instance, so suggestions behave the same in all three.
                toEditText.apply {
                    setSenderEmail(accountEmail)
                    adapter.setSuggestionRetriever(suggestionRetriever)
                }
                ccEditText.apply {
                    setSenderEmail(accountEmail)
                    adapter.setSuggestionRetriever(suggestionRetriever)
                }
                bccEditText.apply {
                    setSenderEmail(accountEmail)
                    adapter.setSuggestionRetriever(suggestionRetriever)
                }
            }
        }
    }

    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onSupportNavigateUp()
                }
            }
        )
    }

    private fun initRecipientField(
        editText: RecipientEditTextView
    ) {
        // The recipient query extender is read here, so it must be assigned before any recipient
        // field is initialised.
        val adapter = BaseRecipientAdapter(0, this).apply {
            setQueryExtender(recipientQueryExtender)
        }

        editText.apply {
            setValidator(EmailAddressValidator())
            setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
            setAdapter(adapter)
            setRecipientDetailsChecker(object : RecipientEditTextView.RecipientDetailsChecker {
                override fun isTrustedRecipient(emailAddress: String) = domainRepo.isEmailTrusted(emailAddress)
            })
        }
    }

    /**
     * Nothing happens when read-contacts is already granted. Otherwise the rationale snackbar is
     * shown when the system asks for one, and its OK action starts the request. In every other
     * case the request starts right away.
     */
    override fun requestContactsPermission(contactRequestIdentifier: Int) {
        if (!composePermissions.isReadContactsPermissionGranted) {
            if (ComposeAndroidPermissions.shouldShowRequestPermissionRationaleForAny(
                    this,
                    ComposeAndroidPermissions.contactsPermissions
                )
            ) {
                ColoredSnackbar.make(composeScrollView, R.string.compose_read_contacts_permission, Snackbar.LENGTH_LONG)
                    .setAction(android.R.string.ok) {
                        onContactsRationaleOkClick(this, contactRequestIdentifier, it)
                    }
                    .show()
            } else {
                handleRequestContactsPermissions(contactRequestIdentifier)
            }
        }
    }

    private fun handleRequestContactsPermissions(contactRequestIdentifier: Int) {
        // Drafts are not synced from here on. This flag is set before the system permission prompt
        // takes over the screen.
        shouldSyncDraft = false
        // The request codes 1 to 4 map to the To, Cc, Bcc and edit pickers. They must match the
        // numbers given to the ContactPickerHelper fields and the codes in
        // launchGetContactActivityResult. A code outside 1..4 starts no request.
        when (ContactPermissionRequestHelper.getContactRequestCodeByViewId(contactRequestIdentifier)) {
            1 ->
                toContactPicker.requestContactPermissions()
            2 ->
                ccContactPicker.requestContactPermissions()
            3 ->
                bccContactPicker.requestContactPermissions()
            4 ->
                editContactPicker.requestContactPermissions()
        }
    }

    fun onRequestPermissionResult(grantResults: IntArray, requestCode: Int) {
        // An empty result array is treated as granted. Only an explicit denial in the first slot
        // goes to the denial path.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            onPermissionDenied(requestCode)
        } else {
            onPermissionGranted(requestCode)
        }
    }

    private fun onPermissionGranted(requestCode: Int) {
        when {
            // The picker opens only for codes that count both as contact request codes and as
            // picker request codes. Any other code is ignored after a grant.
            ContactPermissionRequestHelper.isContactRequestCode(requestCode) &&
                ContactPermissionRequestHelper.isContactPickerRequestCode(requestCode) -> {
                launchGetContactActivityResult(requestCode)
            }
        }
    }

    private fun onPermissionDenied(requestCode: Int) {
        when {
            ContactPermissionRequestHelper.isContactRequestCode(requestCode) -> {
                val showRationale = ComposeAndroidPermissions.shouldShowRequestPermissionRationaleFor(
                    this,
                    Manifest.permission.READ_CONTACTS
                )
                // The rationale flag is reset on any denial where a rationale would show or OK was
                // pressed. The snackbar about the missing permission is shown either way.
                if (showRationale || viewModel.contactsPermissionRationaleOkButtonWasPressed) {
                    viewModel.contactsPermissionRationaleOkButtonWasPressed = false
                }
                ColoredSnackbar.make(
                    composeScrollView,
                    R.string.compose_read_contacts_permission_not_granted,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun showAttachmentsBottomSheetDialog() {
        // If a sheet with this tag is already attached, nothing happens. This keeps repeated taps
        // from stacking several attachment sheets. The keyboard is dismissed before the sheet
        // opens.
        supportFragmentManager.findFragmentByTag("AttachmentsBottomSheetDialog") ?: run {
            dismissKeyboard()
            val bottomSheetDialog = AttachmentsBottomSheetDialog.newInstance()
            bottomSheetDialog.show(supportFragmentManager, "AttachmentsBottomSheetDialog")
        }
    }

    /**
     * The first argument of each picker is its request code. It must agree with the 1 to 4
     * branches in handleRequestContactsPermissions and launchGetContactActivityResult.
     */
    private val toContactPicker = ContactPickerHelper(
        1,
        this
    )
    private val ccContactPicker = ContactPickerHelper(
        2,
        this
    )
    private val bccContactPicker = ContactPickerHelper(
        3,
        this
    )
    private val editContactPicker = ContactPickerHelper(
        4,
        this
    )

    private fun onAddContactClick(view: View) {
        if (!composePermissions.areContactsPermissionsGranted) {
            Timber.i("Contact permissions has NOT been granted. Requesting permissions.")
            requestContactsPermission(view.id)
        } else {
            // User input is copied into the view model before the picker opens, so typed text is
            // still there when the picked contacts come back.
            saveUserInputToViewModel()
            launchGetContactActivityResult(ContactPermissionRequestHelper.getContactRequestCodeByViewId(view.id))
        }
    }

    private fun launchGetContactActivityResult(requestCode: Int) {
        when (requestCode) {
            1 -> toContactPicker.pickContacts()
            2 -> ccContactPicker.pickContacts()
            3 -> bccContactPicker.pickContacts()
            4 -> editContactPicker.pickContacts()
        }
    }

    override fun resetErrorMessage(viewRes: Int) {
        // A view id that belongs to none of the three recipient fields is ignored.
        when (viewRes) {
            toEditText.id -> toEditText.error = null
            ccEditText.id -> ccEditText.error = null
            bccEditText.id -> bccEditText.error = null
        }
    }

    private fun handleProgress(show: Boolean) {
        if (show) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    private fun handleDraftState(draftState: DraftState) {
        val message = when (draftState) {
            DraftState.LOAD_ERROR -> R.string.compose_load_draft_error
            DraftState.SAVE_NEW_SUCCESS -> R.string.compose_draft_message_saved
            DraftState.SAVE_EXISTING_SUCCESS -> R.string.compose_draft_changes_saved
            DraftState.SAVE_ERROR -> R.string.compose_draft_message_not_saved
            DraftState.DELETE_SUCCESS -> R.string.compose_draft_deleted
            DraftState.DELETE_ERROR -> R.string.compose_delete_draft_error
        }
        // The application context is used for the toast, so the message does not depend on this
        // activity's window.
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    private fun onContactsRationaleOkClick(activity: MailComposeActivity, viewId: Int, it: View) {
        activity.apply {
            // The OK press is recorded before the request starts, so a later denial can be matched
            // against it in onPermissionDenied.
            viewModel.contactsPermissionRationaleOkButtonWasPressed = true
            handleRequestContactsPermissions(viewId)
        }
    }

    private fun dismissEmigBanner(activity: MailComposeActivity) {
        activity.apply {
            showEmigBanner(false)
            viewModel.stopDisplayingEmigBanner()
        }
    }

    private fun openEmigInfo(activity: MailComposeActivity) {
        activity.externalUrlLauncher.launchExternalUrl("http://www.e-mail-made-in-germany.de/", activity)
    }

    private fun toggleBccVisibleClick(view: View) {
        viewModel.toggleBccVisible()
    }

    private fun toggleRichTextPanelClick(view: View) {
        composeRichTextPanel.toggleVisibility()
        // The button's selected state is flipped together with the panel, so both toggle in step
        // from their starting state.
        toggleRichTextPanel.isSelected = !toggleRichTextPanel.isSelected
    }

    private fun onBodyEditorAction(
        view: TextView,
        actionId: Int,
        keyEvent: KeyEvent?
    ) = when (actionId) {
        // IME "next" from the body moves focus and the caret to the start of the editor, and
        // reports the action as consumed. Every other action returns false, so the default
        // handling still runs.
        EditorInfo.IME_ACTION_NEXT -> {
            bodyEditor.requestFocusAndMoveCaretToStartPosition()
            true
        }
        else -> false
    }

    private fun handleSuccessInAppPurchase(purchasedSkuInformation: PurchasedSkuInformation) {
        viewModel.onUpsellSuccess()
        // Only provisional purchases open the provision screen. For every successful purchase, the
        // quota notices are hidden and the options menu is rebuilt.
        if (purchasedSkuInformation is PurchasedSkuInformation.Provisional) {
            navigateToProvisionScreen()
        }
        viewModel.hideAttachmentQuotaExceeded()
        viewModel.hideMailboxQuotaExceeded()
        invalidateOptionsMenu()
    }

    private fun handleSendMailState(sendMailEvent: SendMailState) {
        when (sendMailEvent) {
            is SendMailState.Success -> {
                val intent = Intent()
                // The result carries the sent mail's id under "mail_id". It is set before leaving,
                // so the caller receives it with RESULT_OK.
                intent.putExtra("mail_id", viewModel.mailData.mailId)
                setResult(Activity.RESULT_OK, intent)
                onSupportNavigateUp()
            }
            is SendMailState.Error -> {
                ColoredSnackbar.make(
                    composeScrollView,
                    R.string.compose_store_mail_error,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The intent is replaced before prepareMail runs, so getIntent returns the new one.
        // prepareMail may then replace it again with the handled result.
        setIntent(intent)
        prepareMail(intent)
    }
}
