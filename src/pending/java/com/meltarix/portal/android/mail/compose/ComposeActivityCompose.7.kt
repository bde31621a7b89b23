package com.meltarix.portal.android.mail.compose

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.MultiAutoCompleteTextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.meltarix.android.pgp.db.PGPProviderClient
import com.meltarix.android.pgp.decrypt.DecryptMailTaskFragment
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordHandler
import com.meltarix.android.pgp.view.dialogs.AskForAttachmentDownloadDialogFragment
import com.meltarix.android.pgp.view.dialogs.OnEncryptionTaskListener
import com.meltarix.android.pgp.view.dialogs.PublicKeysImportDialogFragment
import com.meltarix.android.pgp.view.dialogs.RemoveRecipientDialogFragment
import com.meltarix.portal.android.chips.BaseRecipientAdapter
import com.meltarix.portal.android.chips.RecipientEditTextView
import com.meltarix.portal.android.mail.compose.data.DraftFocusPosition
import com.meltarix.portal.android.mail.compose.helper.ContactPermissionRequestHelper
import com.meltarix.portal.android.mail.compose.helper.ContactPickerHelper
import com.meltarix.portal.android.mail.compose.helper.EmailAddressValidator
import com.meltarix.portal.android.mail.compose.helper.MailToHelper
import com.meltarix.portal.android.mail.compose.helper.RecipientQueryExtender
import com.meltarix.portal.android.mail.compose.tracking.APPSHORTCUT_CLICK_COMPOSE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_PERMISSION_DENIED
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_PERMISSION_GRANTED
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_EVENT_ATTACHMENT_ADD_VIEW
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_EVENT_PERMISSION_VIEW
import com.meltarix.portal.android.mail.compose.tracking.NOTIFICATION_CLICKED_ANSWER
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialog
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.compose.util.ComposeAndroidPermissions
import com.meltarix.portal.android.ui.ColoredSnackbar
import kotlinx.coroutines.launch
import timber.log.Timber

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

    companion object {
        private const val EXTRA_FROM_NOTIFICATION = "FROM_NOTIFICATION"
        private const val EXTRA_NOTIFICATION_ACTION = "reply"
        private const val EXTRA_APP_SHORTCUT = "appshortcut"
    }

    private lateinit var recipientQueryExtender: RecipientQueryExtender
    private lateinit var viewModel: ComposeViewModelCompose
    private lateinit var toContactPicker: ContactPickerHelper
    private lateinit var ccContactPicker: ContactPickerHelper
    private lateinit var bccContactPicker: ContactPickerHelper
    private lateinit var editContactPicker: ContactPickerHelper
    private lateinit var storagePermissionActivityContract: ActivityResultLauncher<Array<String>>

    private fun removeSuggestionRetriever() {
        // This runs in lifecycleScope, so it is cancelled if the activity is destroyed before the
        // launch completes.
        lifecycleScope.launch {
            toEditText.adapter.removeSuggestionRetriever()
            ccEditText.adapter.removeSuggestionRetriever()
            bccEditText.adapter.removeSuggestionRetriever()
        }
    }

    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Every back press goes through onSupportNavigateUp, so Up and Back leave the
                    // compose screen in the same way.
                    onSupportNavigateUp()
                }
            }
        )
    }

    private fun handleSuccessInAppPurchase() {
        // The quota warnings are hidden and the menu is rebuilt so that options tied to the old
        // limits are refreshed.
        composeModulePlugin.onUpsellingSuccess(accountId)
        ColoredSnackbar.make(composeScrollView, R.string.compose_upsell_success_snackbar, Snackbar.LENGTH_LONG).show()
        viewModel.hideAttachmentQuotaExceeded()
        viewModel.hideMailboxQuotaExceeded()
        invalidateOptionsMenu()
    }

    private fun handleNotificationTracking() {
        // Only notification launches whose action is "reply" are tracked; all other cases return
        // without tracking.
        if (intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false).not()) return

        when (intent.action) {
            EXTRA_NOTIFICATION_ACTION -> tracker.callTracker(accountId, NOTIFICATION_CLICKED_ANSWER)
            else -> return
        }
    }

    private fun handleAppShortcutTracking() {
        // App-shortcut launches are recognised by the data string equalling "appshortcut" exactly,
        // not by the intent action.
        if (intent.dataString != EXTRA_APP_SHORTCUT) return

        tracker.callTracker(accountId, APPSHORTCUT_CLICK_COMPOSE)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The new intent is stored before preparing it so that later reads of intent, such as the
        // storage grant handler, see this intent and not the one the activity was started with.
        setIntent(intent)
        prepareMail(intent)
    }

    private fun prepareMail(newIntent: Intent?) {
        // A redelivered intent carrying "is_intent_handled" is not passed to the view model again,
        // so its content is not added a second time. The storage check still runs for such
        // intents.
        val intentWasAlreadyHandled = newIntent?.getBooleanExtra("is_intent_handled", false) ?: false
        newIntent?.let { mailtoIntent ->
            if (isStoragePermissionRequired(mailtoIntent)) {
                requestStoragePermission()
            }

            if (!intentWasAlreadyHandled) {
                // The activity intent is replaced by what the view model returns, so later code
                // sees the handled version and not the raw incoming one.
                setIntent(viewModel.handleIntent(mailtoIntent))
            }
        }
    }

    private fun handleOnCreateFocus(onCreateIntent: Intent) {
        val isMailTo = MailToHelper.isMailTo(onCreateIntent.dataString)
        val mailToHelper = if (isMailTo) {
            MailToHelper.parse(onCreateIntent.dataString)
        } else {
            null
        }
        // For a mailto URI, an empty or missing "to" counts as empty. For other intents, only the
        // absence of EXTRA_EMAIL counts, so an extra that is present but blank still moves focus
        // past the To field.
        val toIsEmpty = if (isMailTo) {
            // The non-null assertion holds because mailToHelper is only null when isMailTo is
            // false.
            mailToHelper!!.to.isNullOrEmpty()
        } else {
            !onCreateIntent.hasExtra(Intent.EXTRA_EMAIL)
        }
        val subjectIsEmpty = if (isMailTo) {
            mailToHelper!!.subject.isNullOrEmpty()
        } else {
            !onCreateIntent.hasExtra(Intent.EXTRA_SUBJECT)
        }

        // When emigView is shown, focus goes to the root layout and no text field is focused,
        // whatever the intent holds.
        if (emigView.isVisible) {
            rootConstraintLayout.requestFocus()
            return
        }

        when {
            toIsEmpty -> toEditText.requestFocus()
            subjectIsEmpty -> subjectEditText.requestFocus()
            else -> bodyEditor.focusEditor()
        }
    }

    private fun handleDraftViewFocus(draftFocusPosition: DraftFocusPosition) {
        when (draftFocusPosition) {
            DraftFocusPosition.ON_TO -> toEditText.requestFocus()
            DraftFocusPosition.ON_SUBJECT -> {
                subjectEditText.requestFocus()
                // The cursor is placed after the existing subject text so typing continues at the
                // end.
                subjectEditText.setSelection(subjectEditText.text.length)
            }
            DraftFocusPosition.ON_BODY -> bodyEditor.focusEditor()
            else -> Unit
        }
    }

    private fun isStoragePermissionRequired(intent: Intent): Boolean {
        // A storage request is only needed when the intent carries file URIs and read access is
        // missing.
        return attachmentIntentHelper.hasFileUris(intent) && !composePermissions.isReadStoragePermissionGranted
    }

    private fun initRecipientField(view: RecipientEditTextView) {
        val validator = EmailAddressValidator()
        // Each recipient field gets its own adapter and validator instance, all sharing one query
        // extender.
        val adapter = BaseRecipientAdapter(0, this).apply { setQueryExtender(recipientQueryExtender) }

        view.setValidator(validator)
        // The comma tokenizer separates several addresses typed into one field.
        view.setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
        view.setAdapter(adapter)
        view.setRecipientDetailsChecker(object : RecipientEditTextView.RecipientDetailsChecker {
            override fun isTrustedRecipient(email: String): Boolean {
                return domainRepo.isEmailTrusted(email)
            }

            override fun isSecureRecipient(email: String): Boolean {
                // A recipient counts as secure when their public key is in the keyring for this
                // account.
                return PGPProviderClient.isPublicKeyInKeyring(view.context, email, accountId)
            }
        })
    }

    override fun requestContactsPermission(viewId: Int) {
        if (!composePermissions.isReadContactsPermissionGranted) {
            // If a rationale should be shown, the system request waits until the user presses OK
            // on the snackbar. Pressing OK also sets a flag so a later denial is tracked. Nothing
            // happens when the permission is already granted.
            if (ComposeAndroidPermissions.shouldShowRequestPermissionRationaleForAny(
                    this,
                    ComposeAndroidPermissions.contactsPermissions
                )
            ) {
                ColoredSnackbar.make(
                    composeScrollView,
                    R.string.compose_read_contacts_permission,
                    Snackbar.LENGTH_LONG
                )
                    .setAction(
                        android.R.string.ok,
                        {
                            viewModel.contactsPermissionRationaleOkButtonWasPressed = true
                            handleRequestContactsPermissions(viewId)
                        }
                    ).show()
            } else {
                handleRequestContactsPermissions(viewId)
            }
        }
    }

    private fun requestStoragePermission() {
        if (!composePermissions.isReadStoragePermissionGranted) {
            // This is the same rationale flow as for contacts, applied to the storage permissions.
            // Note that the rationale check uses storagePermissions while the launch uses
            // readStoragePermissions.
            if (ComposeAndroidPermissions.shouldShowRequestPermissionRationaleForAny(
                    this,
                    ComposeAndroidPermissions.storagePermissions
                )
            ) {
                ColoredSnackbar.make(
                    composeScrollView,
                    R.string.compose_read_storage_permission,
                    Snackbar.LENGTH_LONG
                )
                    .setAction(
                        android.R.string.ok,
                        {
                            viewModel.storagePermissionRationaleOkButtonWasPressed = true
                            handleRequestStoragePermissions()
                        }
                    ).show()
            } else {
                handleRequestStoragePermissions()
            }
        }
    }

    private fun handleRequestContactsPermissions(viewId: Int) {
        // request codes: 1 = to, 2 = cc, 3 = bcc, 4 = edited contact
        when (ContactPermissionRequestHelper.getContactRequestCodeByViewId(viewId)) {
            1 -> toContactPicker.requestContactPermissions()
            2 -> ccContactPicker.requestContactPermissions()
            3 -> bccContactPicker.requestContactPermissions()
            4 -> editContactPicker.requestContactPermissions()
        }
    }

    private fun handleRequestStoragePermissions() {
        storagePermissionActivityContract.launch(ComposeAndroidPermissions.readStoragePermissions)
    }

    fun onRequestPermissionResult(grantResults: IntArray, requestCode: Int) {
        // An empty result array, as when the request is cancelled, counts as granted here. Only
        // the first result is checked, so for a group of permissions a denial of any other entry
        // is not seen.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            onPermissionDenied(requestCode)
        } else {
            onPermissionGranted(requestCode)
        }
    }

    private fun onPermissionGranted(
        requestCode: Int
    ) {
        when {
            ContactPermissionRequestHelper.isContactRequestCode(requestCode) -> {
                tracker.callTracker(
                    accountId,
                    COMPOSE_EVENT_PERMISSION_VIEW,
                    "permission_contacts=1"
                )
                tracker.callTracker(
                    accountId,
                    COMPOSE_CLICK_PERMISSION_GRANTED,
                    "permission_contacts=1"
                )

                // Only contact-picker request codes go on to open the picker after a grant; other
                // contact request codes only track the grant.
                if (ContactPermissionRequestHelper.isContactPickerRequestCode(requestCode)) {
                    launchGetContactActivityResult(requestCode)
                }
            }

            // storage permission request
            requestCode == 5 -> {
                tracker.callTracker(
                    accountId,
                    COMPOSE_CLICK_PERMISSION_GRANTED,
                    "permission_filesystem=1"
                )

                // Once storage access is granted, the current intent is handled again so the file
                // URIs that could not be read before can now be attached; the result replaces the
                // activity intent.
                val composeIntent: Intent? = intent?.let { viewModel.handleIntent(it) }
                setIntent(composeIntent)
            }
        }
    }

    private fun onPermissionDenied(
        requestCode: Int
    ) {
        when {
            ContactPermissionRequestHelper.isContactRequestCode(requestCode) -> {
                // Denial is only tracked when the rationale would show or the user confirmed the
                // rationale snackbar, so that silent denials made without a visible prompt are not
                // counted. The flag is reset so it counts only once.
                if (ComposeAndroidPermissions.shouldShowRequestPermissionRationaleFor(
                        this,
                        Manifest.permission.READ_CONTACTS
                    ) ||
                    viewModel.contactsPermissionRationaleOkButtonWasPressed
                ) {
                    tracker.callTracker(
                        accountId,
                        COMPOSE_EVENT_PERMISSION_VIEW,
                        "permission_contacts=1"
                    )
                    tracker.callTracker(
                        accountId,
                        COMPOSE_CLICK_PERMISSION_DENIED,
                        "permission_contacts=1"
                    )
                    viewModel.contactsPermissionRationaleOkButtonWasPressed = false
                }

                ColoredSnackbar.make(
                    composeScrollView,
                    R.string.compose_read_contacts_permission_not_granted,
                    Snackbar.LENGTH_LONG
                ).show()
            }

            // storage permission request
            requestCode == 5 -> {
                // This works like the contacts branch but checks the whole read-storage group and
                // uses its own flag.
                if (ComposeAndroidPermissions.shouldShowRequestPermissionRationaleForAny(
                        this,
                        ComposeAndroidPermissions.readStoragePermissions
                    ) ||
                    viewModel.storagePermissionRationaleOkButtonWasPressed
                ) {
                    tracker.callTracker(
                        accountId,
                        COMPOSE_EVENT_PERMISSION_VIEW,
                        "permission_filesystem=1"
                    )
                    tracker.callTracker(
                        accountId,
                        COMPOSE_CLICK_PERMISSION_DENIED,
                        "permission_filesystem=1"
                    )
                    viewModel.storagePermissionRationaleOkButtonWasPressed = false
                }

                ColoredSnackbar.make(
                    composeScrollView,
                    R.string.compose_storage_permission_not_granted,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun showAttachmentsBottomSheetDialog() {
        // The tag check stops a second sheet from stacking on repeated taps. It also keeps the
        // view from being tracked twice.
        if (supportFragmentManager.findFragmentByTag("AttachmentsBottomSheetDialog") == null) {
            dismissKeyboard()
            // A PGP state that is not yet known is treated as off.
            val isPgpOnOff = viewModel.pgpOnLiveData.value ?: false
            AttachmentsBottomSheetDialog.newInstance(isPgpOnOff).show(supportFragmentManager, "AttachmentsBottomSheetDialog")

            tracker.callTracker(accountId, COMPOSE_EVENT_ATTACHMENT_ADD_VIEW)
        }
    }

    private fun onAddContactClick(view: View) {
        if (composePermissions.areContactsPermissionsGranted) {
            // User input is saved before the picker opens, since leaving for the picker can cause
            // the activity to be recreated.
            saveUserInputToViewModel()
            launchGetContactActivityResult(ContactPermissionRequestHelper.getContactRequestCodeByViewId(view.id))
        } else {
            Timber.i("Contact permissions has NOT been granted. Requesting permissions.")
            requestContactsPermission(view.id)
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
}
