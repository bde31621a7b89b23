package com.meltarix.portal.android.mail.compose

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.view.View
import android.webkit.WebSettings
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.meltarix.android.pgp.decrypt.DecryptMailTaskFragment
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordHandler
import com.meltarix.android.pgp.view.dialogs.AskForAttachmentDownloadDialogFragment
import com.meltarix.android.pgp.view.dialogs.OnEncryptionTaskListener
import com.meltarix.android.pgp.view.dialogs.PublicKeysImportDialogFragment
import com.meltarix.android.pgp.view.dialogs.RemoveRecipientDialogFragment
import com.meltarix.portal.android.mail.compose.attachment.cloud.PickFileFromCloudActivityContract
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.helper.ContactPickerHelper
import com.meltarix.portal.android.mail.compose.helper.RecipientQueryExtender
import com.meltarix.portal.android.mail.compose.helper.RecipientsValidation
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_CHANGEFROM_SELECT
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.ComposeRecipientEditTextTextWatcher
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.RichHtmlEditor
import com.meltarix.portal.android.mail.compose.ui.RichTextEditingPanel
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.compose.util.dpToPx
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import org.jsoup.Jsoup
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

    lateinit var composeModulePlugin: ComposeModule.ComposeModulePlugin

    private val bodyEditor by lazyBindView<RichHtmlEditor>(R.id.bodyEditor) {
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.loadsImagesAutomatically = true
        settings.allowContentAccess = true
        composeModulePlugin.applyDayAndNightSetting(resources, settings)

        // Scroll down a bit whenever the body gains new line breaks
        var linebreaksCount = 0
        setOnTextChangeListener { text: String ->
            val parse = Jsoup.parse(text)
            // Each br counts as one line break and every two div elements count as one, since the
            // editor can wrap a line in a div. Example: 3 br plus 4 div give 3 + 4/2 = 5.
            val newLinebreaksCount = parse.select("br").size + parse.select("div").size / 2
            // Scrolls only when the count grows, so deleting lines or editing text without new
            // breaks never moves the view.
            if (newLinebreaksCount > linebreaksCount) {
                // Scrolls by a fixed 20dp, converted to pixels for the current screen density.
                composeScrollView.smoothScrollBy(0, 20f.dpToPx())
            }
            linebreaksCount = newLinebreaksCount
        }
    }

    private val composeRichTextPanel: RichTextEditingPanel by lazyBindView<RichTextEditingPanel>(R.id.composeRichTextPanel) {
        setEditor(bodyEditor)
        setTracker(tracker)
    }

    private val composeAttachmentsView: ComposeAttachmentsView by lazyBindView(R.id.composeAttachmentsView)
    lateinit var viewModel: ComposeViewModelCompose
    private lateinit var recipientQueryExtender: RecipientQueryExtender

    private val toEditTextTextWatcher by lazyUnsync {
        ComposeRecipientEditTextTextWatcher(this, toEditText.id)
    }
    private val ccEditTextTextWatcher by lazyUnsync {
        ComposeRecipientEditTextTextWatcher(this, ccEditText.id)
    }
    private val bccEditTextTextWatcher by lazyUnsync {
        ComposeRecipientEditTextTextWatcher(this, bccEditText.id)
    }

    private val outTransition by lazy(ComposeActivityComposeOutTransitionClosure2)
    private val inTransition by lazy(ComposeActivityComposeInTransitionClosure2)


    private val fromViewSpinnerAdapter by lazyUnsync {
        ArrayAdapter<ComposeIdentity>(this, R.layout.compose_activity_fromspinner).apply {
            setDropDownViewResource(R.layout.compose_activity_fromspinner_dropdown_item)
        }
    }
    private val fromSpinnerSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) = Unit

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Throws if the from identity LiveData has no value yet, so the spinner must not
            // report a selection before the view model has set one.
            val currentIdentity = viewModel.fromIdentityLiveData.value!!
            val newIdentity = fromViewSpinnerAdapter.getItem(position)!!

            // Do nothing while the current identity is still "empty"
            if (currentIdentity.address.isEmpty()) {
                Timber.w("Sender's identity not yet ready - do nothing")
                return
            }

            if (currentIdentity.id != newIdentity.id) {
                tracker.callTracker(accountId, COMPOSE_CLICK_CHANGEFROM_SELECT)
                // When remote attachments would be lost, the switch is deferred to the dialog's
                // answer and the suggestion account is not updated here.
                if (viewModel.shouldAskUserToDeleteRemoteAttachments(newIdentity)) {
                    AskForAccountChangeDialog.newInstance(newIdentity)
                        .show(supportFragmentManager, "AskForAccountChangeDialog")
                    return
                } else {
                    // Saves the current input first so that text typed into the fields survives
                    // the identity change.
                    saveUserInputToViewModel()
                    viewModel.onIdentityUpdated(newIdentity)
                }
            }
            // Also runs when the same identity is selected again, keeping the suggestion lookup
            // tied to the shown account.
            recipientQueryExtender.setAccountId(newIdentity.accountId)
        }
    }
    private val fromIdentityObserver = Observer<ComposeIdentity> { identity ->
        val position = fromViewSpinnerAdapter.getPosition(identity)
        // getPosition returns -1 when the identity is not in the adapter, for example before the
        // identity list has arrived; the selection is then left alone.
        if (position >= 0) {
            fromSpinner.setSelection(position)
            addSuggestionRetriever(identity.accountId)
        }
    }
    private val toAddressesObserver by lazyUnsync {
        getAddressObserverFor(toEditText, toEditTextTextWatcher)
    }
    private val ccAddressesObserver by lazyUnsync {
        getAddressObserverFor(ccEditText, ccEditTextTextWatcher)
    }
    private val bccAddressesObserver by lazyUnsync {
        getAddressObserverFor(bccEditText, bccEditTextTextWatcher)
    }
    private val subjectObserver = Observer<String> { subject ->
        subjectEditText.setText(subject)
        subjectEditText.setSelection(subject.length)
    }
    private val priorityObserver = Observer<ComposeMailPriority> { priority ->
        when (priority) {
            ComposeMailPriority.HIGH -> {
                priorityImageView.setImageResource(R.drawable.compose_ic_important_high)
                priorityImageView.visibility = View.VISIBLE
            }
            ComposeMailPriority.NORMAL -> {
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the fields
                // around it do not shift when the priority changes.
                priorityImageView.visibility = View.INVISIBLE
            }
            ComposeMailPriority.LOW -> {
                priorityImageView.setImageResource(R.drawable.compose_ic_important_low)
                priorityImageView.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }

    private val photoPickerActivityLauncher =
        registerForActivityResultRequireAccount(ActivityResultContracts.PickMultipleVisualMedia()) { list ->
            viewModel.copyLocalAttachments(list)
        }

    private val cloudPickerActivityLauncher =
        registerForActivityResultRequireAccount(PickFileFromCloudActivityContract()) { intent ->
            intent?.let {
                // Missing string extras become empty strings and a missing size becomes 0, so a
                // partial result still adds an attachment.
                val fileName = intent.getStringExtra("key_result_name").orEmpty()
                val resourceKey = intent.getStringExtra("key_result_resource_key").orEmpty()
                val fileSizeBytes = intent.getLongExtra("key_result_file_size", 0)
                val thumbnailUrl = intent.getStringExtra("key_result_thumbnail_url").orEmpty()
                viewModel.addSmartDriveAttachment(fileName, resourceKey, fileSizeBytes, thumbnailUrl)
            }
        }

    private val contentPickerActivityLauncher =
        registerForActivityResultRequireAccount(ActivityResultContracts.GetMultipleContents()) { list ->
            viewModel.copyLocalAttachments(list)
        }

    /**
     * Each recipient field uses its own request id so that a picked contact goes back to the field
     * that asked for it.
     */
    private val toContactPicker = ContactPickerHelper(1, this)
    private val ccContactPicker = ContactPickerHelper(2, this)
    private val bccContactPicker = ContactPickerHelper(3, this)
    private val editContactPicker = ContactPickerHelper(4, this)
    private val storagePermissionActivityContract =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Converts the granted flags into platform permission codes so the result goes through
            // the same handler used for permission results. The codes follow the map's iteration
            // order.
            onRequestPermissionResult(it.values.map { value ->
                if (value) {
                    PackageManager.PERMISSION_GRANTED
                } else {
                    PackageManager.PERMISSION_DENIED
                }
            }.toIntArray(), STORAGE_PERMISSIONS_REQUEST_CODE)
        }

    private val recipientsValidationObserver = Observer<RecipientsValidation> { result ->
        resetErrorMessage(toEditText.id)
        resetErrorMessage(ccEditText.id)
        resetErrorMessage(bccEditText.id)
        when (result) {
            RecipientsValidation.VALID ->
                Timber.d(getString(R.string.compose_action_send))
            RecipientsValidation.ERROR_TO ->
                setErrorState(toEditText, R.string.compose_error_illegal_recipients)
            RecipientsValidation.ERROR_CC ->
                setErrorState(ccEditText, R.string.compose_error_illegal_recipients)
            RecipientsValidation.ERROR_BCC ->
                setErrorState(bccEditText, R.string.compose_error_illegal_recipients)
            // With no recipients at all, the error is shown on the To field.
            RecipientsValidation.EMPTY_RECIPIENTS ->
                setErrorState(toEditText, R.string.compose_error_no_recipients)
        }
    }

    private val bccVisibilityObserver = Observer<Boolean> { isVisible ->
        if (carbonCopyGroup.isVisible != isVisible) {
            expandCcBccImageButton.isSelected = isVisible
            carbonCopyGroup.apply {
                if (isVisible) {
                    // beginDelayedTransition must come before the visibility change so the
                    // transition can capture the start and end states.
                    TransitionManager.beginDelayedTransition(rootConstraintLayout, inTransition)
                    visibility = View.VISIBLE
                } else {
                    TransitionManager.beginDelayedTransition(rootConstraintLayout, outTransition)
                    visibility = View.GONE
                }
            }
        }
    }

    private val attachmentsObserver = Observer<List<ComposeAttachmentRepresentation>> {
        composeAttachmentsView.submitList(it)
        // The quota and PGP checks run again on every list change, since adding or removing
        // attachments can change either result.
        viewModel.showAttachmentQuotaExceeded()
        viewModel.showPgpError()
        // Rebuilds the options menu, whose entries may depend on the attachments.
        invalidateOptionsMenu()
    }

    private val identityObserver = Observer<List<ComposeIdentity>> { identities ->
        val sendAllowed = identities.isNotEmpty()

        if (sendAllowed) {
            fromViewSpinnerAdapter.clear()
            fromViewSpinnerAdapter.addAll(identities)
            // Keeps the current sender if it is still in the new list; otherwise falls back to the
            // first identity. Example: if the selected identity was removed, getPosition gives -1
            // and index 0 is used.
            val index =
                fromViewSpinnerAdapter.getPosition(viewModel.fromIdentityLiveData.value!!).let { selectedIndex ->
                    if (selectedIndex < 0) {
                        fromViewSpinnerAdapter.getPosition(identities.first())
                    } else {
                        selectedIndex
                    }
                }
            fromSpinner.setSelection(index)
        } else {
            if (viewModel.pgpOnLiveData.value == true) {
                Toast.makeText(this, getString(R.string.pgp_inactive), Toast.LENGTH_LONG).show()
            }
            onSupportNavigateUp()
        }
    }

    private val pgpEnabledObserver = Observer<Boolean> { isEnabled ->
        encryptionSwitch.isVisible = isEnabled

        if (!isEnabled) {
            // Unchecks the switch when PGP becomes unavailable, so a hidden switch cannot stay on.
            encryptionSwitch.isChecked = false
        }
    }

    private val pgpOnObserver = Observer<Boolean> { isPgpOn: Boolean ->
        var padding = 0
        // With PGP on, recipient suggestions are removed and the body gets a padded frame. Turning
        // PGP off restores suggestions for the current account or the default one.
        if (isPgpOn) {
            padding = resources.getDimensionPixelOffset(R.dimen.compose_pgp_frame_padding)
            removeSuggestionRetriever()
        } else {
            addSuggestionRetriever(viewModel.getAccountIdOrDefault())
            createUiUserInput()
        }
        // No padding is set on the top edge, in either state.
        bodyFrame.setPadding(padding, 0, padding, padding)
    }

    companion object {
        /**
         * Passed with the permission result so the shared handler can tell the storage request
         * apart from other requests.
         */
        private const val STORAGE_PERMISSIONS_REQUEST_CODE = 5
    }
}
