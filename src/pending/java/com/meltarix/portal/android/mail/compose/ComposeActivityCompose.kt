package com.meltarix.portal.android.mail.compose

import android.Manifest
import android.annotation.SuppressLint
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.meltarix.android.pgp.decrypt.DecryptMailTaskFragment
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordDelegate
import com.meltarix.android.pgp.keychain.PrivateKeyPasswordHandler
import com.meltarix.android.pgp.view.dialogs.AskForAttachmentDownloadDialogFragment
import com.meltarix.android.pgp.view.dialogs.OnEncryptionTaskListener
import com.meltarix.android.pgp.view.dialogs.PublicKeysImportDialogFragment
import com.meltarix.android.pgp.view.dialogs.RemoveRecipientDialogFragment
import com.meltarix.portal.android.inapppurchase.data.IapLaunchRequest
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper
import com.meltarix.portal.android.mail.compose.attachment.cloud.IntentData
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.helper.ContactPickerHelper
import com.meltarix.portal.android.mail.compose.helper.RecipientQueryExtender
import com.meltarix.portal.android.mail.compose.helper.RecipientsValidation
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.OnAttachmentDeleted
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialogListener
import com.meltarix.portal.android.mail.compose.ui.RecipientEditTextCallback
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences
import com.meltarix.portal.android.mail.compose.util.ComposeAndroidPermissions
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.emig.DomainRepo
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.util.viewmodel.Event
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

@SuppressLint("InflateParams")
@Suppress("TooManyFunctions", "LargeClass")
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

    /**
     * registerForActivityResult has to be called while the activity is being constructed, before
     * it starts, so these launchers are created as property initialisers and not in a later
     * callback.
     */
    private val photoPickerActivityLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            viewModel.onAttachmentsPicked(uris)
        }
    private val cloudPickerActivityLauncher: ActivityResultLauncher<IntentData> =
        registerForActivityResult(CloudPickerContract()) { result ->
            viewModel.onCloudAttachmentsPicked(result)
        }
    /**
     * GetMultipleContents takes a MIME type filter string. Its result, a list of URIs, goes to the
     * same view model handler as the photo picker, and the list may be empty.
     */
    private val contentPickerActivityLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            viewModel.onAttachmentsPicked(uris)
        }

    /**
     * Each contact picker carries its own request code, 1 to 4, so the result can be sent to the
     * matching field.
     */
    private val toContactPicker: ContactPickerHelper = ContactPickerHelper(this, REQUEST_CODE_PICK_CONTACT_TO)
    private val ccContactPicker: ContactPickerHelper = ContactPickerHelper(this, REQUEST_CODE_PICK_CONTACT_CC)
    private val bccContactPicker: ContactPickerHelper = ContactPickerHelper(this, REQUEST_CODE_PICK_CONTACT_BCC)
    private val editContactPicker: ContactPickerHelper = ContactPickerHelper(this, REQUEST_CODE_CONTACT_WITHOUT_PICK)

    private val rootConstraintLayout by lazyBindView<ConstraintLayout>(R.id.messageComposeRoot)
    private val quotaExceededAttachmentsView by lazyBindView<ComposeQuotaExceededAttachmentsView>(R.id.composeBannerQuotaAttachments)
    private val quotaExceededMailboxView by lazyBindView<ComposeQuotaExceededMailboxView>(R.id.composeBannerQuotaMailbox)
    private val emigView by lazyBindView<ComposeEmigView>(R.id.composeBannerEmiG)
    private val fromSpinner by lazyBindView<Spinner>(R.id.composeSpinnerFrom)
    private val carbonCopyGroup by lazyBindView<Group>(R.id.carbonCopyAddressGroup)
    private val expandCcBccImageButton by lazyBindView<ImageButton>(R.id.composeImageViewExpandCcBcc)
    private val toggleRichTextPanel by lazyBindView<ImageButton>(R.id.toggleRichTextPanel)
    private val priorityImageView by lazyBindView<ImageView>(R.id.priorityImageView)
    private val bodyFrame by lazyBindView<ConstraintLayout>(R.id.bodyFrame)
    private val toEditText by lazyBindView<RecipientEditTextView>(R.id.composeEditTextViewTo)
    private val ccEditText by lazyBindView<RecipientEditTextView>(R.id.composeRecipientEditTextViewCc)
    private val bccEditText by lazyBindView<RecipientEditTextView>(R.id.composeRecipientEditTextViewBcc)
    private val subjectEditText by lazyBindView<ComposeEditText>(R.id.subjectEditText)
    private val encryptionSwitch by lazyBindView<AppCompatCheckBox>(R.id.composePgpSwitch)

    private val composeScrollView by lazyBindView<NestedScrollView>(R.id.message_compose_root_scrollview)
    private val addRecipientToButton by lazyBindView<ImageButton>(R.id.composeAddImageButtonTo)
    private val addRecipientCcButton by lazyBindView<ImageButton>(R.id.composeAddImageButtonCc)
    private val addRecipientBccButton by lazyBindView<ImageButton>(R.id.composeAddImageButtonBcc)

    /**
     * The NONE lazy mode is used because these views are only touched on the main thread. On first
     * access they are looked up with findViewById, so the content view has to be set by then.
     */
    private val bodyEditor: ComposeEditor by lazy(NONE) { ViewEditor(findViewById(R.id.richtext_edit), richTextPlainTextAdapter) }
    private val composeRichTextPanel: ComposeRichTextPanel by lazy(NONE) { findViewById<ComposeRichTextPanel>(R.id.richTextPanel) }
    /**
     * initialize is handed the cloud picker launcher the first time the view is accessed, so the
     * attachments view can start cloud picks itself.
     */
    private val composeAttachmentsView: ComposeAttachmentsView by lazy(NONE) {
        findViewById<StatefulAttachmentsView>(R.id.statefulAttachmentsView).apply {
            initialize(cloudPickerActivityLauncher)
        }
    }

    @Inject
    lateinit var composeModulePlugin: ComposeModule.ComposeModulePlugin
    @Inject
    lateinit var outboxSyncModuleAdapter: OutboxSyncModuleAdapter
    @Inject
    lateinit var tracker: Tracker
    @Inject
    lateinit var composePermissions: ComposeAndroidPermissions
    @Inject
    lateinit var domainRepo: DomainRepo
    @Inject
    lateinit var deleteDraftDialogPreferences: DeleteDraftDialogPreferences
    @Inject
    lateinit var addressParser: AddressParser
    @Inject
    lateinit var attachmentIntentHelper: AttachmentIntentHelper

    internal lateinit var viewModel: ComposeViewModelCompose
    private lateinit var viewModelFactory: ComposeViewModelFactory
    private lateinit var privateKeyPasswordDelegate: PrivateKeyPasswordDelegate
    private lateinit var draftStateLiveDataObserver: Observer<Event<DraftState>>

    private lateinit var recipientQueryExtender: RecipientQueryExtender

    private val toEditTextTextWatcher: TextWatcher by lazy { AfterTextWatcher(toEditText, toEditText::setInputType) }
    private val ccEditTextTextWatcher: TextWatcher by lazy { AfterTextWatcher(ccEditText, ccEditText::setInputType) }
    private val bccEditTextTextWatcher: TextWatcher by lazy { AfterTextWatcher(bccEditText, bccEditText::setInputType) }
    private val inTransition by lazy {
        TransitionInflater.from(this@ComposeActivityCompose).inflateTransition(R.transition.compose_attachment_transition_slide_up)
    }
    private val outTransition by lazy {
        TransitionInflater.from(this@ComposeActivityCompose).inflateTransition(R.transition.compose_attachment_transition_slide_down)
    }

    private val fromViewSpinnerAdapter: FromSpinnerAdapter by lazy { FromSpinnerAdapter(this) }
    private val fromSpinnerSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The position is resolved through the same adapter that fills the spinner, so the
            // chosen row and the identity sent to the view model always come from one source.
            viewModel.onIdentitySelected(fromViewSpinnerAdapter.getItem(position).identity)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }
    /**
     * Selecting the spinner position from the view model's identity keeps the spinner in step with
     * the model. The position comes from fromViewSpinnerAdapter.getPosition, so the identity has
     * to be present in the adapter data for the selection to match.
     */
    private val fromIdentityObserver: Observer<ComposeIdentity> = Observer { identity ->
        fromSpinner.setSelection(fromViewSpinnerAdapter.getPosition(identity))
    }

    /**
     * This is lazy because building it touches toEditTextTextWatcher and recipientQueryExtender,
     * and the latter is lateinit. Creating the observer before those are ready would fail.
     */
    private val toAddressesObserver: Observer<String> by lazy {
        Observer { addresses ->
            toEditText.removeTextChangedListener(toEditTextTextWatcher)
            toEditText.setText(addressParser.parse(addresses, recipientQueryExtender))
            toEditText.addTextChangedListener(toEditTextTextWatcher)
        }
    }
    private val ccAddressesObserver: Observer<String> by lazy {
        Observer { addresses ->
            ccEditText.removeTextChangedListener(ccEditTextTextWatcher)
            ccEditText.setText(addressParser.parse(addresses, recipientQueryExtender))
            ccEditText.addTextChangedListener(ccEditTextTextWatcher)
        }
    }
    private val bccAddressesObserver: Observer<String> by lazy {
        Observer { addresses ->
            bccEditText.removeTextChangedListener(bccEditTextTextWatcher)
            bccEditText.setText(addressParser.parse(addresses, recipientQueryExtender))
            bccEditText.addTextChangedListener(bccEditTextTextWatcher)
        }
    }

    private val subjectObserver: Observer<String> = Observer { subject ->
        subjectEditText.setText(subject)
    }
    private val priorityObserver: Observer<ComposeMailPriority> = Observer { priority ->
        priorityImageView.isVisible = priority == ComposeMailPriority.HIGH
    }

    /**
     * Permission results arrive as a map from permission name to granted. A missing entry counts
     * as denied, via getOrDefault(false). Granting either read or write is enough to open the
     * local picker. If neither is granted, an error dialog is shown instead.
     */
    private val storagePermissionActivityContract: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val storageType = permissions.toList().toTypedArray().contentToString()
            val readAllResult =
                permissions.getOrDefault(Manifest.permission.READ_EXTERNAL_STORAGE, false)
            val writeResult =
                permissions.getOrDefault(Manifest.permission.WRITE_EXTERNAL_STORAGE, false)

            if (readAllResult || writeResult) {
                tracker.trackAction("Installation-access-accepted", "Compose-photoattachments-upload", storageType)
                onLocalAttachmentPickerClicked()
            } else {
                tracker.trackAction("Installation-access-denied", "Compose-photoattachments-upload", storageType)
                showStoragePermissionErrorDialog()
            }
        }
    private lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<IapLaunchRequest>
    private val recipientsValidationObserver: Observer<RecipientsValidation> =
        Observer { recipientsValidation ->
            toEditText.removeTextChangedListener(toEditTextTextWatcher)
            ccEditText.removeTextChangedListener(ccEditTextTextWatcher)
            bccEditText.removeTextChangedListener(bccEditTextTextWatcher)
            // The validated To, Cc and Bcc values are turned back into strings and re-parsed, so
            // each field ends up holding only the recipients that passed validation.
            toEditText.setText(addressParser.parse(recipientsValidation.validTo.toString(), recipientQueryExtender))
            ccEditText.setText(addressParser.parse(recipientsValidation.validCc.toString(), recipientQueryExtender))
            bccEditText.setText(addressParser.parse(recipientsValidation.validBcc.toString(), recipientQueryExtender))
            // The validation result is cleared after the corrected addresses have been applied. If
            // it were not, a later re-delivery could overwrite fields the user has edited since.
            viewModel.resetRecipientsValidation()
            ccEditText.addTextChangedListener(ccEditTextTextWatcher)
            bccEditText.addTextChangedListener(bccEditTextTextWatcher)
            toEditText.addTextChangedListener(toEditTextTextWatcher)
        }
    private val bccVisibilityObserver: Observer<Boolean> = Observer { visible ->
        if (visible) {
            carbonCopyGroup.visibility = View.VISIBLE
        }
        // beginDelayedTransition records the current layout, so it has to be called before the
        // visibility change below for that change to animate.
        TransitionManager.beginDelayedTransition(rootConstraintLayout, createExpandRecipientsTransition())
        carbonCopyGroup.visibility = if (visible) View.VISIBLE else View.GONE
        expandCcBccImageButton.setImageResource(
            if (visible) R.drawable.ic_expand_less_black_24dp else R.drawable.ic_expand_more_black_24dp
        )
        // The tint is applied again after the drawable is swapped, so the new expand or collapse
        // icon keeps the same tint as the old one.
        expandCcBccImageButton.updateIconTint()
    }

    private val attachmentsObserver: Observer<List<ComposeAttachmentRepresentation>> =
        Observer<List<ComposeAttachmentRepresentation>> { attachments ->
            composeAttachmentsView.onAttachmentListChanged(attachments)
            // The transition starts after the list has been handed to the view. This follows the
            // order of the shown code.
            beginDelayedTransitionOnce()
        }
    private val identityObserver: Observer<List<ComposeIdentity>> =
        Observer {
            // Every identity is wrapped together with its footer. A footer that looks like HTML is
            // built as an HTML footer, and any other footer is built as plain text. Either builder
            // may return null.
            fromViewSpinnerAdapter.setData(it.map {
                val footer = if (mightContainHtml(it.footer)) {
                    createHtmlMailFooterOrNull(it.footer)
                } else {
                    createPlainTextMailFooterOrNull(it.footer)
                }
                FromViewItem(footer, it)
            }
            )
        }

    private val pgpEnabledObserver: Observer<Boolean> =
        Observer { isEnabled ->
            encryptionSwitch.isVisible = isEnabled
        }

    private val pgpOnObserver: Observer<Boolean> =
        Observer { encrypt ->
            encryptionSwitch.isChecked = encrypt
        }

    companion object {
        const val CONTENT_TYPE = "text/html"
        const val EXTRA_DEFAULT_ACCOUNT_ID_KEY = "default_account_id_key"
        const val EXTRA_ACCOUNT_ID_KEY = "account_id_key"
        const val EXTRA_DRAFT_ID_KEY = "draft_id_key"
        const val EXTRA_MAIL_URI_KEY = "mail_uri_key"
        const val EXTRA_QUOTE_MAIL_ID_KEY = "quote_mail_id_key"
        const val EXTRA_CAN_ENCRYPT = "can_encrypt"
        const val EXTRA_IS_EXTENDED_FEEDBACK = "is_extended_feedback"
        const val EXTRA_IS_INTENT_HANDLED = "is_intent_handled"
        const val EXTRA_FROM_NOTIFICATION = "FROM_NOTIFICATION"
        const val EXTRA_MAILID = "mail_id"
        const val INTENT_ACTION_OPEN_DRAFT = "open_draft"
        const val INTENT_ACTION_SHARE_PUBLIC_KEY = "share_public_key"

        const val DATA_FROM_APP_SHORTCUT = "appshortcut"

        const val INTENT_ACTION_REPLY = "reply"
        const val INTENT_ACTION_REPLY_ALL = "reply_all"
        const val INTENT_ACTION_FORWARD = "forward"
        const val INTENT_ACTION_RESEND = "resend"

        const val REQUEST_CODE_PICK_CONTACT_TO = 1
        const val REQUEST_CODE_PICK_CONTACT_CC = 2
        const val REQUEST_CODE_PICK_CONTACT_BCC = 3
        const val REQUEST_CODE_CONTACT_WITHOUT_PICK = 4

        private const val REQUEST_CODE_EXTERNAL_STORAGE = 5

        /**
         * These codes reuse the values 1 and 2, which are also used by the contact picker codes.
         * They are told apart only by the context that handles each request.
         */
        private const val REQUEST_CODE_ENTER_PASSWORD_ENCRYPT = 1
        private const val REQUEST_CODE_ENTER_PASSWORD_DECRYPT = 2

        /**
         * The delay is 400 milliseconds, for enabling the text watchers.
         */
        const val DELAY_ENABLE_TEXT_WATCHERS = 400L
    }

    /**
     * This starts an AutoTransition on the root layout. When it ends, any transitions still
     * running on that root are ended too, so each attachment list change leaves no animation
     * pending.
     */
    private fun beginDelayedTransitionOnce() {
        TransitionManager.beginDelayedTransition(
            rootConstraintLayout,
            AutoTransition().apply {
                addListener(
                    object : Transition.TransitionListener {
                        override fun onTransitionEnd(transition: Transition) {
                            TransitionManager.endTransitions(rootConstraintLayout)
                        }

                        override fun onTransitionCancel(transition: Transition) {
                        }

                        override fun onTransitionPause(transition: Transition) {
                        }

                        override fun onTransitionResume(transition: Transition) {
                        }

                        override fun onTransitionStart(transition: Transition) {
                        }
                    }
                )
            }
        )
    }

}
