package com.meltarix.portal.android.mail.compose

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper
import com.meltarix.portal.android.mail.compose.attachment.cloud.PickFileFromCloudActivityContract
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
import com.meltarix.portal.android.mail.compose.ui.RichHtmlEditor
import com.meltarix.portal.android.mail.compose.ui.RichTextEditingPanel
import com.meltarix.portal.android.mail.compose.ui.dialog.AskForAccountChangeDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.ChooseEmailAddressDialog
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogFragment
import com.meltarix.portal.android.mail.compose.ui.dialog.DeleteDraftDialogPreferences
import com.meltarix.portal.android.mail.compose.util.ComposeAndroidPermissions
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.emig.DomainRepo
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModuleAdapter
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.util.viewmodel.Event
import timber.log.Timber

/**
 * This is the mail compose screen. It binds the recipient, subject, body and attachment views to
 * MailComposeViewModel and implements the callbacks of its dialogs and bottom sheets.
 */
class MailComposeActivity :
    AppCompatActivity(),
    RecipientEditTextCallback,
    ChooseEmailAddressDialog.AddressChosenInterface,
    AttachmentsBottomSheetDialogListener,
    OnAttachmentDeleted,
    DeleteDraftDialogFragment.Listener,
    AskForAccountChangeDialog.AskForAccountChangeResult,
    OverflowMenuBottomSheetDialogListener {

    companion object {
        /**
         * Intent parameter identifying the id of the account being displayed.
         */
        const val EXTRA_ACCOUNT_ID_KEY = "account_id_key"

        /**
         * Intent parameter identifying the default account id.
         */
        const val EXTRA_DEFAULT_ACCOUNT_ID_KEY = "default_account_id_key"

        /**
         * extra used for indicating the draftId to be edited
         */
        const val EXTRA_DRAFT_ID_KEY = "draft_id_key"

        /**
         * extra used for the id of the mail to be quoted.
         */
        const val EXTRA_QUOTE_MAIL_ID_KEY = "quote_mail_id_key"

        /**
         * extra used to pass a mail uri.
         */
        const val EXTRA_MAIL_URI_KEY = "mail_uri_key"

        /**
         * Intent actions for opening the compose screen
         */
        const val INTENT_ACTION_OPEN_DRAFT = "open_draft"
        /**
         * These actions describe how the screen was opened. They decide how the draft is first
         * filled from the quoted mail.
         */
        const val INTENT_ACTION_REPLY = "reply"
        const val INTENT_ACTION_REPLY_ALL = "reply_all"
        const val INTENT_ACTION_RESEND = "resend"
        const val INTENT_ACTION_FORWARD = "forward"

        /**
         * extra used for indicating if the user opened this screen for extended feedback
         */
        const val EXTRA_IS_EXTENDED_FEEDBACK = "is_extended_feedback"

        /**
         * This extra carries the id of an existing mail, separate from EXTRA_QUOTE_MAIL_ID_KEY.
         */
        const val EXTRA_MAILID = "mail_id"

        /**
         * extra used to indicate that the screen was opened from a notification
         */
        const val EXTRA_FROM_NOTIFICATION = "FROM_NOTIFICATION"

        /**
         * extra used to indicate if the intent with sendTo or attachmentUri was already handled
         */
        const val EXTRA_IS_INTENT_HANDLED = "is_intent_handled"

        /**
         * These codes tell apart the contact pick results for To, Cc, Bcc and the edit-only flow.
         * Reusing a value would send a contact to the wrong field.
         */
        const val REQUEST_CODE_PICK_CONTACT_TO = 1
        const val REQUEST_CODE_PICK_CONTACT_CC = 2
        const val REQUEST_CODE_PICK_CONTACT_BCC = 3
        const val REQUEST_CODE_CONTACT_WITHOUT_PICK = 4
        /**
         * This is the MIME type of the composed body, which is HTML produced by the rich text
         * editor.
         */
        const val CONTENT_TYPE = "text/html"
        /**
         * This is the delay in milliseconds before the view scrolls to the body editor.
         */
        const val DELAY_SCROLL_EDITOR = 200L
        /**
         * This is the delay in milliseconds before the recipient text watchers are attached. It is
         * longer than the scroll delay, so text filled in programmatically before it runs does not
         * trigger them.
         */
        const val DELAY_ENABLE_TEXT_WATCHERS = 400L
    }

    lateinit var composeModulePlugin: ComposeModule.ComposeModulePlugin
    lateinit var outboxSyncModuleAdapter: OutboxSyncModuleAdapter

    lateinit var deleteDraftDialogPreferences: DeleteDraftDialogPreferences

    lateinit var externalUrlLauncher: ExternalUrlLauncher

    lateinit var anaDispatcher: AnaDispatcher

    lateinit var tracker: Tracker

    lateinit var domainRepo: DomainRepo

    lateinit var composePermissions: ComposeAndroidPermissions

    lateinit var navigationFactory: PremiumProvisionNavigationFactory

    lateinit var attachmentIntentHelper: AttachmentIntentHelper

    lateinit var addressParser: AddressParser

    /**
     * The view model is set during setup. Any callback that reads it, such as the sender spinner
     * listener, must not run before that.
     */
    internal lateinit var viewModel: MailComposeViewModel

    // Views
    private val rootConstraintLayout by lazyBindView<ConstraintLayout>(R.id.messageComposeRoot)
    private val quotaExceededAttachmentsView: ComposeBannerQuotaView by lazyBindView(R.id.composeBannerQuotaAttachments)
    private val quotaExceededMailboxView: ComposeBannerQuotaView by lazyBindView(R.id.composeBannerQuotaMailbox)
    private val dialogBoxComposable: ComposeView by lazyBindView(R.id.dialogBoxComposables)
    private val emigView: ComposeView by lazyBindView(R.id.composeBannerEmiG)
    private val fromSpinner: Spinner by lazyBindView(R.id.composeSpinnerFrom)
    private val carbonCopyGroup: Group by lazyBindView(R.id.carbonCopyAddressGroup)
    private val expandCcBccImageButton: ImageView by lazyBindView(R.id.composeImageViewExpandCcBcc)
    private val toggleRichTextPanel: ImageView by lazyBindView(R.id.toggleRichTextPanel)
    private val priorityImageView: ImageView by lazyBindView(R.id.priorityImageView)

    // Views on Text Fields
    private val toEditText: ComposeRecipientEditTextView by lazyBindView(R.id.composeEditTextViewTo)
    private val ccEditText: ComposeRecipientEditTextView by lazyBindView(R.id.composeRecipientEditTextViewCc)
    private val bccEditText: ComposeRecipientEditTextView by lazyBindView(R.id.composeRecipientEditTextViewBcc)
    private val subjectEditText: EditText by lazyBindView(R.id.subjectEditText)

    private val composeScrollView: NestedScrollView by lazyBindView(R.id.message_compose_root_scrollview)
    private val addRecipientToButton: ImageButton by lazyBindView(R.id.composeAddImageButtonTo)
    private val addRecipientCcButton: ImageButton by lazyBindView(R.id.composeAddImageButtonCc)
    private val addRecipientBccButton: ImageButton by lazyBindView(R.id.composeAddImageButtonBcc)
    private val toolbar: Toolbar by lazyBindView(R.id.toolbar)

    /**
     * Draft syncing is on unless something turns it off during this activity's lifetime.
     */
    private var shouldSyncDraft: Boolean = true

    /**
     * This is the count of trailing newlines last seen in the body. It is internal so other
     * classes in the module can read and update it.
     */
    internal var lastNewlines: Int = 0
    private val bodyEditor: RichHtmlEditor by lazyBindView(
        R.id.bodyEditor,
        this@MailComposeActivity::onBodyEditorReady,
    )
    private val composeRichTextPanel: RichTextEditingPanel by lazyBindView(
        R.id.composeRichTextPanel,
        this::onRichTextPanelReady,
    )
    private val composeAttachmentsView: ComposeAttachmentsView by lazyBindView(R.id.composeAttachmentsView)

    // TextWatchers for "To", "Cc" and "Bcc" input fields
    private val toEditTextTextWatcher: ComposeRecipientEditTextTextWatcher by lazyUnsync {
        createToEditTextWatcher()
    }
    private val ccEditTextTextWatcher: ComposeRecipientEditTextTextWatcher by lazyUnsync {
        createCcEditTextWatcher()
    }
    private val bccEditTextTextWatcher: ComposeRecipientEditTextTextWatcher by lazyUnsync {
        createBccEditTextWatcher()
    }

    /**
     * The standard lazy is used here, which is synchronized. The transitions are only built when
     * the Cc/Bcc area is first expanded or collapsed.
     */
    private val outTransition by lazy { createOutTransition() }
    private val inTransition by lazy { createInTransition() }

    private val fromViewSpinnerAdapter by lazyUnsync { createFromViewSpinnerAdapter() }
    /**
     * Spinners also report a selection when the adapter is filled or a selection is set in code,
     * not only on a user tap, so this listener has to tolerate calls before the screen is fully
     * set up.
     */
    private val fromSpinnerSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Both `!!` throw if the identity LiveData has no value yet or the adapter has no item
            // at that position. The address check below catches an identity that exists but is
            // still empty, not one that is missing.
            val currentFromIdentity = viewModel.fromIdentityLiveData.value!!
            val newFromIdentity = fromViewSpinnerAdapter.getItem(position)!!

            // An empty sender address means the identity is not ready yet. Treating the selection
            // as a real change now would push a placeholder identity into the view model.
            if (currentFromIdentity.address.isEmpty()) {
                Timber.w("Sender's identity not yet ready - do nothing")
                return
            }

            // Selecting the identity that is already active does nothing, so repeated selection
            // callbacks for the same position cause no work.
            if (currentFromIdentity.id != newFromIdentity.id) {
                // When switching accounts would affect attachments stored remotely, the user must
                // confirm first. The identity is not changed here, and the dialog reports its
                // answer through AskForAccountChangeResult.
                if (viewModel.shouldAskUserToDeleteRemoteAttachments(newFromIdentity)) {
                    AskForAccountChangeDialog.newInstance(newFromIdentity)
                        .show(supportFragmentManager, "AskForAccountChangeDialog")
                } else {
                    // The typed recipients, subject and body are copied into the view model before
                    // the identity changes, so the update works from the current screen state and
                    // not from older values.
                    saveUserInputToViewModel()
                    viewModel.onIdentityUpdated(newFromIdentity)
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * When true, the next onResume keeps the current draft sync setting instead of resetting it.
     * The flag is meant for a single resume.
     */
    private var preserveDraftSyncStateOnNextResume: Boolean = false

    private lateinit var viewModelFactory: ComposeViewModelFactory

    /**
     * Observers
     */
    private val fromIdentityObserver: Observer<ComposeIdentity> =
        Observer { composeIdentity -> onFromIdentityChanged(composeIdentity) }

    /**
     * Recipient observers are built lazily, so the methods that create them can rely on state that
     * only exists once the activity is set up.
     */
    private val toAddressesObserver: Observer<List<String>> by lazyUnsync {
        createToAddressesObserver()
    }

    private val ccAddressesObserver: Observer<List<String>> by lazyUnsync {
        createCcAddressesObserver()
    }

    private val bccAddressesObserver: Observer<List<String>> by lazyUnsync {
        createBccAddressesObserver()
    }

    private val subjectObserver: Observer<String> = Observer {
        onSubjectChanged(it)
    }

    private val priorityObserver = Observer<ComposeMailPriority> {
        onPriorityChanged(it)
    }

    private lateinit var draftStateLiveDataObserver: Observer<Event<DraftState>>

    /**
     * Activity result launchers
     */
    private val documentScannerActivityLauncher = registerForActivityResultRequireAccount(
        ActivityResultContracts.StartIntentSenderForResult(),
        ::onDocumentScanResult,
    )

    private val cloudFolderPickerActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onCloudFolderPicked,
    )

    private val photoPickerActivityLauncher = registerForActivityResultRequireAccount(
        ActivityResultContracts.PickMultipleVisualMedia(),
        ::onPhotosPicked,
    )

    private val cloudPickerActivityLauncher = registerForActivityResultRequireAccount(
        PickFileFromCloudActivityContract(),
        ::onCloudFilePicked,
    )

    private val contentPickerActivityLauncher = registerForActivityResultRequireAccount(
        ActivityResultContracts.GetMultipleContents(),
        ::onContentsPicked,
    )

    private lateinit var austriaLevyExitUpsellLauncher: ActivityResultLauncher<Intent>

    /**
     * Contact picker helpers
     */
    private val toContactPicker = ContactPickerHelper(REQUEST_CODE_PICK_CONTACT_TO, this)
    private val ccContactPicker = ContactPickerHelper(REQUEST_CODE_PICK_CONTACT_CC, this)
    private val bccContactPicker = ContactPickerHelper(REQUEST_CODE_PICK_CONTACT_BCC, this)
    private val editContactPicker = ContactPickerHelper(REQUEST_CODE_CONTACT_WITHOUT_PICK, this)

    internal lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<Intent>

    private lateinit var recipientQueryExtender: RecipientQueryExtender

    /**
     * Observers
     */
    private val recipientsValidationObserver: Observer<RecipientsValidation> = Observer {
        onRecipientsValidation(it)
    }

    private val bccVisibilityObserver: Observer<Boolean> = Observer {
        onBccVisibilityChanged(it)
    }

    private val attachmentsObserver: Observer<List<ComposeAttachmentRepresentation>> = Observer {
        onAttachmentsChanged(it)
    }

    private val identityObserver: Observer<List<ComposeIdentity>> = Observer {
        onIdentitiesChanged(it)
    }

    /**
     * AutoTransition animates the layout changes made to the root layout in the next frame. When
     * it finishes, the remaining transitions on that root are ended, so the transition only
     * applies once and does not animate later layout changes.
     */
    private fun beginDelayedTransitionOnce() {
        val transitionSet = AutoTransition()
        val transitionListener = object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                // This fires for the whole transition set, after every child transition has
                // completed.
                TransitionManager.endTransitions(rootConstraintLayout)
            }

            // Transition.TransitionListener requires all five callbacks. Only the end event
            // matters here.
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
            override fun onTransitionStart(transition: Transition) {}
        }

        transitionSet.addListener(transitionListener)
        TransitionManager.beginDelayedTransition(rootConstraintLayout, transitionSet)
    }
}
