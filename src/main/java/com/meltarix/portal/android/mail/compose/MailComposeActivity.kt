/*
 * Runs the mail compose screen: an activity that binds the sender spinner, the To/Cc/Bcc recipient
 * fields, the subject and the HTML body editor to MailComposeViewModel, and turns the view model's
 * LiveData, one-shot events and flows into view updates, toasts, snackbars, dialogs and launches
 * of other activities. onCreate injects dependencies, builds the view model, registers the
 * observers, wires the UI and hands the start intent to the view model, in that order. User input
 * flows the other way as a UiUserInput snapshot read from the views whenever a draft is saved,
 * mail is sent or the identity changes. The shouldSyncDraft and preserveDraftSyncStateOnNextResume
 * flags are shared by the attachment and contact launchers, onPause and onResume, and decide
 * whether the automatic save on pause also syncs.
 */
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
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.android.mail.compose.attachment.AttachmentIntentHelper
import com.meltarix.portal.android.mail.compose.attachment.cloud.PickFileFromCloudActivityContract
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.data.ComposeMailPriority
import com.meltarix.portal.android.mail.compose.data.DraftState
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.android.mail.compose.helper.ContactPickerHelper
import com.meltarix.portal.android.mail.compose.helper.ContactPickerHelperCallback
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
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentAction
import com.meltarix.portal.util.viewmodel.observeEvent
import kotlinx.coroutines.launch
import android.text.Editable
import android.text.TextWatcher
import android.webkit.WebSettings
import androidx.core.view.postDelayed
import com.google.android.material.appbar.MaterialToolbar
import com.meltarix.portal.android.chips.RecipientEditTextView
import com.meltarix.portal.android.mail.commons.ui.FocusRejecterNestedScrollView
import com.meltarix.portal.android.mail.commons.util.extension.dpToPx
import com.meltarix.portal.android.mail.compose.helper.MailToHelper
import com.meltarix.portal.android.mail.compose.ui.ComposeAttachmentsView
import com.meltarix.portal.android.mail.compose.ui.ComposeBanner
import com.meltarix.portal.android.mail.compose.ui.ComposeRecipientEditTextTextWatcher
import com.meltarix.portal.android.mail.mailutils.resolveColorAttribute
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContract
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_VIEW_PI
import android.graphics.drawable.Drawable
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.content.ContextCompat
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.commons.util.extension.brandedStatusBar
import com.meltarix.portal.android.mail.commons.util.extension.setPaddingInsetsForTopMostView
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENT_ADD
import com.meltarix.portal.android.mail.compose.ui.dialog.ProgressDialogFragment
import com.meltarix.portal.android.mail.draftsync.DraftSyncWorker
import com.meltarix.portal.android.mail.premium.setupInAppPurchaseActivityLauncher
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.ui.ColoredSnackbar
import kotlin.random.Random
import android.Manifest
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.meltarix.portal.android.chips.BaseRecipientAdapter
import com.meltarix.portal.android.chips.SuggestionsDataStore
import com.meltarix.portal.android.mail.compose.data.DraftFocusPosition
import com.meltarix.portal.android.mail.compose.data.SendMailState
import com.meltarix.portal.android.mail.compose.helper.ContactPermissionRequestHelper
import com.meltarix.portal.android.mail.compose.helper.EmailAddressValidator
import com.meltarix.portal.android.mail.compose.helper.SuggestionRetrieverImpl
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialog
import com.meltarix.portal.android.mail.outboxsync.operation.network.SuggestionCommunicator
import com.meltarix.portal.android.mail.premium.PurchasedSkuInformation
import java.util.Objects
import org.jsoup.Jsoup
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.mail.compose.data.ComposeIapEntryPoint
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentQuotaExceededDialogDisplay
import com.meltarix.portal.android.mail.compose.ui.dialog.MailboxQuotaExceededDialogDisplay
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.DialogAction
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.MailDropDialog
import com.meltarix.portal.android.mail.maildrop.ui.dialogs.MailDropDialogState
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.MailSyncState
import kotlinx.coroutines.Job
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.SaveToCloudEvent
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialog
import com.meltarix.portal.model.Address
import com.meltarix.portal.android.chips.RecipientEntry

/**
 * Implements the callbacks of the recipient fields, dialogs, bottom sheets and contact pickers
 * itself, so each of those components calls back into this activity directly, and the activity
 * mostly forwards the call to viewModel.
 */
class MailComposeActivity :
    AppCompatActivity(),
    RecipientEditTextCallback,
    ChooseEmailAddressDialog.AddressChosenInterface,
    AttachmentsBottomSheetDialogListener,
    OnAttachmentDeleted,
    DeleteDraftDialogFragment.Listener,
    AskForAccountChangeDialog.AskForAccountChangeResult,
    OverflowMenuBottomSheetDialogListener,
    ContactPickerHelperCallback {
    /**
     * Holds intent keys, request codes and layout values, plus helpers that take the activity as a
     * parameter; because they sit in the companion, they reach the private views through that
     * passed instance.
     */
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
        const val INTENT_ACTION_REPLY = "reply"
        const val INTENT_ACTION_REPLY_ALL = "reply_all"
        const val INTENT_ACTION_RESEND = "resend"
        const val INTENT_ACTION_FORWARD = "forward"

        /**
         * extra used for indicating if the user opened this screen for extended feedback
         */
        const val EXTRA_IS_EXTENDED_FEEDBACK = "is_extended_feedback"

        /**
         * Same key that handleSendMailState writes the sent mail id under when it returns
         * RESULT_OK to the caller.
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
         * Request codes of the four ContactPickerHelper instances; launchGetContactActivityResult
         * and handleRequestContactsPermissions switch on these exact values to choose a helper,
         * and any other value selects none.
         */
        const val REQUEST_CODE_PICK_CONTACT_TO = 1
        const val REQUEST_CODE_PICK_CONTACT_CC = 2
        const val REQUEST_CODE_PICK_CONTACT_BCC = 3
        const val REQUEST_CODE_CONTACT_WITHOUT_PICK = 4
        const val CONTENT_TYPE = "text/html"
        const val DELAY_SCROLL_EDITOR = 200L
        const val DELAY_ENABLE_TEXT_WATCHERS = 400L

        /**
         * Editor paddings and minimum height, given in dp; initUi converts them to pixels for the
         * current density with dpToPx before passing them to the editor.
         */
        private const val BASE_PADDING = 7
        private const val MESSAGE_COMPOSE_EDITOR_PADDING = 9
        private const val MINIMUM_HTML_EDITOR_HEIGHT = 120

        // Delay in milliseconds before scrolling after many lines were added
        private const val SCROLL_DELAY_MS = 200L

        /**
         * Acts only when the requested state differs from the current visibility, so repeated
         * emissions of the same value don't restart the animation. The delayed transition is begun
         * before the visibility changes because TransitionManager records the starting layout at
         * that call and animates to the layout after the change; showing uses inTransition, hiding
         * uses outTransition. The expand button's selected state mirrors the group.
         */
        fun toggleCarbonCopyGroup(activity: MailComposeActivity, showGroup: Boolean) {
            val groupVisible = activity.carbonCopyGroup.visibility == View.VISIBLE
            if (groupVisible != showGroup) {
                activity.expandCcBccImageButton.isSelected = showGroup
                activity.carbonCopyGroup.visibility = if (showGroup) {
                    TransitionManager.beginDelayedTransition(
                        activity.rootConstraintLayout,
                        activity.inTransition
                    )
                    View.VISIBLE
                } else {
                    TransitionManager.beginDelayedTransition(
                        activity.rootConstraintLayout,
                        activity.outTransition
                    )
                    View.GONE
                }
            }
        }

        /**
         * Each watcher receives the view id of its field, so the shared
         * ComposeRecipientEditTextTextWatcher class can tell which field changed; the lazy
         * properties further down call these once, after the views are bound.
         */
        fun createToEditTextWatcher(activity: MailComposeActivity) =
            ComposeRecipientEditTextTextWatcher(activity, activity.toEditText.id)

        fun createCcEditTextWatcher(activity: MailComposeActivity) =
            ComposeRecipientEditTextTextWatcher(activity, activity.ccEditText.id)

        fun createBccEditTextWatcher(activity: MailComposeActivity) =
            ComposeRecipientEditTextTextWatcher(activity, activity.bccEditText.id)

        /**
         * A fresh AutoTransition, which fades out, changes bounds and then fades in, used when the
         * Cc/Bcc group collapses.
         */
        fun createOutTransition() = AutoTransition()
    }

    /**
     * Set in onCreate by ComposeModule's injection component together with the other lateinit
     * fields below; reading any of them before that inject call throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var composeModulePlugin: ComposeModule.ComposeModulePlugin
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
     * Created in onCreate through ComposeViewModelFactory; onDestroy checks isInitialized before
     * using it, so destruction still works when this was never assigned.
     */
    internal lateinit var viewModel: MailComposeViewModel

    // Views
    private val rootConstraintLayout by lazyBindView<ConstraintLayout>(R.id.messageComposeRoot)
    /**
     * View properties are delegated to lazyBindView with a layout id; they are first read after
     * setContentView in onCreate, and none may be read before it.
     */
    private val quotaExceededAttachmentsView: ComposeView by lazyBindView(R.id.composeBannerQuotaAttachments)
    private val quotaExceededMailboxView: ComposeView by lazyBindView(R.id.composeBannerQuotaMailbox)
    private val dialogBoxComposable: ComposeView by lazyBindView(R.id.dialogBoxComposables)
    private val emigView: ComposeBanner by lazyBindView(R.id.composeBannerEmiG)
    private val fromSpinner: Spinner by lazyBindView(R.id.composeSpinnerFrom)
    private val carbonCopyGroup: Group by lazyBindView(R.id.carbonCopyAddressGroup)
    private val expandCcBccImageButton: ImageButton by lazyBindView(R.id.composeImageViewExpandCcBcc)
    private val toggleRichTextPanel: ImageButton by lazyBindView(R.id.toggleRichTextPanel)
    private val priorityImageView: ImageView by lazyBindView(R.id.priorityImageView)
    private val toEditText: RecipientEditTextView by lazyBindView(R.id.composeEditTextViewTo)
    private val ccEditText: RecipientEditTextView by lazyBindView(R.id.composeRecipientEditTextViewCc)
    private val bccEditText: RecipientEditTextView by lazyBindView(R.id.composeRecipientEditTextViewBcc)
    private val subjectEditText: EditText by lazyBindView(R.id.subjectEditText)
    internal val composeScrollView: FocusRejecterNestedScrollView by lazyBindView(R.id.message_compose_root_scrollview)
    private val addRecipientToButton: ImageButton by lazyBindView(R.id.composeAddImageButtonTo)
    private val addRecipientCcButton: ImageButton by lazyBindView(R.id.composeAddImageButtonCc)
    private val addRecipientBccButton: ImageButton by lazyBindView(R.id.composeAddImageButtonBcc)
    private val toolbar: MaterialToolbar by lazyBindView(R.id.toolbar)

    /**
     * Passed as shouldSync to the draft save in onPause. Scan, gallery, device, cloud,
     * contact-permission and upsell launches set it to false just before leaving the screen;
     * onResume sets it back to true unless preserveDraftSyncStateOnNextResume asks to keep it for
     * one resume.
     */
    private var shouldSyncDraft: Boolean = true

    /**
     * Line count that calculateNewlines produced at the previous body change; the editor's text
     * listener compares the new count against it to decide how far to scroll.
     */
    internal var lastNewlines: Int = 0

    /**
     * On first access the initializer configures the WebView settings, applies the plugin's day
     * and night setting, installs the scroll-following text listener and hands the outer scroll
     * view to setupPassThroughScrolling. Because it reads composeModulePlugin, it must not be
     * first accessed before injection.
     */
    internal val bodyEditor: RichHtmlEditor by lazyBindView(R.id.bodyEditor) { editor ->
        with(editor.settings) {
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadsImagesAutomatically = true
            allowContentAccess = true
        }
        composeModulePlugin.applyDayAndNightSetting(editor.resources, editor.settings)

        editor.setOnTextChangeListener { htmlString ->
            val newLinesCountAfter = calculateNewlines(htmlString)
            // Scrolls the outer view to follow typing. Example: lastNewlines 4 and a new count of
            // 6 give a difference of 2, which falls in 1..19, so the view scrolls 20 dp at once; a
            // paste raising the count from 4 to 30 gives 26 and scrolls to the editor's bottom
            // after SCROLL_DELAY_MS; zero or negative differences, such as deleted lines, don't
            // scroll.
            val newLinesDiff = newLinesCountAfter - lastNewlines
            if (newLinesDiff in 1..19) {
                // Fewer than 20 new lines were added
                composeScrollView.smoothScrollBy(0, 20f.dpToPx(editor.context))
            } else if (newLinesDiff > 0) {
                // 20 or more new lines were added: scroll after a delay
                editor.postDelayed(SCROLL_DELAY_MS) {
                    // editor.bottom is read when the posted action runs, after the delay, not at
                    // the moment the text changed.
                    composeScrollView.smoothScrollTo(0, editor.bottom)
                }
            }
            // Updated on every change, deletions included, so the next difference is measured from
            // the latest content.
            lastNewlines = newLinesCountAfter
        }
        editor.setupPassThroughScrolling(composeScrollView)
    }

    /**
     * Connects the panel to bodyEditor on first access, which also triggers the editor's own
     * initializer if it hasn't run yet.
     */
    private val composeRichTextPanel: RichTextEditingPanel by lazyBindView(R.id.composeRichTextPanel) { view ->
        view.setEditor(bodyEditor)
    }
    private val composeAttachmentsView: ComposeAttachmentsView by lazyBindView(R.id.composeAttachmentsView)

    // TextWatchers for "To", "Cc" and "Bcc" input fields
    private val toEditTextTextWatcher: ComposeRecipientEditTextTextWatcher by lazyUnsync {
        // Built lazily so the watcher exists only after the views can be read; the same instance
        // is added to the field in initUi and switched off and on by getAddressObserverFor, so
        // both must refer to this one object.
        createToEditTextWatcher(this)
    }
    private val ccEditTextTextWatcher: ComposeRecipientEditTextTextWatcher by lazyUnsync {
        createCcEditTextWatcher(this)
    }
    private val bccEditTextTextWatcher: ComposeRecipientEditTextTextWatcher by lazyUnsync {
        createBccEditTextWatcher(this)
    }

    private val outTransition by lazy { createOutTransition() }

    /**
     * Sequential ordering runs ChangeBounds first and Fade second, so the layout makes room for
     * the Cc/Bcc group before it fades in.
     */
    private val inTransition: TransitionSet by lazy {
        TransitionSet()
            .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
            .addTransition(ChangeBounds())
            .addTransition(Fade())
    }

    /**
     * Adapter behind the sender spinner; updateFromSpinner refills it and
     * getSelectedComposeIdentity reads from it. Its emptiness is what the send item and
     * saveUserInputToViewModel check to tell that identities haven't loaded.
     */
    private val fromViewSpinnerAdapter by lazyUnsync {
        ArrayAdapter<ComposeIdentity>(
            this,
            R.layout.compose_activity_fromspinner
        ).also { adapter ->
            adapter.setDropDownViewResource(R.layout.compose_activity_fromspinner_dropdown_item)
        }
    }
    /**
     * Reacts to the user picking another sender. A selection whose id equals the current
     * identity's does nothing, which also covers the setSelection calls from selectFromIdentity
     * and updateFromSpinner that select the already current identity.
     */
    private val fromSpinnerSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val currentFromIdentity = viewModel.fromIdentityLiveData.value!!
            val newFromIdentity = fromViewSpinnerAdapter.getItem(position)!!

            // While the current identity still has an empty address, the view model's sender is
            // not ready, and selections are ignored.
            if (currentFromIdentity.address.isEmpty()) {
                Timber.w("Sender's identity not yet ready - do nothing")
                return
            }

            if (currentFromIdentity.id != newFromIdentity.id) {
                // If the view model reports remote attachments to deal with for the new identity,
                // the switch waits for AskForAccountChangeDialog, which answers through
                // changeAccountAndDiscardAttachments; otherwise the typed input is stored first so
                // onIdentityUpdated works with what is on screen.
                if (viewModel.shouldAskUserToDeleteRemoteAttachments(newFromIdentity)) {
                    AskForAccountChangeDialog.newInstance(newFromIdentity)
                        .show(supportFragmentManager, "AskForAccountChangeDialog")
                } else {
                    saveUserInputToViewModel()
                    viewModel.onIdentityUpdated(newFromIdentity)
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * One-shot flag set by launchCloudPicker; the next onResume clears it and leaves
     * shouldSyncDraft as it was instead of resetting it to true.
     */
    private var preserveDraftSyncStateOnNextResume: Boolean = false

    private lateinit var viewModelFactory: ComposeViewModelFactory

    /**
     * Observers
     */
    private val fromIdentityObserver: Observer<ComposeIdentity> =
        Observer { composeIdentity -> selectFromIdentity(composeIdentity) }

    /**
     * The three address observers are lazy because they capture a bound field and its watcher;
     * observeViewModel is where they are first read.
     */
    private val toAddressesObserver by lazyUnsync {
        getAddressObserverFor(toEditText, toEditTextTextWatcher)
    }

    private val ccAddressesObserver by lazyUnsync {
        getAddressObserverFor(ccEditText, ccEditTextTextWatcher)
    }

    private val bccAddressesObserver by lazyUnsync {
        getAddressObserverFor(bccEditText, bccEditTextTextWatcher)
    }

    /**
     * setSubject also moves the cursor to the end of the replaced text.
     */
    private val subjectObserver: Observer<String> = Observer {
        setSubject(it)
    }

    private val priorityObserver = Observer<ComposeMailPriority> {
        applyPriority(it)
    }

    /**
     * Kept so onDestroy can remove the observer that observeViewModel registers with
     * observeForever, which isn't tied to the lifecycle and would otherwise stay attached to the
     * view model.
     */
    private lateinit var draftStateLiveDataObserver: Observer<Event<DraftState>>

    /**
     * Activity result launchers
     */
    private val documentScannerActivityLauncher = registerForActivityResultRequireAccount(
        ActivityResultContracts.StartIntentSenderForResult(),
        ::onDocumentScanResult,
    )

    // Receives the folder chosen in the cloud folder picker
    private val cloudFolderPickerActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            handleMoveToFolderResult(activityResult)
        }

    /**
     * Launchers are registered as property initializers, during construction, because the Activity
     * Result API requires registration before the activity reaches STARTED; each wrapper drops its
     * result when no account is available.
     */
    private val photoPickerActivityLauncher = registerForActivityResultRequireAccount(
        ActivityResultContracts.PickMultipleVisualMedia(),
        { copyAttachmentsFromPhotos(it) },
    )

    private val cloudPickerActivityLauncher = registerForActivityResultRequireAccount(
        PickFileFromCloudActivityContract(),
        { addSmartDriveAttachment(it) },
    )

    private val contentPickerActivityLauncher = registerForActivityResultRequireAccount(
        ActivityResultContracts.GetMultipleContents(),
        { copyAttachmentsFromFiles(it) },
    )

    /**
     * Assigned in onCreate, which is still early enough for Activity Result registration; its
     * result reaches the view model as a success flag.
     */
    private lateinit var austriaLevyExitUpsellLauncher: ActivityResultLauncher<Intent>

    /**
     * Contact picker helpers
     */
    private val toContactPicker = ContactPickerHelper(REQUEST_CODE_PICK_CONTACT_TO, this)
    /**
     * One picker per request code, each with this activity as callback; picked contacts come back
     * through onContactPickResult and permission answers through onRequestPermissionResult.
     */
    private val ccContactPicker = ContactPickerHelper(REQUEST_CODE_PICK_CONTACT_CC, this)
    private val bccContactPicker = ContactPickerHelper(REQUEST_CODE_PICK_CONTACT_BCC, this)
    private val editContactPicker = ContactPickerHelper(REQUEST_CODE_CONTACT_WITHOUT_PICK, this)

    /**
     * Assigned in onCreate by setupInAppPurchaseActivityLauncher, whose purchase result goes to
     * handleSuccessInAppPurchase; listenForAnaResolutionEvents and
     * listenForInAppPurchaseActivityLaunch launch through it.
     */
    internal lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * Built in initUi before the recipient fields are set up, because initRecipientField gives it
     * to every field's adapter.
     */
    private lateinit var recipientQueryExtender: RecipientQueryExtender

    /**
     * Observers
     */
    private val recipientsValidationObserver: Observer<RecipientsValidation> = Observer {
        showRecipientsValidation(this, it)
    }

    private val bccVisibilityObserver: Observer<Boolean> = Observer {
        toggleCarbonCopyGroup(this, it)
    }

    private val attachmentsObserver: Observer<List<ComposeAttachmentRepresentation>> = Observer {
        updateAttachments(this, it)
    }

    private val identityObserver: Observer<List<ComposeIdentity>> = Observer {
        updateFromSpinner(this, it)
    }

    /**
     * Starts a one-off AutoTransition on the root layout for the next layout change; when it
     * finishes, the listener ends any transitions still pending on the root. Only onTransitionEnd
     * does work; the other callbacks exist because the interface requires them.
     */
    private fun beginDelayedTransitionOnce() {
        val transitionSet = AutoTransition()
        val transitionListener = object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                TransitionManager.endTransitions(rootConstraintLayout)
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
            override fun onTransitionStart(transition: Transition) {}
        }

        transitionSet.addListener(transitionListener)
        TransitionManager.beginDelayedTransition(rootConstraintLayout, transitionSet)
    }

    // Attaches the PDF produced by the document scanner to the mail.
    private fun onDocumentScanResult(result: ActivityResult) {
        // Anything other than RESULT_OK, a missing result or a result without a PDF adds nothing.
        // The PDF's uri is turned into a File, renamed by the view model and turned back into a
        // uri before being copied as one attachment tagged ADD_SCAN; toFile throws for a uri whose
        // scheme isn't file.
        if (result.resultCode == RESULT_OK) {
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

    /**
     * Registers every view model observer. LiveData observers bound to this activity receive
     * values only while it is at least STARTED, so their first deliveries come after onCreate has
     * also run initUi and prepareMail. The flow collectors run inside repeatOnLifecycle(STARTED),
     * which cancels them on each stop and starts them again on each start.
     */
    private fun observeViewModel() {
        with(viewModel) {
            fromIdentityLiveData.observe(this@MailComposeActivity, fromIdentityObserver)
            toAddressesLiveData.observe(this@MailComposeActivity, toAddressesObserver)
            carbonCopyAddressesLiveData.observe(this@MailComposeActivity, ccAddressesObserver)
            blindCarbonCopyAddressesLiveData.observe(this@MailComposeActivity, bccAddressesObserver)
            subjectLiveData.observe(this@MailComposeActivity, subjectObserver)
            priorityComposeLiveData.observe(this@MailComposeActivity, priorityObserver)
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    MailComposeActivityObserveViewModelClosure1x1x1(viewModel, this@MailComposeActivity).invoke(this)
                }
            }
            isExtendedToVisible.observe(this@MailComposeActivity, bccVisibilityObserver)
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
            contactSelectionListResult.observeEvent(this@MailComposeActivity) { pair ->
                ChooseEmailAddressDialog.newInstance(pair.second, pair.first)
                    .show(supportFragmentManager, "ChooseEmailAddressDialog")
            }
            finishComposeLiveData.observeEvent(this@MailComposeActivity, finishComposeActivityObserver())
            // observeForever delivers even while the activity is stopped, so results such as the
            // save started in onPause still produce a toast, and getContentIfNotHandled shows each
            // event once. The observer is kept in draftStateLiveDataObserver for removal in
            // onDestroy.
            draftStateLiveData.observeForever(
                Observer<Event<DraftState>> { event ->
                    event.getContentIfNotHandled()?.let { handleDraftState(it) }
                }.also { draftStateLiveDataObserver = it },
            )
            mailSyncStateLiveData.observeEvent(this@MailComposeActivity) { handleMailSyncState(it) }
            attachmentStateLiveData.observeEvent(this@MailComposeActivity) { handleAttachmentStateResult(it) }
            draftFocusLiveData.observeEvent(this@MailComposeActivity) { handleDraftViewFocus(it) }
            errorLiveData.observeEvent(this@MailComposeActivity) { handleErrorState(it) }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    MailComposeActivityObserveViewModelClosure1x22x1(this@MailComposeActivity).invoke(this)
                }
            }
            // These set Compose content into the three ComposeViews once; after that the dialogs
            // appear and disappear by recomposing on view model state.
            showDialogAttachmentQuotaExceeded()
            showDialogMailQuotaExceeded()
            showMaildropDialog()
        }
    }

    /**
     * Wires the views; it runs after observeViewModel in onCreate, before any LiveData observer
     * has fired. The recipient watchers are added before the fields get their adapters, and
     * recipientQueryExtender is created before initRecipientField needs it.
     */
    private fun initUi() {
        fromSpinner.adapter = fromViewSpinnerAdapter
        expandCcBccImageButton.setOnClickListener { v -> toggleBccVisibleClick(v) }

        emigView.setPositiveButtonOnClickListener { openEmigInfo(this) }
        emigView.setNegativeButtonOnClickListener { dismissEmigBanner(this) }

        recipientQueryExtender = RecipientQueryExtender(domainRepo)

        subjectEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every subject edit goes to the view model's length check; the check itself lives
                // there.
                viewModel.checkSubjectLength(s.toString())
            }
        })
        toEditText.addTextChangedListener(toEditTextTextWatcher)
        ccEditText.addTextChangedListener(ccEditTextTextWatcher)
        bccEditText.addTextChangedListener(bccEditTextTextWatcher)

        initRecipientField(toEditText)
        initRecipientField(ccEditText)
        initRecipientField(bccEditText)

        addRecipientToButton.setOnClickListener { view -> onAddContactClick(view) }
        addRecipientCcButton.setOnClickListener { view -> onAddContactClick(view) }
        addRecipientBccButton.setOnClickListener { view -> onAddContactClick(view) }

        fromSpinner.onItemSelectedListener = fromSpinnerSelectedListener

        subjectEditText.setOnEditorActionListener { view, actionId, event ->
            onBodyEditorAction(view, actionId, event)
        }

        // Sizes are converted from dp to pixels for the current density; the bottom padding uses
        // the larger editor constant rather than the base padding.
        bodyEditor.setEditorHeight(MINIMUM_HTML_EDITOR_HEIGHT.dpToPx(this))
        bodyEditor.setEditorBackgroundColor(resolveColorAttribute(this, R.attr.colorSurface))
        bodyEditor.setEditorFontColor(resolveColorAttribute(this, R.attr.editTextColor))
        val basePadding = BASE_PADDING.dpToPx(this)
        bodyEditor.setPadding(
            basePadding,
            basePadding,
            basePadding,
            MESSAGE_COMPOSE_EDITOR_PADDING.dpToPx(this)
        )

        composeAttachmentsView.setUp()

        toggleRichTextPanel.setOnClickListener { view -> toggleRichTextPanelClick(view) }
    }

    /**
     * Focuses the first field the user still has to fill. For a mailto uri the parsed to and
     * subject decide; for other intents the EXTRA_EMAIL and EXTRA_SUBJECT extras do. A visible
     * banner wins and focuses the root layout. Example: a mailto uri with a recipient but no
     * subject focuses the subject field; a plain intent carrying both extras focuses the body.
     */
    private fun handleOnCreateFocus(onCreateIntent: Intent) {
        val mailToString = onCreateIntent.data?.toString()
        val isMailtoIntent = MailToHelper.isMailTo(mailToString)
        val mailToParams = if (isMailtoIntent) MailToHelper.parse(mailToString) else null
        val noToAddress: Boolean =
            if (isMailtoIntent) {
                mailToParams!!.to.isNullOrEmpty()
            } else {
                !onCreateIntent.hasExtra(Intent.EXTRA_EMAIL)
            }
        val noSubject: Boolean =
            if (isMailtoIntent) {
                mailToParams!!.subject.isNullOrEmpty()
            } else {
                !onCreateIntent.hasExtra(Intent.EXTRA_SUBJECT)
            }

        when {
            emigView.visibility == View.VISIBLE -> rootConstraintLayout.requestFocus()
            noToAddress -> toEditText.requestFocus()
            noSubject -> subjectEditText.requestFocus()
            else -> bodyEditor.focusEditor()
        }
    }

    /**
     * Acts only on a change of state. Showing sets a random avatar and posts the scroll to the top
     * so it runs after the banner is laid out; hiding animates the removal with
     * beginDelayedTransitionOnce, started before the visibility change so the transition can
     * capture the starting layout.
     */
    private fun showEmigBanner(show: Boolean) {
        when {
            show && emigView.visibility != View.VISIBLE -> {
                emigView.visibility = View.VISIBLE
                emigView.setIcon(randomAvatarDrawable())
                emigView.post { scrollToTop(this) }
            }
            !show && emigView.visibility == View.VISIBLE -> {
                beginDelayedTransitionOnce()
                emigView.visibility = View.GONE
            }
        }
    }

    /**
     * Overrides a callback property; the value is read from the view model's mail data on every
     * access, and the tracker calls in onResume and the attachment handlers use it.
     */
    override val accountId: Long
        get() = viewModel.mailData.accountId

    /**
     * If the from address exists in the spinner adapter, we set it, if not we don't care.
     */
    private fun MailComposeActivity.selectFromIdentity(identity: ComposeIdentity) {
        // getPosition uses the adapter's equality check and returns -1 when the identity is
        // absent, for example while the adapter is still empty; then neither the selection nor the
        // suggestion setup happens.
        val position = fromViewSpinnerAdapter.getPosition(identity)
        if (position >= 0) {
            fromSpinner.setSelection(position)
            addSuggestionRetriever(identity.accountId)
        }
    }

    /**
     * Returns an observer that writes view model addresses into a recipient field. The field's
     * watcher is disabled before the text is replaced so the programmatic edit isn't handled as
     * typing, and re-enabled 400 ms later by enableTextWatcherDelayed. Each parsed address is
     * appended as its own formatted string. Text already equal to the value is left alone, so an
     * echo of what the user typed doesn't reset the field.
     */
    private fun getAddressObserverFor(
        editText: EditText,
        editTextTextWatcher: ComposeRecipientEditTextTextWatcher
    ): Observer<String> {
        return Observer { s: String ->
            // We only call the set text on the edittext if there are data set that does not
            // equal the actual text in the edittext.
            if (s != editText.text.toString()) {
                editTextTextWatcher.enabled = false
                editText.setText(null)

                addressParser.parseUnencoded(s).forEach {
                    editText.append(addressParser.parseToString(it))
                }
                enableTextWatcherDelayed(editTextTextWatcher)
            }
        }
    }

    private fun MailComposeActivity.setSubject(mailSubject: String) {
        subjectEditText.setText(mailSubject)
        subjectEditText.setSelection(mailSubject.length)
    }

    /**
     * NORMAL uses INVISIBLE rather than GONE, so the icon's space stays reserved and the
     * surrounding layout doesn't shift when the priority changes.
     */
    private fun MailComposeActivity.applyPriority(priority: ComposeMailPriority) {
        when (priority) {
            ComposeMailPriority.HIGH -> {
                priorityImageView.setImageResource(R.drawable.compose_ic_important_high)
                priorityImageView.visibility = View.VISIBLE
            }
            ComposeMailPriority.NORMAL -> {
                priorityImageView.visibility = View.INVISIBLE
            }
            ComposeMailPriority.LOW -> {
                priorityImageView.setImageResource(R.drawable.compose_ic_important_low)
                priorityImageView.visibility = View.VISIBLE
            }
        }
    }

    private fun MailComposeActivity.handleMoveToFolderResult(result: ActivityResult) {
        viewModel.onMoveToFolderResult(result.resultCode == Activity.RESULT_OK)
    }

    /**
     * A null intent adds nothing. Missing string extras become empty strings and a missing size
     * becomes 0, so the view model always receives four values.
     */
    private fun MailComposeActivity.addSmartDriveAttachment(intent: Intent?) {
        intent?.run {
            val name = getStringExtra("key_result_name") ?: ""
            val resourceKey = getStringExtra("key_result_resource_key") ?: ""
            val fileSize = getLongExtra("key_result_file_size", 0L)
            val thumbnailUrl = getStringExtra("key_result_thumbnail_url") ?: ""

            viewModel.addSmartDriveAttachment(name, resourceKey, fileSize, thumbnailUrl)
        }
    }

    /**
     * Empty lists, which the pickers return when the user selects nothing, are ignored; the device
     * variant below does the same.
     */
    private fun MailComposeActivity.copyAttachmentsFromPhotos(uris: List<Uri>) {
        if (uris.isEmpty()) return
        viewModel.copyLocalAttachments(uris, AttachmentAction.ADD_PHOTO)
    }

    private fun MailComposeActivity.copyAttachmentsFromFiles(uris: List<Uri>) {
        if (uris.isEmpty()) return
        viewModel.copyLocalAttachments(uris, AttachmentAction.ADD_FILE)
    }

    /**
     * Restores shouldSyncDraft to true unless the one-shot preserve flag was set. Without an
     * available account, autosave is switched off before launching the login screen and finishing,
     * because onPause saves only when shouldAutoSave() holds; with an account it is switched back
     * on.
     */
    override fun onResume() {
        super.onResume()
        if (preserveDraftSyncStateOnNextResume) {
            preserveDraftSyncStateOnNextResume = false
        } else {
            shouldSyncDraft = true
        }
        val isAccountAvailable = composeModulePlugin.isAccountAvailable()
        if (!isAccountAvailable) {
            viewModel.setAutoSave(false)
            startActivity(composeModulePlugin.createLoginScreenIntent(this))
            finish()
        } else {
            viewModel.setAutoSave(true)
        }
        composeModulePlugin.showPinLockIfNeeded(this)

        // Track compose view
        tracker.callTracker(accountId, COMPOSE_VIEW_PI)
    }

    /**
     * Hands the editor's current HTML to the view model, which outlives configuration changes,
     * whenever the system saves state.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.emitMailBody(bodyEditor.getHtmlContent())
    }

    /**
     * Saves the draft on every pause except during a configuration change, where the activity is
     * recreated and the view model keeps its state; shouldSyncDraft decides whether that save also
     * syncs.
     */
    override fun onPause() {
        super.onPause()
        if (viewModel.shouldAutoSave() && !this.isChangingConfigurations) {
            saveDraft(shouldSync = shouldSyncDraft)
        }
    }

    /**
     * Registers like registerForActivityResult but drops the result when the plugin reports no
     * available account. The check runs when the result arrives, after injection, so
     * composeModulePlugin is already set by then.
     */
    fun <I : Any?, O : Any?> registerForActivityResultRequireAccount(
        activityResultContract: ActivityResultContract<I, O>,
        activityResultBlock: (O) -> Unit
    ): ActivityResultLauncher<I> = registerForActivityResult(activityResultContract) {
        if (composeModulePlugin.isAccountAvailable()) {
            activityResultBlock.invoke(it)
        }
    }

    /**
     * A null uri means nothing was picked and is ignored; otherwise the request code tells the
     * view model which field the contact belongs to.
     */
    override fun onContactPickResult(uri: Uri?, requestCode: Int) {
        uri?.let { contactUri ->
            viewModel.extractContactFromUri(requestCode, contactUri)
        }
    }

    /**
     * Clears the recipient errors and marks the field that failed validation.
     */
    private fun showRecipientsValidation(activity: MailComposeActivity, validation: RecipientsValidation) {
        activity.resetErrorMessage(activity.toEditText.id)
        activity.resetErrorMessage(activity.ccEditText.id)
        activity.resetErrorMessage(activity.bccEditText.id)
        // Only one field is marked at a time, since all three errors are cleared first;
        // EMPTY_RECIPIENTS flags the To field, setErrorState also moves focus to the marked field,
        // and VALID only logs.
        when (validation) {
            RecipientsValidation.VALID ->
                Timber.d(activity.getString(com.meltarix.portal.android.mail.compose.R.string.compose_action_send))
            RecipientsValidation.ERROR_TO ->
                activity.setErrorState(
                    activity.toEditText,
                    com.meltarix.portal.android.mail.compose.R.string.compose_error_illegal_recipients
                )
            RecipientsValidation.ERROR_CC ->
                activity.setErrorState(
                    activity.ccEditText,
                    com.meltarix.portal.android.mail.compose.R.string.compose_error_illegal_recipients
                )
            RecipientsValidation.ERROR_BCC ->
                activity.setErrorState(
                    activity.bccEditText,
                    com.meltarix.portal.android.mail.compose.R.string.compose_error_illegal_recipients
                )
            RecipientsValidation.EMPTY_RECIPIENTS ->
                activity.setErrorState(
                    activity.toEditText,
                    com.meltarix.portal.android.mail.compose.R.string.compose_error_no_recipients
                )
        }
    }

    /**
     * Besides refreshing the list, every attachment change asks the view model to re-check the
     * attachment quota and rebuilds the options menu through invalidateOptionsMenu.
     */
    private fun updateAttachments(activity: MailComposeActivity, attachmentDisplayModels: List<ComposeAttachmentRepresentation>) {
        activity.composeAttachmentsView.submitList(attachmentDisplayModels)
        activity.viewModel.showAttachmentQuotaExceeded()
        activity.invalidateOptionsMenu()
    }

    /**
     * Sync is turned off for the save caused by leaving for the scanner. The scanning client first
     * produces an IntentSender, which is then launched through the result launcher; failing to get
     * it shows a snackbar instead. The PDF result format is what onDocumentScanResult reads back.
     */
    override fun onAttachFromScanClick() {
        shouldSyncDraft = false
        val event = UserInteractionInfo("mail-compose.header.upload-scan", eventType = "tap")
        tracker.callTracker(
            accountId,
            COMPOSE_CLICK_ATTACHMENT_ADD,
            listOf(event)
        )
        val options =
            GmsDocumentScannerOptions.Builder()
                .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF)
                .setScannerMode(3)
                .build()
        val scanner = GmsDocumentScanning.getClient(options)
        scanner.getStartScanIntent(this)
            .addOnSuccessListener {
                documentScannerActivityLauncher.launch(
                    IntentSenderRequest.Builder(it).build()
                )
            }
            .addOnFailureListener {
                ColoredSnackbar.make(composeScrollView, R.string.compose_attachment_error, Snackbar.LENGTH_LONG).show()
            }
    }

    override fun onAttachFromGalleryClick() {
        shouldSyncDraft = false
        val event = UserInteractionInfo("mail-compose.header.upload-gallery", eventType = "tap")
        tracker.callTracker(
                accountId,
                COMPOSE_CLICK_ATTACHMENT_ADD,
                listOf(event)
        )
        photoPickerActivityLauncher.launch(PickVisualMediaRequest())
    }

    /**
     * Launches nothing itself; the view model answers through cloudAttachmentLaunchEvents, which
     * observeViewModel routes to handleCloudAttachmentLaunchAction.
     */
    override fun onAttachFromCloudClick() {
        viewModel.onCloudPickerClicked()
    }

    override fun onAttachFromPhoneClick() {
        shouldSyncDraft = false
        val event = UserInteractionInfo("mail-compose.header.upload-device", eventType = "tap")
        tracker.callTracker(
            accountId,
            COMPOSE_CLICK_ATTACHMENT_ADD,
            listOf(event)
        )
        contentPickerActivityLauncher.launch("*/*")
    }

    override fun onAttachmentDeleted(attachmentTemporaryId: String) {
        viewModel.deleteAttachment(attachmentTemporaryId)
    }

    /**
     * The "progressdialog" tag keeps this idempotent: a second call while the dialog exists adds
     * nothing, and hideProgress looks up the same tag.
     */
    private fun showProgress() {
        var progressDialogFragment = supportFragmentManager.findFragmentByTag("progressdialog")
        if (progressDialogFragment == null) {
            progressDialogFragment = ProgressDialogFragment.newInstance(com.meltarix.portal.android.mail.compose.R.string.compose_send_mail_progressdialog_text)
            progressDialogFragment.show(supportFragmentManager, "progressdialog")
        }
    }

    private fun hideProgress() {
        val progressDialogFragment = supportFragmentManager.findFragmentByTag("progressdialog")
        if (progressDialogFragment != null) {
            // commit() is asynchronous, so the fragment is removed only when the transaction runs
            // on the main thread.
            supportFragmentManager.beginTransaction().remove(progressDialogFragment).commit()
        }
    }

    /**
     * Refills the sender list and reselects the view model's current identity; if it isn't in the
     * new list, getPosition returns -1 and the first entry is selected instead. An empty list
     * leaves the screen through onSupportNavigateUp.
     */
    private fun updateFromSpinner(activity: MailComposeActivity, composeIdentities: List<ComposeIdentity>) {
        if (composeIdentities.isNotEmpty()) {
            activity.fromViewSpinnerAdapter.clear()
            activity.fromViewSpinnerAdapter.addAll(composeIdentities)
            var fromIndex = activity.fromViewSpinnerAdapter.getPosition(activity.viewModel.fromIdentityLiveData.value!!)
            if (fromIndex < 0) {
                fromIndex = activity.fromViewSpinnerAdapter.getPosition(composeIdentities.first())
            }
            activity.fromSpinner.setSelection(fromIndex)
        } else {
            activity.onSupportNavigateUp()
        }
    }

    private fun scrollToTop(activity: MailComposeActivity) {
        activity.composeScrollView.smoothScrollTo(0, 0)
    }

    /**
     * Picks a drawable at random from the avatars array resource and recycles the TypedArray once
     * the drawable is read. Random.nextInt(0, n) throws for an empty array, and getDrawableOrThrow
     * throws if the entry isn't a drawable.
     */
    private fun randomAvatarDrawable(): Drawable {
        val avatars = resources.obtainTypedArray(com.meltarix.portal.android.mail.compose.R.array.avatars)
        val avatarIndex = Random.nextInt(0, avatars.length())
        val drawable = avatars.getDrawableOrThrow(avatarIndex)
        avatars.recycle()
        return drawable
    }

    /**
     * Removes the observeForever observer, guarded by isInitialized because viewModel is assigned
     * partway through onCreate. A DraftSyncWorker run is enqueued on every destroy, configuration
     * changes included.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::viewModel.isInitialized) {
            viewModel.draftStateLiveData.removeObserver(draftStateLiveDataObserver)
        }
        DraftSyncWorker.Enqueuer(applicationContext).enqueue(true)
    }

    /**
     * The order matters: injection must come before anything reads the injected fields, the view
     * model must exist before observeViewModel and initUi, initUi must run before focus handling
     * touches the fields, and inAppPurchaseActivityLauncher must be set before the collectors that
     * launch through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.meltarix.portal.android.mail.compose.R.layout.mail_compose_activity)

        // Use special system bar setup for branded presence
        val statusBarDecision: SystemBarStyle = brandedStatusBar()
        // With edge-to-edge enabled, content draws behind the system bars; handleInsets adds the
        // padding that keeps the toolbar and editor clear of them.
        this.enableEdgeToEdge(statusBarDecision)
        // Update the system navbar's contrast for the current orientation
        updateNavBarContrastForOrientation()

        ComposeModule.getComposeInjectionComponent().inject(this)

        austriaLevyExitUpsellLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            viewModel.onAustriaLevyExitUpsellFinished(result.resultCode == RESULT_OK)
        }
        // The back callback routes system back to onSupportNavigateUp, the same path the toolbar's
        // home item ends in.
        handleBackPress()
        setSupportActionBar(toolbar)

        toolbar.setNavigationIcon(
            ContextCompat.getDrawable(toolbar.context, com.meltarix.portal.android.mail.compose.R.drawable.compose_ic_close_toolbar)
        )
        toolbar.setNavigationContentDescription(com.meltarix.portal.android.mail.compose.R.string.compose_action_bar_up_content_description)

        // ViewModelProvider returns the existing instance after a configuration change, so the
        // draft state held there survives recreation.
        viewModelFactory = ComposeViewModelFactory(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[MailComposeViewModel::class.java]

        observeViewModel()

        initUi()

        prepareMail(intent)

        // The banner's visibility is settled before focus, since handleOnCreateFocus focuses the
        // root layout when the banner is shown.
        showEmigBanner(viewModel.shouldDisplayEmigBanner())

        handleOnCreateFocus(intent)

        sendPendingMails()

        inAppPurchaseActivityLauncher = setupInAppPurchaseActivityLauncher { purchasedSkuInformation ->
            handleSuccessInAppPurchase(purchasedSkuInformation)
        }

        handleInsets()
        listenForAnaResolutionEvents()
        listenForInAppPurchaseActivityLaunch()
        listenForInAppPurchaseActivityLaunchErrors()
    }

    /**
     * The toolbar gets top-most padding; the scroll view and rich text panel get padding for
     * system bars, display cutout and IME together, so the keyboard's height is also padded away
     * from the body and the panel.
     */
    private fun handleInsets() {
        toolbar.setPaddingInsetsForTopMostView()
        composeScrollView.setPaddingInsetUpdateListener(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime())
        composeRichTextPanel.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime(),
        )
    }

    /**
     * Fire-and-forget in lifecycleScope; the coroutine is cancelled if the activity is destroyed
     * before it completes.
     */
    private fun sendPendingMails() {
        lifecycleScope.launch {
            outboxSyncModuleAdapter.sendPendingMails()
        }
    }

    /**
     * Approximates the line count of the editor HTML as every br element plus half of the div
     * elements, using integer division. Example: two divs and one br give 1 + 2 / 2 = 2, while
     * three divs and no br give 3 / 2 = 1.
     */
    internal fun calculateNewlines(xml: String) = with(Jsoup.parse(xml)) {
        select("br").size + select("div").size / 2
    }

    /**
     * Skips null intents and intents whose "is_intent_handled" extra, the EXTRA_IS_INTENT_HANDLED
     * key written out, is true. Otherwise the view model handles the intent and the intent it
     * returns replaces the activity's, so later reads of intent, such as isFeedbackEmail, see the
     * returned one.
     */
    private fun prepareMail(newIntent: Intent?) {
        val isIntentHandled = newIntent?.getBooleanExtra("is_intent_handled", false) ?: false
        if (newIntent != null && isIntentHandled.not()) {
            setIntent(viewModel.handleIntent(newIntent))
        }
    }

    /**
     * ON_SUBJECT also places the cursor after the subject's last character; ON_BODY delegates
     * focus to the editor.
     */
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

    /**
     * Connects the recipient fields to autocomplete suggestions for the account. Invalid ids and
     * accounts without a suggestion communicator stop here. The account's address is fetched in a
     * coroutine; if it is null nothing is set, otherwise the view model fetches all groups into
     * the data store and the same retriever and sender address go to all three fields.
     */
    internal fun addSuggestionRetriever(accountId: Long) {
        // The invalid account id has no suggestions
        if (accountId == AccountTypes.ACCOUNT_ID_INVALID) {
            return
        }

        val suggestionCommunicator: SuggestionCommunicator =
            this.outboxSyncModuleAdapter.getSuggestionCommunicator(accountId) ?: return
        val suggestionRetriever = SuggestionRetrieverImpl(suggestionCommunicator)
        val dataStore = SuggestionsDataStore(Objects.requireNonNull(applicationContext))

        lifecycleScope.launch {
            viewModel.getEmailAddressForAccount(accountId)?.let { accountEmail ->
                viewModel.fetchAllGroups(accountEmail, dataStore, suggestionRetriever)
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

    /**
     * The callback is enabled from the start and tied to this activity's lifecycle, so every back
     * press goes to onSupportNavigateUp instead of the default finish.
     */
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

    /**
     * Each field gets its own BaseRecipientAdapter with the shared query extender, an email
     * validator, comma tokenizing between recipients, and a trust check that asks domainRepo about
     * every address.
     */
    private fun initRecipientField(
        editText: RecipientEditTextView
    ) {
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
     * Does nothing if read access is already granted. When a rationale should be shown, a snackbar
     * explains first and the request starts only from its OK action; otherwise the request starts
     * straight away.
     */
    override fun requestContactsPermission(contactRequestIdentifier: Int) {
        if (!composePermissions.isReadContactsPermissionGranted()) {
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

    /**
     * The identifier is a view id, mapped to a request code to choose the helper; ids that map to
     * none of the four codes request nothing. Draft sync is switched off for the next pause.
     */
    private fun handleRequestContactsPermissions(contactRequestIdentifier: Int) {
        shouldSyncDraft = false
        when (ContactPermissionRequestHelper.getContactRequestCodeByViewId(contactRequestIdentifier)) {
            REQUEST_CODE_PICK_CONTACT_TO ->
                toContactPicker.requestContactPermissions()
            REQUEST_CODE_PICK_CONTACT_CC ->
                ccContactPicker.requestContactPermissions()
            REQUEST_CODE_PICK_CONTACT_BCC ->
                bccContactPicker.requestContactPermissions()
            REQUEST_CODE_CONTACT_WITHOUT_PICK ->
                editContactPicker.requestContactPermissions()
        }
    }

    /**
     * Only the first result is checked; an empty grantResults array takes the else branch and is
     * handled as granted.
     */
    override fun onRequestPermissionResult(grantResults: IntArray, requestCode: Int) {
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            onPermissionDenied(requestCode)
        } else {
            onPermissionGranted(requestCode)
        }
    }

    /**
     * Relaunches the picker only for codes the helper treats as both contact and picker requests;
     * any other granted code does nothing.
     */
    private fun onPermissionGranted(requestCode: Int) {
        when {
            ContactPermissionRequestHelper.isContactRequestCode(requestCode) &&
                ContactPermissionRequestHelper.isContactPickerRequestCode(requestCode) -> {
                launchGetContactActivityResult(requestCode)
            }
        }
    }

    /**
     * Resets the rationale flag when a rationale should still be shown or the user had tapped OK
     * on it, then always shows the not-granted snackbar for contact codes.
     */
    private fun onPermissionDenied(requestCode: Int) {
        when {
            ContactPermissionRequestHelper.isContactRequestCode(requestCode) -> {
                val showRationale = ComposeAndroidPermissions.shouldShowRequestPermissionRationaleFor(
                    this,
                    Manifest.permission.READ_CONTACTS
                )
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

    /**
     * The tag lookup prevents a second sheet from stacking on repeated taps; the keyboard is
     * dismissed before the sheet is shown.
     */
    private fun showAttachmentsBottomSheetDialog() {
        supportFragmentManager.findFragmentByTag("AttachmentsBottomSheetDialog") ?: run {
            dismissKeyboard()
            val bottomSheetDialog = AttachmentsBottomSheetDialog.newInstance()
            bottomSheetDialog.show(supportFragmentManager, "AttachmentsBottomSheetDialog")
        }
    }

    /**
     * Without contacts permission the tap becomes a permission request keyed by the button's view
     * id. With it, typed input is stored in the view model first and the picker for the mapped
     * request code is launched.
     */
    private fun onAddContactClick(view: View) {
        if (!composePermissions.areContactsPermissionsGranted) {
            Timber.i("Contact permissions has NOT been granted. Requesting permissions.")
            requestContactsPermission(view.id)
        } else {
            saveUserInputToViewModel()
            launchGetContactActivityResult(ContactPermissionRequestHelper.getContactRequestCodeByViewId(view.id))
        }
    }

    /**
     * Codes other than the four constants launch nothing.
     */
    private fun launchGetContactActivityResult(requestCode: Int) {
        when (requestCode) {
            REQUEST_CODE_PICK_CONTACT_TO -> toContactPicker.pickContacts()
            REQUEST_CODE_PICK_CONTACT_CC -> ccContactPicker.pickContacts()
            REQUEST_CODE_PICK_CONTACT_BCC -> bccContactPicker.pickContacts()
            REQUEST_CODE_CONTACT_WITHOUT_PICK -> editContactPicker.pickContacts()
        }
    }

    /**
     * Only the three recipient field ids are handled; any other id is ignored.
     */
    override fun resetErrorMessage(viewRes: Int) {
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

    /**
     * Every DraftState maps to a toast; the when is an expression over an enum, so a new state
     * fails to compile until it gets a message.
     */
    private fun handleDraftState(draftState: DraftState) {
        val message = when (draftState) {
            DraftState.LOAD_ERROR -> R.string.compose_load_draft_error
            DraftState.SAVE_NEW_SUCCESS -> R.string.compose_draft_message_saved
            DraftState.SAVE_EXISTING_SUCCESS -> R.string.compose_draft_changes_saved
            DraftState.SAVE_ERROR -> R.string.compose_draft_message_not_saved
            DraftState.DELETE_SUCCESS -> R.string.compose_draft_deleted
            DraftState.DELETE_ERROR -> R.string.compose_delete_draft_error
        }
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Records the OK tap so onPermissionDenied can reset the flag, then starts the permission
     * request for the given view id.
     */
    private fun onContactsRationaleOkClick(activity: MailComposeActivity, viewId: Int, it: View) {
        activity.apply {
            viewModel.contactsPermissionRationaleOkButtonWasPressed = true
            handleRequestContactsPermissions(viewId)
        }
    }

    /**
     * Hides the banner now and tells the view model to stop displaying it.
     */
    private fun dismissEmigBanner(activity: MailComposeActivity) {
        activity.apply {
            showEmigBanner(false)
            viewModel.stopDisplayingEmigBanner()
        }
    }

    private fun openEmigInfo(activity: MailComposeActivity) {
        activity.externalUrlLauncher.launchExternalUrl("http://www.e-mail-made-in-germany.de/", activity)
    }

    /**
     * Only flips the view model flag; the group animates when isExtendedToVisible emits to
     * bccVisibilityObserver.
     */
    private fun toggleBccVisibleClick(view: View) {
        viewModel.toggleBccVisible()
    }

    private fun toggleRichTextPanelClick(view: View) {
        composeRichTextPanel.toggleVisibility()
        toggleRichTextPanel.isSelected = !toggleRichTextPanel.isSelected
    }

    /**
     * Handles the subject field's IME action: Next jumps to the start of the body and consumes the
     * action, and any other action returns false so the default handling applies.
     */
    private fun onBodyEditorAction(
        view: TextView,
        actionId: Int,
        keyEvent: KeyEvent?
    ) = when (actionId) {
        EditorInfo.IME_ACTION_NEXT -> {
            bodyEditor.requestFocusAndMoveCaretToStartPosition()
            true
        }
        else -> false
    }

    /**
     * After a purchase both quota dialogs are hidden and the menu is rebuilt; a Provisional
     * purchase also opens the provision screen.
     */
    private fun handleSuccessInAppPurchase(purchasedSkuInformation: PurchasedSkuInformation) {
        viewModel.onUpsellSuccess()
        if (purchasedSkuInformation is PurchasedSkuInformation.Provisional) {
            navigateToProvisionScreen()
        }
        viewModel.hideAttachmentQuotaExceeded()
        viewModel.hideMailboxQuotaExceeded()
        invalidateOptionsMenu()
    }

    /**
     * On success the sent mail's id is returned to the caller under "mail_id" with RESULT_OK
     * before leaving; on error the user stays on the screen with a snackbar.
     */
    private fun handleSendMailState(sendMailEvent: SendMailState) {
        when (sendMailEvent) {
            is SendMailState.Success -> {
                val intent = Intent()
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

    /**
     * A new intent delivered to the running activity replaces the current one and goes through the
     * same handled check in prepareMail.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        prepareMail(intent)
    }

    /**
     * Sets Compose content once; the dialog follows viewModel.quotaExceededMailStorageState.
     * DisposeOnViewTreeLifecycleDestroyed keeps the composition until the activity's lifecycle is
     * destroyed, and each callback is wrapped in remember keyed on the activity so the same lambda
     * is reused across recompositions. OK and dismiss both hide the dialog but are tracked as
     * different events.
     */
    private fun showDialogMailQuotaExceeded() {
        quotaExceededMailboxView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val isPremiumLookAndFeel by
                    viewModel.premiumLookAndFeelFlow.collectAsStateWithLifecycle()
                MailboxQuotaExceededDialogDisplay(
                    state = viewModel.quotaExceededMailStorageState,
                    onUpsellClick = remember(this@MailComposeActivity) {
                        {
                            viewModel.onUpgradeClick(ComposeIapEntryPoint.STORAGE_FULL)
                        }
                    },
                    onConfirmClick = remember(this@MailComposeActivity) {
                        {
                            viewModel.hideMailboxQuotaExceeded()
                            viewModel.trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.TaOkMailQuotaLimitReached)
                        }
                    },
                    onDismissClick = remember(this@MailComposeActivity) {
                        {
                            viewModel.hideMailboxQuotaExceeded()
                            viewModel.trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.dismissMailQuotaLimitReached)
                        }
                    },
                    onShown = remember(this@MailComposeActivity) {
                        {
                            viewModel.trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.ExposeMailQuotaLimitReachedDialog)
                        }
                    },
                    wrapInNovaTheme = isPremiumLookAndFeel,
                )
            }
        }
    }

    /**
     * Picking an action closes the dialog and sends the mail again with the current input and the
     * chosen DialogAction; dismissing only closes it.
     */
    @Composable
    private fun showMaildropDialogContent(
        mailDropDialogState: MailDropDialogState,
        activity: MailComposeActivity,
        premiumLookAndFeelState: State<Boolean>,
    ) {
        MailDropDialog(
            state = mailDropDialogState,
            isPrimary = premiumLookAndFeelState.value,
            onDismissRequest = remember(activity) {
                {
                    activity.viewModel.dismissMailDropDialog()
                }
            },
            onAction = remember(activity) {
                { dialogAction: DialogAction ->
                    activity.viewModel.dismissMailDropDialog()
                    activity.viewModel.sendMail(activity.createUiUserInput(), dialogAction = dialogAction)
                }
            },
            modifier = Modifier.wrapContentSize(),
        )
    }

    /**
     * Mirrors the mailbox quota dialog for attachment size, with the ATTACHMENT_SIZE entry point
     * and its own tracking events.
     */
    private fun showDialogAttachmentQuotaExceeded() {
        quotaExceededAttachmentsView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val isPremiumLookAndFeel by viewModel.premiumLookAndFeelFlow.collectAsStateWithLifecycle()
                AttachmentQuotaExceededDialogDisplay(
                    state = viewModel.quotaExceededAttachmentState,
                    onUpsellClick = remember(this@MailComposeActivity) {
                        {
                            viewModel.onUpgradeClick(ComposeIapEntryPoint.ATTACHMENT_SIZE)
                        }
                    },
                    onConfirmClick = remember(this@MailComposeActivity) {
                        {
                            viewModel.hideAttachmentQuotaExceeded()
                            viewModel.trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.TapOkMailAttachmentSizeLimitReached)
                        }
                    },
                    onDismissClick = remember(this@MailComposeActivity) {
                        {
                            viewModel.hideAttachmentQuotaExceeded()
                            viewModel.trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.dismissMailAttachmentSizeLimitReached)
                        }
                    },
                    onShown = remember(this@MailComposeActivity) {
                        {
                            viewModel
                                .trackQuotaUpsellDialog(Tracking2Event.Mail.Compose.ExposeMailAttachmentSizeLimitReachedDialog)
                        }
                    },
                    wrapInNovaTheme = isPremiumLookAndFeel,
                )
            }
        }
    }

    /**
     * Collects while STARTED and hands each resolution to anaDispatcher together with the purchase
     * launcher, which must already be assigned when the first event arrives.
     */
    private fun listenForAnaResolutionEvents(): Job = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.getAnaResolutionEvents().collect { resolution ->
                anaDispatcher.dispatch(resolution, this@MailComposeActivity, listOf(inAppPurchaseActivityLauncher))
            }
        }
    }

    /**
     * The listed states show an indefinite snackbar that stays until dismissed or replaced;
     * unsynced and in-progress share one message, and any other state returns without showing
     * anything.
     */
    private fun handleMailSyncState(mailSyncState: MailSyncState) {
        val composeScrollView: FocusRejecterNestedScrollView = composeScrollView
        val msgResource = when (mailSyncState) {
            MailSyncState.GENERIC_ERROR -> com.meltarix.portal.android.mail.compose.R.string
                .compose_draft_generic_error
            MailSyncState.UNSYNCED, MailSyncState.SYNC_IN_PROGRESS -> com.meltarix.portal.android.mail.compose.R.string
                .compose_draft_not_synced_yet
            MailSyncState.MESSAGE_TOO_BIG -> com.meltarix.portal.android.mail.compose.R.string
                .compose_draft_message_too_big
            MailSyncState.QUOTA_EXCEEDED -> com.meltarix.portal.android.mail.compose.R.string
                .compose_draft_quota_exceeded
            MailSyncState.CONNECTION_ERROR -> com.meltarix.portal.android.mail.compose.R.string
                .compose_draft_network_error
            MailSyncState.ATTACHMENTS_LOST -> com.meltarix.portal.android.mail.compose.R.string
                .compose_draft_attachments_lost
            else -> return
        }
        ColoredSnackbar.make(composeScrollView, msgResource, Snackbar.LENGTH_INDEFINITE).show()
    }

    /**
     * Each request becomes an InAppPurchaseActivity intent launched through
     * inAppPurchaseActivityLauncher, whose result reaches handleSuccessInAppPurchase.
     */
    private fun listenForInAppPurchaseActivityLaunch() =
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getIapActivityLaunchEvents().collect { request ->
                    inAppPurchaseActivityLauncher.launch(InAppPurchaseActivity.newInstance(this@MailComposeActivity, request))
                }
            }
        }

    private fun listenForInAppPurchaseActivityLaunchErrors() =
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getIapActivityLaunchErrorEvents().collect { message ->
                    ColoredSnackbar.make(composeScrollView, message, Snackbar.LENGTH_LONG).show()
                }
            }
        }

    /**
     * Handles a loading attachment state result.
     */
    private fun handleAttachmentStateResult(attachmentState: AttachmentState) = when (attachmentState) {
        // The when is used as an expression, so the compiler requires a branch for every
        // AttachmentState; the trailing run block just discards the value. ADDED shows a toast,
        // ADDED_SILENT nothing, and every error a short snackbar.
        AttachmentState.ADDED -> Toast.makeText(applicationContext, R.string.compose_attachment_added, Toast.LENGTH_LONG)
            .show()
        AttachmentState.ADDED_SILENT -> {}
        AttachmentState.DOWNLOAD_ERROR -> ColoredSnackbar.make(
            composeScrollView,
            R.string.compose_download_attachment_error,
            Snackbar.LENGTH_SHORT
        ).show()
        AttachmentState.DELETE_ERROR -> ColoredSnackbar.make(
            composeScrollView,
            R.string.compose_delete_attachment_error,
            Snackbar.LENGTH_SHORT
        ).show()
        AttachmentState.ALREADY_EXIST ->
            ColoredSnackbar.make(
                composeScrollView,
                R.string.compose_attachment_already_exists,
                Snackbar.LENGTH_SHORT
            ).show()
        AttachmentState.NOT_ENOUGH_SPACE ->
            ColoredSnackbar.make(
                composeScrollView,
                R.string.compose_attachment_not_enough_space,
                Snackbar.LENGTH_SHORT
            ).show()
        AttachmentState.FILE_NOT_FOUND ->
            ColoredSnackbar.make(
                composeScrollView,
                R.string.compose_attachment_file_not_found,
                Snackbar.LENGTH_SHORT
            ).show()
        AttachmentState.SURREPTITIOUS_FILE ->
            ColoredSnackbar.make(
                composeScrollView,
                R.string.compose_attachment_surrepticious_file,
                Snackbar.LENGTH_SHORT
            ).show()
        AttachmentState.COPYING_ERROR -> ColoredSnackbar.make(
            composeScrollView,
            R.string.compose_attachment_copying_error,
            Snackbar.LENGTH_SHORT
        ).show()
    }.run { /*this is always exhaustive*/ }

    /**
     * Returned as a plain lambda for observeEvent; false values are ignored.
     */
    private fun finishComposeActivityObserver(): (Boolean) -> Unit = { finish ->
        if (finish) {
            onSupportNavigateUp()
        }
    }

    /**
     * The count selects the plural form of the message, so 1 and 3 still-copying attachments can
     * get different wording.
     */
    private fun hasCopyingAttachmentsErrorHandler(copyingAttachments: Int) {
        val message = resources.getQuantityString(
            R.plurals.compose_error_attachment_still_copying,
            copyingAttachments
        )
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The dialog is composed only while mailDropStateFlow holds a non-null dialogState; otherwise
     * the content emits nothing.
     */
    @Suppress("LongMethod")
    private fun showMaildropDialog() {
        dialogBoxComposable.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            val activity = this@MailComposeActivity
            setContent {
                val mailDropState by viewModel.mailDropStateFlow.collectAsStateWithLifecycle()
                val isPremiumActiveState =
                    viewModel.premiumLookAndFeelFlow.collectAsStateWithLifecycle()

                mailDropState.dialogState?.let { dialogState ->
                    showMaildropDialogContent(dialogState, activity, isPremiumActiveState)
                }
            }
        }
    }

    /**
     * The saved-file and save prompts use the event's own duration, converted to whole
     * milliseconds, as the snackbar length, and their actions call back into the view model with
     * the attachment. StartMoveToFolderActivity opens the folder picker, whose result returns
     * through handleMoveToFolderResult as a success flag.
     */
    private fun handleSaveToCloudEvent(event: SaveToCloudEvent) {
        when (event) {
            is SaveToCloudEvent.MoveCanceledSnackbar ->
                ColoredSnackbar.make(
                    composeScrollView,
                    R.string.compose_attachment_move_canceled_snackbar,
                    Snackbar.LENGTH_LONG
                ).show()
            is SaveToCloudEvent.MoveSavedFileSnackbar -> {
                ColoredSnackbar.make(
                    composeScrollView,
                    R.string.compose_attachment_file_saved_message,
                    event.duration.inWholeMilliseconds.toInt()
                ).setAction(R.string.compose_attachment_move_file_action) {
                    viewModel.onMoveToFolderClicked(event.attachment, event.saveToCloudId)
                }.show()
            }

            is SaveToCloudEvent.MoveSuccessSnackbar ->
                ColoredSnackbar.make(
                    composeScrollView,
                    R.string.compose_attachment_file_moved_snackbar,
                    Snackbar.LENGTH_LONG
                )
                    .show()

            is SaveToCloudEvent.SaveToCloudSnackbar -> ColoredSnackbar.make(
                composeScrollView,
                R.string.compose_attachment_save_message,
                event.duration.inWholeMilliseconds.toInt()
            ).setAction(R.string.compose_attachment_save_action) {
                viewModel.onSaveToCloudRequested(event.attachment)
            }.show()

            is SaveToCloudEvent.StartMoveToFolderActivity -> {
                val intent = composeModulePlugin.getSaveToCloudFolderIntent(event.attachment.localUri)
                cloudFolderPickerActivityLauncher.launch(intent)
            }
        }
    }

    /**
     * NO_ERROR only logs; LENGTHY_SUBJECT sets the error on the subject field itself rather than
     * showing a message.
     */
    private fun handleErrorState(errorState: MailComposeViewModel.ErrorState) {
        when (errorState) {
            MailComposeViewModel.ErrorState.NO_IDENTITY -> {
                Toast.makeText(applicationContext, R.string.compose_error_no_identity, Toast.LENGTH_SHORT).show()
            }
            MailComposeViewModel.ErrorState.NO_ERROR -> Timber.d("handleErrorState called with NO_ERROR")
            MailComposeViewModel.ErrorState.NO_INTERNET ->
                ColoredSnackbar.make(
                    composeScrollView,
                    R.string.no_internet_connection, Snackbar.LENGTH_LONG
                ).show()
            MailComposeViewModel.ErrorState.LENGTHY_SUBJECT ->
                subjectEditText.run {
                    error = getString(R.string.compose_subject_error_length)
                }
        }
    }

    /**
     * Result of ChooseEmailAddressDialog: the chosen address goes to the view model with the
     * request code that says which field receives it.
     */
    override fun selectedAddress(address: Address, requestCode: Int) {
        viewModel.postAddresses(requestCode, address)
    }

    /**
     * Switching accounts drops the remote attachments. The user's current input is saved first,
     * so the identity update works from the typed text and it survives the switch.
     */
    override fun changeAccountAndDiscardAttachments(composeIdentity: ComposeIdentity) {
        saveUserInputToViewModel()
        viewModel.onIdentityUpdated(composeIdentity)
        viewModel.setFromIdentity(composeIdentity)
        viewModel.discardRemoteAttachments()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.compose_toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home goes through the back dispatcher, so it ends in the same onSupportNavigateUp
            // callback as a system back press.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            // Focus moves to the subject first; sending is skipped while no sender identities are
            // loaded, though the item is still consumed.
            R.id.menu_send -> {
                forceChipification()
                if (!fromViewSpinnerAdapter.isEmpty) {
                    viewModel.sendMail(createUiUserInput())
                }
                true
            }
            R.id.menu_add_attachment -> {
                showAttachmentsBottomSheetDialog()
                true
            }
            // Reuses a fragment found by tag or creates one, and shows it only if it is neither
            // added nor visible, so repeated taps don't add a second sheet.
            R.id.menu_open_overflow -> {
                (supportFragmentManager.findFragmentByTag("OverflowMenuBottomSheetDialog")
                    ?: OverflowMenuBottomSheetDialog())
                    .takeUnless { it.isVisible || it.isAdded }
                    ?.let {
                        dismissKeyboard()
                        it as OverflowMenuBottomSheetDialog
                    }
                    ?.show(supportFragmentManager, "OverflowMenuBottomSheetDialog")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Hides the soft keyboard only while it is accepting text; with no focused view the window
     * token passed is null.
     */
    private fun dismissKeyboard() {
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isAcceptingText) {
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
    }

    override val isSaveAsDraftVisible: Boolean = true

    /**
     * Snapshot of the screen's input handed to the view model for saving, sending and identity
     * changes; fromIdentity is null when the spinner has no valid selection.
     */
    class UiUserInput(
        val fromIdentity: ComposeIdentity?,
        val toAddresses: List<ComposeRecipient>,
        val ccAddresses: List<ComposeRecipient>,
        val bccAddresses: List<ComposeRecipient>,
        val subject: String,
        val bodyText: String
    )

    /**
     * to holds the formatted address, or for groups the raw destination; as a data class it
     * compares by both fields.
     */
    data class ComposeRecipient(val to: String, val isGroup: Boolean = false)

    /**
     * For extended feedback mail the raw To text becomes a single recipient instead of the parsed
     * chips.
     */
    private fun extractToAddress(): List<ComposeRecipient> =
        if (isFeedbackEmail) {
            listOf(ComposeRecipient(toEditText.text.toString()))
        } else {
            toEditText.allRecipients.mapNotNull { it.toComposeRecipient() }
        }

    override val isActiveReadReceipt: Boolean
        get() = viewModel.readReceipt

    override val mailPriority: ComposeMailPriority
        get() = viewModel.priorityComposeLiveData.value!!

    /**
     * Inverts the view model's current read-receipt value on each call.
     */
    override fun onSetReadReceipt(isActive: Boolean) {
        viewModel.readReceipt = !viewModel.readReceipt
    }

    override fun onSetMailPriority(newPriority: ComposeMailPriority) {
        viewModel.setPriority(newPriority)
    }

    override fun onClickDelete() {
        showDeleteDialog()
    }

    /**
     * Saves with sync on and passes shouldFinishActivity so the view model can close the screen
     * afterwards.
     */
    override fun onClickSaveDraft() {
        saveDraft(shouldFinishActivity = true)
    }

    /**
     * When the preference says to ask, the confirmation dialog is shown and answers through
     * deleteDraft; otherwise takeIf yields null and the elvis branch deletes at once.
     */
    private fun showDeleteDialog() {
        run { deleteDraftDialogPreferences.showDeleteDraftDialog }
            .takeIf { it }
            ?.let {
                DeleteDraftDialogFragment.newInstance().show(
                    supportFragmentManager,
                    "DeleteDraftDialogFragment"
                )
            } ?: run { viewModel.deleteDraft() }
    }

    /**
     * Moves focus to the subject field, taking it off whichever recipient field had it before the
     * input is read; the caller ignores the returned Boolean.
     */
    private fun forceChipification(): Boolean {
        return subjectEditText.requestFocus()
    }

    override fun deleteDraft() {
        viewModel.deleteDraft()
    }

    /**
     * Defaults keep the activity open and sync; onPause overrides shouldSync and the overflow
     * menu's save overrides shouldFinishActivity.
     */
    private fun saveDraft(shouldFinishActivity: Boolean = false, shouldSync: Boolean = true) {
        viewModel.saveDraft(createUiUserInput(), shouldFinishActivity, shouldSync)
    }

    private fun setErrorState(recipientView: RecipientEditTextView, errorMessageId: Int) {
        recipientView.error = getString(errorMessageId)
        recipientView.requestFocus()
    }

    /**
     * Posted on the decor view, so it runs on the main thread after 400 ms; it is skipped once the
     * activity is finishing.
     */
    private fun enableTextWatcherDelayed(textWatcher: ComposeRecipientEditTextTextWatcher) {
        window.decorView.postDelayed(
            {
                if (!isFinishing) {
                    textWatcher.enabled = true
                }
            },
            400L
        )
    }

    /**
     * Reads every field at call time; recipients whose conversion yields null are dropped by
     * mapNotNull.
     */
    private fun createUiUserInput(): UiUserInput {
        val htmlContent = bodyEditor.getHtmlContent()
        val selectedComposeIdentity = getSelectedComposeIdentity()
        val toAddress = extractToAddress()
        val ccAddress: List<ComposeRecipient> =
            ccEditText.allRecipients
                .mapNotNull { it.toComposeRecipient() }
        val bccAddress =
            bccEditText.allRecipients
                .mapNotNull { it.toComposeRecipient() }
        val subject = subjectEditText.text.toString()
        return UiUserInput(
            selectedComposeIdentity,
            toAddress,
            ccAddress,
            bccAddress,
            subject,
            htmlContent
        )
    }

    /**
     * Builds the same snapshot as createUiUserInput, but stores nothing while the sender adapter
     * is empty, so the view model keeps its previous input until identities are loaded.
     */
    private fun saveUserInputToViewModel() {
        val htmlContent = bodyEditor.getHtmlContent()

        val userInput = if (fromViewSpinnerAdapter.isEmpty) {
            null
        } else {
            val selectedComposeIdentity = getSelectedComposeIdentity()
            val toAddress = extractToAddress()
            val ccAddress =
                ccEditText.allRecipients
                    .mapNotNull { it.toComposeRecipient() }
            val bccAddress =
                bccEditText.allRecipients
                    .mapNotNull { it.toComposeRecipient() }
            val subject = subjectEditText.text.toString()
            UiUserInput(
                selectedComposeIdentity,
                toAddress,
                ccAddress,
                bccAddress,
                subject,
                htmlContent
            )
        }

        userInput?.let {
            viewModel.setUiUserInput(userInput)
        }
    }

    /**
     * A negative position, which a Spinner reports when nothing is selected, yields null.
     */
    private fun getSelectedComposeIdentity(): ComposeIdentity? {
        return fromSpinner.selectedItemPosition
            .takeIf { it >= 0 && fromViewSpinnerAdapter.count >= it }
            ?.let { fromViewSpinnerAdapter.getItem(it) }
    }

    /**
     * Switches off sync for the pause, tracks the tap, stores whether the next resume should keep
     * that setting, and launches the picker with the view model's account id or its default.
     */
    private fun launchCloudPicker(preserveDraftSyncStateOnNextResume: Boolean) {
        shouldSyncDraft = false
        tracker.callTracker(
            accountId,
            COMPOSE_CLICK_ATTACHMENT_ADD,
            listOf(
                UserInteractionInfo(
                    "mail-compose.header.upload-cloud",
                    null,
                    null,
                    null,
                    null,
                    "tap"
                )
            )
        )
        this.preserveDraftSyncStateOnNextResume = preserveDraftSyncStateOnNextResume

        val cloudPickerIntentData =
            composeModulePlugin.getIntentDataForPickFileFromCloudActivityContract(
                viewModel.getAccountIdOrDefault()
            )
        cloudPickerActivityLauncher.launch(cloudPickerIntentData)
    }

    /**
     * Both actions switch off sync before leaving; only the cloud picker passes the preserve flag,
     * so after the upsell activity onResume sets sync back to true.
     */
    private fun handleCloudAttachmentLaunchAction(action: CloudAttachmentLaunchAction) {
        when (action) {
            is CloudAttachmentLaunchAction.CloudPicker ->
                launchCloudPicker(action.preserveDraftSyncStateOnNextResume)
            is CloudAttachmentLaunchAction.AustriaLevyExitUpsell -> {
                shouldSyncDraft = false
                austriaLevyExitUpsellLauncher.launch(action.intent)
            }
        }
    }

    /**
     * The intent is created in a coroutine; if the factory returns null, nothing is started.
     */
    private fun navigateToProvisionScreen() {
        lifecycleScope.launch {
            val navigationIntent = navigationFactory.createIntent(this@MailComposeActivity)

            navigationIntent?.let { intent ->
                startActivity(intent)
            }
        }
    }

    /**
     * Reads the EXTRA_IS_EXTENDED_FEEDBACK key by its literal value; a missing intent or extra
     * counts as false.
     */
    private val isFeedbackEmail: Boolean
        get() {
            return intent?.getBooleanExtra("is_extended_feedback", false) ?: false
        }

    /**
     * Null destination and display name are passed to the parser as empty strings; when the parser
     * returns null the entry yields null and callers drop it.
     */
    private fun RecipientEntry.toComposeRecipient(): ComposeRecipient? = addressParser
        .parseToString(destination ?: "", displayName ?: "")
        ?.let { parsedString ->
            // Groups keep their raw destination instead of the parsed address
            ComposeRecipient(
                if (isGroup) destination.orEmpty() else parsedString,
                isGroup
            )
        }
}
