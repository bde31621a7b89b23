/*
 * Runs the mail compose screen and keeps its views in step with ComposeViewModelCompose. The views
 * covered are the sender spinner, the To/Cc/Bcc recipient fields, the subject, the HTML body
 * editor, the attachments list and the banners. onCreate injects dependencies, creates the view
 * model, subscribes the observers that push view model state into the views, wires the UI
 * listeners and then hands the launching intent to the view model. User actions go the other way:
 * the fields are gathered into a UiUserInput and passed to view model calls that send, save,
 * encrypt or switch identity. Activity results, permission results and dialog callbacks are routed
 * into the same view model. Many members read accountId through the view model, so they only work
 * after onCreate has created it.
 */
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
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.meltarix.portal.util.viewmodel.EventObserverClosure
import com.meltarix.portal.util.viewmodel.observeEvent
import kotlinx.coroutines.launch
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.view.inputmethod.EditorInfo
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_BCC_FOCUS
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_CC_FOCUS
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_PCL_ACTION_START
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_PCL_DISMISS
import com.meltarix.portal.android.mail.compose.util.dpToPx
import com.meltarix.portal.android.mail.mailutils.resolveColorAttribute
import android.content.pm.PackageManager
import android.webkit.WebSettings
import android.widget.ArrayAdapter
import com.meltarix.portal.android.mail.compose.attachment.cloud.PickFileFromCloudActivityContract
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_CHANGEFROM_SELECT
import com.meltarix.portal.android.mail.compose.ui.ComposeRecipientEditTextTextWatcher
import com.meltarix.portal.android.mail.compose.ui.RichHtmlEditor
import com.meltarix.portal.android.mail.compose.ui.RichTextEditingPanel
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import org.jsoup.Jsoup
import timber.log.Timber
import android.widget.EditText
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.transition.TransitionSet
import com.google.android.material.switchmaterial.SwitchMaterial
import com.meltarix.portal.android.chips.RecipientEditTextView
import com.meltarix.portal.android.mail.compose.ui.ComposeAttachmentsView
import com.meltarix.portal.android.mail.compose.ui.ComposeBanner
import com.meltarix.portal.android.mail.compose.ui.CustomNestedScrollView
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import androidx.core.content.res.getDrawableOrThrow
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.meltarix.portal.android.chips.SuggestionsDataStore
import com.meltarix.portal.android.inapppurchase.data.InAppPurchaseResult
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResultContract
import com.meltarix.portal.android.mail.compose.helper.SuggestionRetrieverImpl
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENT_ADD_CLOUD
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENT_ADD_FILE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENT_ADD_PHOTO
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENT_DELETE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_EVENT_AUTO_SAVE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_EVENT_PCL_VIEW
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_VIEW_PI
import com.meltarix.portal.android.mail.compose.ui.dialog.ProgressDialogFragment
import kotlin.random.Random
import android.widget.MultiAutoCompleteTextView
import androidx.activity.OnBackPressedCallback
import com.google.android.material.snackbar.Snackbar
import com.meltarix.android.pgp.db.PGPProviderClient
import com.meltarix.portal.android.chips.BaseRecipientAdapter
import com.meltarix.portal.android.mail.compose.data.DraftFocusPosition
import com.meltarix.portal.android.mail.compose.helper.ContactPermissionRequestHelper
import com.meltarix.portal.android.mail.compose.helper.EmailAddressValidator
import com.meltarix.portal.android.mail.compose.helper.MailToHelper
import com.meltarix.portal.android.mail.compose.tracking.APPSHORTCUT_CLICK_COMPOSE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_PERMISSION_DENIED
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_PERMISSION_GRANTED
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_EVENT_ATTACHMENT_ADD_VIEW
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_EVENT_PERMISSION_VIEW
import com.meltarix.portal.android.mail.compose.tracking.NOTIFICATION_CLICKED_ANSWER
import com.meltarix.portal.android.mail.compose.ui.AttachmentsBottomSheetDialog
import com.meltarix.portal.android.ui.ColoredSnackbar
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.meltarix.android.pgp.openpgp.PGPKeyInfoWrapper
import com.meltarix.android.pgp.view.dialogs.EncryptMailTaskData
import com.meltarix.android.pgp.view.dialogs.EncryptMailTaskFragment
import com.meltarix.portal.android.inapppurchase.api.model.IapLaunchFailure
import com.meltarix.portal.android.mail.compose.data.AttachmentState
import com.meltarix.portal.android.mail.compose.data.EncryptionError
import com.meltarix.portal.android.mail.compose.data.SendMailState
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENT_ADD_FINALIZE
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentQuotaExceededDialogDisplay
import com.meltarix.portal.android.mail.compose.ui.dialog.MailboxQuotaExceededDialogDisplay
import com.meltarix.portal.android.mail.mailutils.resolveAttributeRes
import com.meltarix.portal.android.mail.types.MailSyncState
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import com.meltarix.android.pgp.view.dialogs.EnterPasswordDialogFragment
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_CLOSE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_DELETE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_MENU_PRIORITY_HIGH
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_MENU_PRIORITY_LOW
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_MENU_PRIORITY_NORMAL
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_MENU_READCONFIRMATION_ACTIVATE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_MENU_READCONFIRMATION_DEACTIVATE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_SAVE
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_MENU_VIEW_PI
import com.meltarix.portal.android.mail.compose.ui.OverflowMenuBottomSheetDialog
import com.meltarix.portal.android.mail.draftsync.helper.Address
import com.meltarix.portal.android.chips.RecipientEntry
import com.meltarix.android.pgp.R as PgpR

/**
 * The class implements the listener interfaces of its dialogs, bottom sheets and PGP task
 * fragments, so those fragments call straight back into it. Each callback either forwards to the
 * view model or opens the next dialog in a flow. Examples are the private key password prompt, the
 * encryption and decryption tasks and recipient removal.
 */
@SuppressLint("InflateParams")
@Suppress("TooManyFunctions", "LargeClass")
@Suppress("StringLiteralDuplication")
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
     * The launcher is registered in a field initializer, so registration happens before the
     * activity starts, as the Activity Result API requires.
     * registerForActivityResultRequireAccount drops the result when no account is available.
     * Otherwise every picked media URI goes to the view model, which copies it as a local
     * attachment; a cancelled pick gives an empty list.
     */
    private val photoPickerActivityLauncher =
        registerForActivityResultRequireAccount(ActivityResultContracts.PickMultipleVisualMedia()) { list ->
            viewModel.copyLocalAttachments(list)
        }

    /**
     * A cloud file pick returns an Intent whose extras describe a remote file instead of local
     * content. A null Intent, as on cancel, is ignored. Otherwise the extras become a remote
     * attachment entry through addSmartDriveAttachment.
     */
    private val cloudPickerActivityLauncher =
        registerForActivityResultRequireAccount(PickFileFromCloudActivityContract()) { intent ->
            intent?.let {
                // Extras that are missing fall back to an empty string, or to 0 for the size. The
                // view model is therefore always called with non-null values, even when the result
                // carries only some of the keys.
                val fileName = intent.getStringExtra("key_result_name").orEmpty()
                val resourceKey = intent.getStringExtra("key_result_resource_key").orEmpty()
                val fileSizeBytes = intent.getLongExtra("key_result_file_size", 0)
                val thumbnailUrl = intent.getStringExtra("key_result_thumbnail_url").orEmpty()
                viewModel.addSmartDriveAttachment(fileName, resourceKey, fileSizeBytes, thumbnailUrl)
            }
        }

    /**
     * This is the general file picker started by onAttachFromPhoneClick. Its URIs follow the same
     * copyLocalAttachments path as the photo picker, and the same account check applies first.
     */
    private val contentPickerActivityLauncher =
        registerForActivityResultRequireAccount(ActivityResultContracts.GetMultipleContents()) { list ->
            viewModel.copyLocalAttachments(list)
        }

    /**
     * The numbers 1 to 4 match REQUEST_CODE_PICK_CONTACT_TO, _CC, _BCC and
     * REQUEST_CODE_CONTACT_WITHOUT_PICK. The same numbers select a picker in
     * handleRequestContactsPermissions and launchGetContactActivityResult. Changing one of them
     * means changing those when-branches as well.
     */
    private val toContactPicker = ContactPickerHelper(1, this)
    private val ccContactPicker = ContactPickerHelper(2, this)
    private val bccContactPicker = ContactPickerHelper(3, this)
    private val editContactPicker = ContactPickerHelper(4, this)

    private val rootConstraintLayout: ConstraintLayout by lazyBindView(R.id.messageComposeRoot)
    private val quotaExceededAttachmentsView: ComposeView by lazyBindView(R.id.composeBannerQuotaAttachments)
    private val quotaExceededMailboxView: ComposeView by lazyBindView(R.id.composeBannerQuotaMailbox)
    private val emigView: ComposeBanner by lazyBindView(R.id.composeBannerEmiG)
    private val fromSpinner: Spinner by lazyBindView(R.id.composeSpinnerFrom)
    private val carbonCopyGroup: Group by lazyBindView(R.id.carbonCopyAddressGroup)
    private val expandCcBccImageButton: ImageButton by lazyBindView(R.id.composeImageViewExpandCcBcc)
    private val toggleRichTextPanel: ImageButton by lazyBindView(R.id.toggleRichTextPanel)
    private val priorityImageView by lazyBindView<ImageView>(R.id.priorityImageView)
    private val bodyFrame: FrameLayout by lazyBindView(R.id.bodyFrame)
    private val toEditText: RecipientEditTextView by lazyBindView(R.id.composeEditTextViewTo)
    private val ccEditText: RecipientEditTextView by lazyBindView(R.id.composeRecipientEditTextViewCc)
    private val bccEditText: RecipientEditTextView by lazyBindView(R.id.composeRecipientEditTextViewBcc)
    private val subjectEditText: EditText by lazyBindView(R.id.subjectEditText)
    private val encryptionSwitch: SwitchMaterial by lazyBindView(R.id.composePgpSwitch)

    private val composeScrollView by lazyBindView<NestedScrollView>(R.id.message_compose_root_scrollview)
    private val addRecipientToButton: ImageButton by lazyBindView(R.id.composeAddImageButtonTo)
    private val addRecipientCcButton: ImageButton by lazyBindView(R.id.composeAddImageButtonCc)
    private val addRecipientBccButton: ImageButton by lazyBindView(R.id.composeAddImageButtonBcc)

    /**
     * The block runs once, on first access to bodyEditor. It turns off WebView caching, lets
     * images and content URIs load, and applies the module's day/night setting to the editor's
     * WebSettings.
     */
    private val bodyEditor by lazyBindView<RichHtmlEditor>(R.id.bodyEditor) {
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.loadsImagesAutomatically = true
        settings.allowContentAccess = true
        composeModulePlugin.applyDayAndNightSetting(resources, settings)

        // Scroll down a bit whenever the body gains new line breaks
        var linebreaksCount = 0
        // The body is re-parsed on every text change to estimate its line count. Each br counts as
        // one line and every two divs count as one, with integer division. For example, 3 br and 5
        // div give 3 + 5/2 = 5. The count lives only in this closure and starts at 0.
        setOnTextChangeListener { text: String ->
            val parse = Jsoup.parse(text)
            val newLinebreaksCount = parse.select("br").size + parse.select("div").size / 2
            if (newLinebreaksCount > linebreaksCount) {
                // Only growth triggers a scroll: going from 4 to 5 lines scrolls the outer view
                // down 20dp, while deleting lines scrolls nothing. The counter is still updated
                // afterwards, so the next comparison starts from the new value.
                composeScrollView.smoothScrollBy(0, 20f.dpToPx())
            }
            linebreaksCount = newLinebreaksCount
        }
    }

    /**
     * The panel is bound to the body editor and tracker on first access. It therefore needs
     * bodyEditor, and the injected tracker, to be usable by then; onCreate injects before initUi
     * touches the panel.
     */
    private val composeRichTextPanel: RichTextEditingPanel by lazyBindView<RichTextEditingPanel>(R.id.composeRichTextPanel) {
        setEditor(bodyEditor)
        setTracker(tracker)
    }

    private val composeAttachmentsView: ComposeAttachmentsView by lazyBindView(R.id.composeAttachmentsView)

    /**
     * These lateinit fields are filled by ComposeModule's injection component at the start of
     * onCreate. Reading any of them earlier throws UninitializedPropertyAccessException.
     */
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

    /**
     * The view model is created in onCreate after injection. onDestroy checks isInitialized before
     * using it, because onCreate may not have got that far.
     */
    internal lateinit var viewModel: ComposeViewModelCompose
    private lateinit var viewModelFactory: ComposeViewModelFactory
    private lateinit var privateKeyPasswordDelegate: PrivateKeyPasswordDelegate
    /**
     * This observer is kept in a field because it is registered with observeForever. It must be
     * removed by hand in onDestroy, using this same instance.
     */
    private lateinit var draftStateLiveDataObserver: Observer<Event<DraftState>>

    /**
     * RecipientQueryExtender is created in initUi before initRecipientField hands it to each
     * recipient adapter. The sender spinner listener later updates its account id.
     */
    private lateinit var recipientQueryExtender: RecipientQueryExtender

    /**
     * Each watcher is built with its field's view id, so the shared RecipientEditTextCallback
     * methods on this activity, such as resetErrorMessage, can tell the three fields apart.
     */
    private val toEditTextTextWatcher by lazyUnsync {
        ComposeRecipientEditTextTextWatcher(this, toEditText.id)
    }
    private val ccEditTextTextWatcher by lazyUnsync {
        ComposeRecipientEditTextTextWatcher(this, ccEditText.id)
    }
    private val bccEditTextTextWatcher by lazyUnsync {
        ComposeRecipientEditTextTextWatcher(this, bccEditText.id)
    }
    private val inTransition by lazy(ComposeActivityComposeInTransitionClosure2)

    private val outTransition by lazy(ComposeActivityComposeOutTransitionClosure2)

    /**
     * The spinner adapter holds the sender identities delivered by identityObserver. An empty
     * adapter is used elsewhere as the sign that no identity can send: send and
     * saveUserInputToViewModel skip their work when it is empty.
     */
    private val fromViewSpinnerAdapter by lazyUnsync {
        ArrayAdapter<ComposeIdentity>(this, R.layout.compose_activity_fromspinner).apply {
            setDropDownViewResource(R.layout.compose_activity_fromspinner_dropdown_item)
        }
    }
    /**
     * Spinner selections come both from the user and from setSelection calls made by the identity
     * observers. The early return and the id comparison keep the programmatic selections from
     * being handled as an account change.
     */
    private val fromSpinnerSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) = Unit

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Both non-null assertions assume that the view model has already emitted a sender
            // identity and that the position is inside the adapter. A null value here throws.
            val currentIdentity = viewModel.fromIdentityLiveData.value!!
            val newIdentity = fromViewSpinnerAdapter.getItem(position)!!

            // Do nothing while the current identity is still "empty"
            if (currentIdentity.address.isEmpty()) {
                Timber.w("Sender's identity not yet ready - do nothing")
                return
            }

            // For example, going from identity id 7 to id 9 counts as a change. Re-selecting id 7
            // skips the tracking and the view model update, and only refreshes the query
            // extender's account.
            if (currentIdentity.id != newIdentity.id) {
                tracker.callTracker(accountId, COMPOSE_CLICK_CHANGEFROM_SELECT)
                // When the switch would lose remote attachments, the user is asked first. The
                // actual change then happens in changeAccountAndDiscardAttachments, which is
                // called back by AskForAccountChangeDialog.
                if (viewModel.shouldAskUserToDeleteRemoteAttachments(newIdentity)) {
                    AskForAccountChangeDialog.newInstance(newIdentity)
                        .show(supportFragmentManager, "AskForAccountChangeDialog")
                    // The early return also skips the recipientQueryExtender update. Until the
                    // dialog is confirmed, suggestions stay bound to the previous account.
                    return
                } else {
                    // The current field contents are stored in the view model before the identity
                    // update, so typed recipients, subject and body are not lost when the view
                    // model reacts to the new sender.
                    saveUserInputToViewModel()
                    viewModel.onIdentityUpdated(newIdentity)
                }
            }
            recipientQueryExtender.setAccountId(newIdentity.accountId)
        }
    }
    /**
     * A negative position means the identity is not in the adapter, for example before
     * identitiesLiveData has filled it. In that case nothing is selected and no suggestion
     * retriever is attached.
     */
    private val fromIdentityObserver = Observer<ComposeIdentity> { identity ->
        val position = fromViewSpinnerAdapter.getPosition(identity)
        if (position >= 0) {
            fromSpinner.setSelection(position)
            addSuggestionRetriever(identity.accountId)
        }
    }
    /**
     * These observers are created lazily because building them reads the recipient views and the
     * watchers. Each one is bound to its own field, and all three share the rewrite logic in
     * getAddressObserverFor.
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
     * After the subject text is replaced, the cursor is moved to its end. Otherwise setText would
     * leave the caret at position 0 in a restored subject.
     */
    private val subjectObserver = Observer<String> { subject ->
        subjectEditText.setText(subject)
        subjectEditText.setSelection(subject.length)
    }
    /**
     * Only HIGH and LOW show an icon. Other values fall into the else branch and leave the view
     * unchanged.
     */
    private val priorityObserver = Observer<ComposeMailPriority> { priority ->
        when (priority) {
            ComposeMailPriority.HIGH -> {
                priorityImageView.setImageResource(R.drawable.compose_ic_important_high)
                priorityImageView.visibility = View.VISIBLE
            }
            ComposeMailPriority.NORMAL -> {
                // INVISIBLE rather than GONE hides the icon but keeps its space, so the
                // surrounding layout does not shift when the priority changes.
                priorityImageView.visibility = View.INVISIBLE
            }
            ComposeMailPriority.LOW -> {
                priorityImageView.setImageResource(R.drawable.compose_ic_important_low)
                priorityImageView.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }
    /**
     * RequestMultiplePermissions returns a map from permission to boolean. It is turned into the
     * PackageManager int codes that onRequestPermissionResult expects, always with
     * STORAGE_PERMISSIONS_REQUEST_CODE (5).
     */
    private val storagePermissionActivityContract =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onRequestPermissionResult(it.values.map { value ->
                if (value) {
                    PackageManager.PERMISSION_GRANTED
                } else {
                    PackageManager.PERMISSION_DENIED
                }
            }.toIntArray(), STORAGE_PERMISSIONS_REQUEST_CODE)
        }
    /**
     * This launcher is registered in onCreate rather than as a field. That still happens before
     * the activity starts, and the launcher must not be used before onCreate has run.
     */
    private lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<IapLaunchRequest>

    /**
     * Runs on every validation result from the view model.
     */
    private val recipientsValidationObserver = Observer<RecipientsValidation> { result ->
        resetErrorMessage(toEditText.id)
        resetErrorMessage(ccEditText.id)
        resetErrorMessage(bccEditText.id)
        when (result) {
            // A valid result only writes a debug log; sending goes on inside the view model.
            RecipientsValidation.VALID ->
                Timber.d(getString(R.string.compose_action_send))
            RecipientsValidation.ERROR_TO ->
                setErrorState(toEditText, R.string.compose_error_illegal_recipients)
            RecipientsValidation.ERROR_CC ->
                setErrorState(ccEditText, R.string.compose_error_illegal_recipients)
            RecipientsValidation.ERROR_BCC ->
                setErrorState(bccEditText, R.string.compose_error_illegal_recipients)
            // Having no recipients at all is reported on the To field. setErrorState also moves
            // focus to that field.
            RecipientsValidation.EMPTY_RECIPIENTS ->
                setErrorState(toEditText, R.string.compose_error_no_recipients)
        }
    }

    /**
     * The observer acts only when the group's visibility actually differs from the new value.
     * Repeated emissions of the same state, for example after the activity restarts, do not replay
     * the transition.
     */
    private val bccVisibilityObserver = Observer<Boolean> { isVisible ->
        if (carbonCopyGroup.isVisible != isVisible) {
            expandCcBccImageButton.isSelected = isVisible
            carbonCopyGroup.apply {
                if (isVisible) {
                    TransitionManager.beginDelayedTransition(rootConstraintLayout, inTransition)
                    visibility = View.VISIBLE
                } else {
                    TransitionManager.beginDelayedTransition(rootConstraintLayout, outTransition)
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each new attachment list is shown first. The view model is then asked to re-check the
     * attachment quota and PGP compatibility, which may emit banner or error events, and the menu
     * is rebuilt.
     */
    private val attachmentsObserver = Observer<List<ComposeAttachmentRepresentation>> {
        composeAttachmentsView.submitList(it)
        viewModel.showAttachmentQuotaExceeded()
        viewModel.showPgpError()
        invalidateOptionsMenu()
    }

    /**
     * The identity list decides whether this screen can send at all. A non-empty list fills the
     * spinner; an empty list closes the screen.
     */
    private val identityObserver = Observer<List<ComposeIdentity>> { identities ->
        val sendAllowed = identities.isNotEmpty()

        if (sendAllowed) {
            fromViewSpinnerAdapter.clear()
            fromViewSpinnerAdapter.addAll(identities)
            // The current sender is selected again when it is in the new list; otherwise the first
            // identity is selected. For example, if the current sender dropped out of [A, B], the
            // selection becomes A. The non-null assertion requires fromIdentityLiveData to already
            // hold a value.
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
            // A toast is shown only when PGP mode is exactly true; a null value shows none. Either
            // way the screen closes through onSupportNavigateUp.
            if (viewModel.pgpOnLiveData.value == true) {
                Toast.makeText(this, getString(R.string.pgp_inactive), Toast.LENGTH_LONG).show()
            }
            onSupportNavigateUp()
        }
    }

    /**
     * While PGP is unavailable the switch is hidden and also unchecked, so a hidden switch never
     * leaves encryption on in the input gathered later.
     */
    private val pgpEnabledObserver = Observer<Boolean> { isEnabled ->
        encryptionSwitch.isVisible = isEnabled

        if (!isEnabled) {
            encryptionSwitch.isChecked = false
        }
    }

    /**
     * Turning PGP on frames the body with padding and removes contact suggestions from the
     * recipient fields. Turning it off adds them back for the current or default account.
     */
    private val pgpOnObserver = Observer<Boolean> { isPgpOn: Boolean ->
        var padding = 0
        if (isPgpOn) {
            padding = resources.getDimensionPixelOffset(R.dimen.compose_pgp_frame_padding)
            removeSuggestionRetriever()
        } else {
            addSuggestionRetriever(viewModel.getAccountIdOrDefault())
            createUiUserInput()
        }
        // The padding goes on the left, right and bottom sides but never the top. With PGP off
        // every side gets 0.
        bodyFrame.setPadding(padding, 0, padding, padding)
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
        /**
         * These intent action values are compared by code that reads intent.action.
         * INTENT_ACTION_REPLY and EXTRA_NOTIFICATION_ACTION share the value "reply".
         */
        const val INTENT_ACTION_OPEN_DRAFT = "open_draft"
        const val INTENT_ACTION_SHARE_PUBLIC_KEY = "share_public_key"

        const val DATA_FROM_APP_SHORTCUT = "appshortcut"

        const val INTENT_ACTION_REPLY = "reply"
        const val INTENT_ACTION_REPLY_ALL = "reply_all"
        const val INTENT_ACTION_FORWARD = "forward"
        const val INTENT_ACTION_RESEND = "resend"

        /**
         * These constants hold the same numbers as the four ContactPickerHelper instances and the
         * literal branches in handleRequestContactsPermissions and launchGetContactActivityResult.
         */
        const val REQUEST_CODE_PICK_CONTACT_TO = 1
        const val REQUEST_CODE_PICK_CONTACT_CC = 2
        const val REQUEST_CODE_PICK_CONTACT_BCC = 3
        const val REQUEST_CODE_CONTACT_WITHOUT_PICK = 4

        private const val REQUEST_CODE_EXTERNAL_STORAGE = 5

        private const val REQUEST_CODE_ENTER_PASSWORD_ENCRYPT = 1
        private const val REQUEST_CODE_ENTER_PASSWORD_DECRYPT = 2

        /**
         * The value equals the literal 400 ms delay used in enableTextWatcherDelayed.
         */
        const val DELAY_ENABLE_TEXT_WATCHERS = 400L
        /**
         * The value 5 is also the literal tested in onPermissionGranted and onPermissionDenied to
         * recognise the storage request.
         */
        private const val STORAGE_PERMISSIONS_REQUEST_CODE = 5
        private const val EXTRA_NOTIFICATION_ACTION = "reply"
        private const val EXTRA_APP_SHORTCUT = "appshortcut"
        private const val ASK_FOR_ATTACHMENT_DOWNLOAD_DIALOG_FRAGMENT_TAG = "AskForAttachmentDownloadDialogFragment"
        /**
         * These codes are passed to EnterPasswordDialogFragment and come back in
         * onPrivateKeyPasswordEntered. They pick which view model continuation runs: 1 for
         * encryption, 2 for decryption. handleEncryptMailTask and handleDecryptMailTask pass the
         * same numbers as literals.
         */
        private const val PRIVATE_KEY_PASSWORD_REQUEST_ENCRYPTION = 1
        private const val PRIVATE_KEY_PASSWORD_REQUEST_DECRYPTION = 2

        private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException {
            @Suppress("UNCHECKED_CAST")
            throw thrown as T
        }
    }

    /**
     * This starts a one-off AutoTransition on the root layout. It is used when the emig banner
     * hides, so the surrounding views animate into the freed space.
     */
    private fun beginDelayedTransitionOnce() {
        TransitionManager.beginDelayedTransition(
            rootConstraintLayout,
            AutoTransition().apply {
                addListener(
                    object : Transition.TransitionListener {
                        // When the transition ends, any transitions still running on the root are
                        // ended, so no leftover animation keeps running after the banner is gone.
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

    /**
     * Every observer here is tied to this activity's lifecycle except the draft state observer.
     * Per LiveData rules, the owned observers receive values only while the activity is at least
     * STARTED, even though they are registered during onCreate.
     */
    private fun observeViewModel() {
        viewModel.fromIdentityLiveData.observe(this, fromIdentityObserver)
        viewModel.toAddressesLiveData.observe(this, getToAddressesObserver())
        viewModel.carbonCopyAddressesLiveData.observe(this, getCcAddressesObserver())
        viewModel.blindCarbonCopyAddressesLiveData.observe(this, getBccAddressesObserver())
        viewModel.subjectLiveData.observe(this, subjectObserver)
        viewModel.priorityComposeLiveData.observe(this, priorityObserver)

        // repeatOnLifecycle starts the given block each time the activity reaches STARTED and
        // cancels it when the activity falls below STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                ComposeActivityComposeObserveViewModelClosure1x1x1(viewModel, this@ComposeActivityCompose)
            )
        }
        viewModel.isExtendedToVisible.observe(this, bccVisibilityObserver)
        viewModel.composeAttachments.observe(this, attachmentsObserver)
        // Event-wrapped LiveData values are delivered through observeEvent to the matching handle
        // method. Those handlers show toasts, snackbars or dialogs, or close the screen.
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

        // The event carries no data. Any emission shows the same long toast, using the application
        // context.
        viewModel.contactSelectionError.observeEvent(this) {
            Toast.makeText(applicationContext, R.string.compose_error_contact_no_email, Toast.LENGTH_LONG).show()
        }

        // The pair is unpacked in reverse order: second goes to newInstance first and first goes
        // second. The chosen address later comes back through selectedAddress.
        viewModel.contactSelectionListResult.observeEvent(this) {
            val chooseEmailAddressDialog = ChooseEmailAddressDialog.newInstance(it.second, it.first)
            chooseEmailAddressDialog.show(supportFragmentManager, "ChooseEmailAddressDialog")
        }

        // Finish events are routed through the wrapper closures to the lambda from
        // finishComposeActivityObserver, which navigates up only for true.
        viewModel.finishComposeLiveData.observe(
            this,
            EventObserverClosure(
                ComposeActivityComposeObserveViewModelLambdaInlinedObserveEventClosure56x15(
                    finishComposeActivityObserver()
                )
            )
        )

        // Registered with observeForever, this observer keeps receiving draft results even after
        // the activity has stopped. For example, it still hears the outcome of the save started in
        // onPause. Content that getContentIfNotHandled returns as null is skipped.
        draftStateLiveDataObserver = Observer<Event<DraftState>> { eventDraftState ->
            eventDraftState.getContentIfNotHandled()?.let { draftState ->
                handleDraftState(draftState)
            }
        }.also { viewModel.draftStateLiveData.observeForever(it) }

        // Sync states that handleMailSyncState does not map produce no message at all.
        viewModel.mailSyncStateLiveData.observeEvent(this) { handleMailSyncState(it) }
        viewModel.attachmentStateLiveData.observeEvent(this) {
            handleAttachmentStateResult(it)
        }

        viewModel.draftFocusLiveData.observeEvent(this) { draftFocus -> handleDraftViewFocus(draftFocus) }
        viewModel.errorLiveData.observeEvent(this) { handleErrorState(it) }

        lifecycleScope.launch {
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                ComposeActivityComposeObserveViewModelClosure1x21x1(this@ComposeActivityCompose)
            )
        }

        // Both quota banners are composed here once. From then on they react to state held in the
        // view model rather than to LiveData.
        showDialogAttachmentQuotaExceeded()
        showDialogMailQuotaExceeded()
    }

    /**
     * initUi runs after observeViewModel in onCreate and wires the listeners.
     * recipientQueryExtender must be created before initRecipientField, because every recipient
     * adapter receives it.
     */
    private fun initUi() {
        fromSpinner.adapter = fromViewSpinnerAdapter
        // The expand button only asks the view model to toggle. The visible change arrives back
        // through isExtendedToVisible and bccVisibilityObserver.
        expandCcBccImageButton.setOnClickListener {
            viewModel.toggleBccVisible()
        }

        // The positive button opens the banner's external web page in a viewer and records the
        // campaign click.
        emigView.setPositiveButtonOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.e-mail-made-in-germany.de/")
                )
            )
            tracker.callTracker(
                accountId,
                COMPOSE_CLICK_PCL_ACTION_START,
                "campaign=emig"
            )
        }
        // Dismissing hides the banner right away and tells the view model to stop showing it, so
        // shouldDisplayEmigBanner can report false in later onCreate calls.
        emigView.setNegativeButtonOnClickListener {
            showEmigBanner(false)
            viewModel.stopDisplayingEmigBanner()
            tracker.callTracker(
                accountId,
                COMPOSE_CLICK_PCL_DISMISS,
                "campaign=emig"
            )
        }

        // The extender receives domainRepo. initRecipientField later passes it to each
        // BaseRecipientAdapter, and the spinner listener updates its account id.
        recipientQueryExtender = RecipientQueryExtender(this, domainRepo)

        // After each subject change the full text is sent for a length check. The view model may
        // answer with ErrorState.LENGTHY_SUBJECT, which handleErrorState shows on this field.
        subjectEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.checkSubjectLength(s.toString())
                }
            }
        )

        // The recipient watchers report to this activity. getAddressObserverFor disables them
        // while it rewrites a field from the view model.
        toEditText.addTextChangedListener(toEditTextTextWatcher)
        ccEditText.addTextChangedListener(ccEditTextTextWatcher)
        // Focus on Cc or Bcc is only tracked. Gaining focus triggers a tracking call; losing it
        // does nothing.
        ccEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tracker.callTracker(accountId, COMPOSE_CLICK_CC_FOCUS)
            }
        }
        bccEditText.addTextChangedListener(bccEditTextTextWatcher)
        bccEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tracker.callTracker(accountId, COMPOSE_CLICK_BCC_FOCUS)
            }
        }

        // All three recipient fields get the same validator, comma tokenizer and adapter setup,
        // but each gets its own adapter instance.
        initRecipientField(toEditText)
        initRecipientField(ccEditText)
        initRecipientField(bccEditText)

        // One handler serves all three add buttons. It tells them apart by view id through
        // ContactPermissionRequestHelper.
        addRecipientToButton.setOnClickListener(::onAddContactClick)
        addRecipientCcButton.setOnClickListener(::onAddContactClick)
        addRecipientBccButton.setOnClickListener(::onAddContactClick)

        // The switch only notifies the view model. The view model may later push a different
        // checked state back through encryptionSwitchLiveData.
        encryptionSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onEncryptionSettingToggle(isChecked)
        }

        // The selection listener is attached after the adapter. Selections made while the adapter
        // is later refilled still reach it, which is why it ignores placeholders and unchanged
        // ids.
        fromSpinner.onItemSelectedListener = fromSpinnerSelectedListener
        // IME "next" on the subject jumps into the body editor, because the WebView-based editor
        // is not reached by normal focus traversal. Other actions return false and keep the
        // default handling.
        subjectEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                bodyEditor.requestFocusAndMoveCaretToStartPosition()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // adjust height
        val padding = 7
        bodyEditor.apply {
            // The editor starts 120dp tall. Its background and text colours come from the theme's
            // colorSurface and editTextColor attributes, so it follows the light or dark theme.
            setEditorHeight(dpToPx(120))
            // adjust colors
            setEditorBackgroundColor(
                resolveColorAttribute(
                    this@ComposeActivityCompose,
                    R.attr.colorSurface
                )
            )
            setEditorFontColor(
                resolveColorAttribute(
                    this@ComposeActivityCompose,
                    R.attr.editTextColor
                )
            )
            // add padding
            setPadding(dpToPx(padding), dpToPx(padding), dpToPx(padding), dpToPx(9))
        }

        // The rich text toggle shows or hides the formatting panel. It flips its own selected
        // state, so the button shows whether the panel is open.
        composeAttachmentsView.setUp()
        toggleRichTextPanel.setOnClickListener {
            composeRichTextPanel.toggleVisibility()
            toggleRichTextPanel.isSelected = !toggleRichTextPanel.isSelected
        }
    }

    /**
     * The account id is read through the view model's mail data. It therefore throws if called
     * before onCreate has created the view model, which also holds for every tracker call that
     * uses it.
     */
    override fun getAccountId() = viewModel.getMailData().accountId

    private val bodyEditorLazy = lazy { findViewById<RichHtmlEditor>(R.id.richEditText) }
    private val composeRichTextPanelLazy = lazy { findViewById<RichTextEditingPanel>(R.id.richTextEditingPanel) }

    private val composeAttachmentsViewLazy = lazy { ComposeAttachmentsView(this) }

    private val toEditTextTextWatcherLazy = lazy { ComposeRecipientEditTextTextWatcher(toEditText) }
    private val ccEditTextTextWatcherLazy = lazy { ComposeRecipientEditTextTextWatcher(ccEditText) }
    private val bccEditTextTextWatcherLazy = lazy { ComposeRecipientEditTextTextWatcher(bccEditText) }

    // Rewrites the field with the observed addresses unless it already shows them; the watcher is paused meanwhile.
    private fun getAddressObserverFor(
        editText: EditText,
        editTextTextWatcher: ComposeRecipientEditTextTextWatcher
    ) = Observer<String> { addresses ->
        if (addresses != editText.text.toString()) {
            // The watcher is disabled before the field is cleared and refilled, so the
            // programmatic edits do not run its recipient callbacks.
            editTextTextWatcher.isEnabled = false
            editText.setText(null)
            // The address string is split into separate addresses. Each one is formatted and
            // appended, so a value with two addresses ends up as two appended entries.
            addressParser.parseUnencoded(addresses).forEach {
                editText.append(addressParser.parseToString(it))
            }
            // The watcher is turned back on only after a delay, not right away. Updates that the
            // field posts after append therefore still happen while the watcher is off.
            enableTextWatcherDelayed(editTextTextWatcher)
        }
    }

    private val outTransitionLazy = lazy {
        AutoTransition().apply {
            duration = 100
        }
    }

    private val inTransitionLazy = lazy {
        AutoTransition().apply {
            duration = 300
        }
    }

    private val fromViewSpinnerAdapterLazy = lazy {
        ArrayAdapter(
            this,
            R.layout.compose_message_from_spinner_item,
            viewModel.getMailData().fromIdentities
        ).apply {
            setDropDownViewResource(R.layout.compose_message_from_spinner_item_dropdown)
        }
    }

    /**
     * Each resume first checks that an account exists. Without one, auto-save is switched off
     * before the login screen starts, so the coming onPause does not save a draft for the missing
     * account.
     */
    override fun onResume() {
        super.onResume()
        if (!getComposeModulePlugin().isAccountAvailable()) {
            viewModel.setAutoSave(false)
            startActivity(getComposeModulePlugin().createLoginScreenIntent(this))
            finish()
        } else {
            viewModel.setAutoSave(true)
        }
        // The PIN lock check and the view tracking run on every resume, including the branch that
        // has just called finish.
        getComposeModulePlugin().showPinLockIfNeeded(this)
        tracker.callTracker(accountId, COMPOSE_VIEW_PI)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The editor's current HTML is pushed into the view model here. The body then survives
        // recreation, because the view model outlives the activity across configuration changes.
        viewModel.emitMailBody(getBodyEditor().html)
    }

    override fun onPause() {
        super.onPause()
        // A configuration change such as rotation recreates the activity but keeps the view model,
        // so no auto-save runs then. A real pause saves the draft and records the clustered
        // attachment size.
        if (viewModel.shouldAutoSave() && !isChangingConfigurations) {
            saveDraft()
            tracker.callTracker(accountId, COMPOSE_EVENT_AUTO_SAVE, "eventposition=closeapp&${viewModel.clusteredAttachmentSize}")
        }
    }

    /**
     * This wraps registerForActivityResult so that result blocks run only while an account is
     * available. Otherwise the result is dropped silently. Like the method it wraps, it must be
     * called before the activity starts.
     */
    fun <I, O> registerForActivityResultRequireAccount(
        activityResultContract: ActivityResultContract<I, O>,
        activityResultBlock: (result: O) -> Unit,
    ): ActivityResultLauncher<I> {
        return registerForActivityResult(activityResultContract) {
            if (getComposeModulePlugin().isAccountAvailable()) {
                activityResultBlock(it)
            }
        }
    }

    /**
     * A null URI, for example after a cancelled picker, is ignored. Otherwise the view model
     * extracts the contact for the field given by the request code. Its answer may be
     * contactSelectionError or contactSelectionListResult.
     */
    fun onContactPickResult(contactUri: Uri?, requestCode: Int) {
        contactUri?.let {
            viewModel.extractContactFromUri(requestCode, it)
        }
    }

    /**
     * Each attach option is tracked first and then starts its launcher. Results come back through
     * the launchers declared at the top of the class.
     */
    override fun onAttachFromGalleryClick() {
        tracker.callTracker(accountId, COMPOSE_CLICK_ATTACHMENT_ADD_PHOTO)
        photoPickerActivityLauncher.launch(PickVisualMediaRequest())
    }

    override fun onAttachFromCloudClick() {
        tracker.callTracker(accountId, COMPOSE_CLICK_ATTACHMENT_ADD_CLOUD)
        // The cloud picker input comes from the module plugin for the current or default account.
        cloudPickerActivityLauncher.launch(getComposeModulePlugin().getIntentDataForPickFileFromCloudActivityContract(viewModel.accountIdOrDefault))
    }

    override fun onAttachFromPhoneClick() {
        tracker.callTracker(accountId, COMPOSE_CLICK_ATTACHMENT_ADD_FILE)
        contentPickerActivityLauncher.launch("*/*")
    }

    /**
     * The attachment is identified by its temporary id. The view model removes it, and the
     * refreshed list comes back through composeAttachments.
     */
    override fun onAttachmentDeleted(attachmentTemporaryId: String) {
        viewModel.deleteAttachment(attachmentTemporaryId)
        tracker.callTracker(accountId, COMPOSE_CLICK_ATTACHMENT_DELETE)
    }

    /**
     * The fragment tag "progressdialog" ensures that at most one progress dialog exists. Repeated
     * true events do not stack dialogs, and hideProgress finds the same fragment by that tag.
     */
    private fun showProgress() {
        if (supportFragmentManager.findFragmentByTag("progressdialog") == null) {
            ProgressDialogFragment.newInstance(R.string.compose_send_mail_progressdialog_text)
                .show(supportFragmentManager, "progressdialog")
        }
    }

    /**
     * If no progress fragment is present, nothing is done. The remove transaction is committed
     * asynchronously.
     */
    private fun hideProgress() {
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("progressdialog")
        fragment?.run {
            supportFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    private fun showEmigBanner(show: Boolean) {
        // The banner is only set up when it is not already visible, so the random icon, the scroll
        // and the view tracking happen once per appearance.
        if (show && emigView.visibility != View.VISIBLE) {
            emigView.visibility = View.VISIBLE

            @Suppress("MagicNumber")
            emigView.setIcon(randomAvatarDrawable())

            // scroll to top
            emigView.post {
                composeScrollView.smoothScrollTo(
                    0,
                    0,
                )
            }
            tracker.callTracker(accountId, COMPOSE_EVENT_PCL_VIEW, "campaign=emig")
        } else if (!show && emigView.visibility == View.VISIBLE) {
            beginDelayedTransitionOnce()
            emigView.visibility = View.GONE
        }
    }

    @Suppress("MagicNumber")
    private fun randomAvatarDrawable(): Drawable {
        // A random index is drawn from 0 up to the array length, with the upper bound excluded;
        // for five avatars the index is 0 to 4. The TypedArray is recycled after the drawable has
        // been read. Random.nextInt needs a non-empty array here.
        val avatars = resources.obtainTypedArray(R.array.avatars)
        val drawable = avatars.getDrawableOrThrow(
            Random.nextInt(
                0,
                avatars.length(),
            ),
        )
        avatars.recycle()
        return drawable
    }

    /**
     * Stops listening to the view model with the draft state when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The view model may be missing if onCreate failed before creating it. In that case the
        // forever observer was never registered either.
        if (this::viewModel.isInitialized) {
            viewModel.draftStateLiveData.removeObserver(draftStateLiveDataObserver)
        }
    }

    /**
     * Mandatory onCreate method. Allocates screen resources, gets info from the intent
     * and restores the saved instance.
     *
     * @param savedInstanceState    the saved instance with the initial arguments, if available
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.compose_activity_compose)

        // Injection must come before anything else that uses the lateinit dependencies. Examples
        // are the body editor setup (composeModulePlugin), initUi (domainRepo, tracker) and the
        // observers.
        ComposeModule.getComposeInjectionComponent().inject(this)

        // Back presses are routed to onSupportNavigateUp. The toolbar home item reaches the same
        // path through onBackPressedDispatcher.
        handleBackPress()

        findViewById<MaterialToolbar>(R.id.toolbar).run {
            setSupportActionBar(this)
            setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.compose_ic_close_toolbar))
            setNavigationContentDescription(R.string.compose_action_bar_up_content_description)
        }

        // The view model is created before observeViewModel and initUi, both of which dereference
        // it. It also has to exist before prepareMail hands it the launching intent.
        viewModelFactory = ComposeViewModelFactory(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[ComposeViewModelCompose::class.java]

        observeViewModel()
        initUi()

        prepareMail(intent)

        // The banner is shown before the focus step, because handleOnCreateFocus checks whether
        // the banner is visible to decide where focus goes.
        showEmigBanner(viewModel.shouldDisplayEmigBanner())

        handleOnCreateFocus(intent)

        handleNotificationTracking()
        handleAppShortcutTracking()

        // Only SUCCESS changes the screen. It refreshes the quota banners and the menu, while
        // every other result, including null, is just logged.
        inAppPurchaseActivityLauncher = registerForActivityResult(InAppPurchaseActivityResultContract()) { result ->
            Timber.d("Got result from InAppPurchaseActivityResultContract: %s", result)
            when (result) {
                InAppPurchaseResult.SUCCESS ->
                    handleSuccessInAppPurchase()

                InAppPurchaseResult.NO_PRODUCT ->
                    Timber.w("No products found")

                InAppPurchaseResult.EXCEPTION ->
                    Timber.e("Exception thrown")

                InAppPurchaseResult.UNKNOWN ->
                    Timber.w("Unknown result")

                null ->
                    Timber.w("Result is null")
            }
        }
    }

    /**
     * Build suggestion retriever
     */
    private fun addSuggestionRetriever(accountId: Long) {
        // The account id -333 makes the method return without wiring any suggestions.
        if (accountId == -333L) return

        val suggestionCommunicator =
            outboxSyncModuleAdapter.getSuggestionCommunicator(accountId)
        val suggestionRetriever = SuggestionRetrieverImpl(suggestionCommunicator)
        // A fresh communicator, retriever and data store are built on every call. Calling it again
        // for another account replaces the retriever on the recipient adapters.
        val store = SuggestionsDataStore(applicationContext)

        // The sender address is looked up in a coroutine. If it is null, the fields get neither a
        // sender address nor suggestions.
        lifecycleScope.launch {
            val emailAddress = viewModel.getEmailAddressForAccount(accountId)
            emailAddress?.let {
                viewModel.fetchAllGroups(it, store, suggestionRetriever)
                toEditText.setSenderEmail(it)
                // The retriever is attached only when PGP mode is exactly false. A null value,
                // meaning no PGP state yet, leaves the fields without suggestions, and
                // pgpOnObserver adds them later.
                if (viewModel.pgpOnLiveData.value == false) {
                    toEditText.adapter.setSuggestionRetriever(suggestionRetriever)
                }
                ccEditText.setSenderEmail(it)
                if (viewModel.pgpOnLiveData.value == false) {
                    ccEditText.adapter.setSuggestionRetriever(suggestionRetriever)
                }
                bccEditText.setSenderEmail(it)
                if (viewModel.pgpOnLiveData.value == false) {
                    bccEditText.adapter.setSuggestionRetriever(suggestionRetriever)
                }
            }
        }
    }

    /**
     * Suggestions are removed from all three recipient adapters, so recipients are not offered
     * while PGP mode is on. addSuggestionRetriever re-attaches them later.
     */
    private fun removeSuggestionRetriever() {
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
                    onSupportNavigateUp()
                }
            }
        )
    }

    /**
     * After a successful purchase the plugin is told about it and a success snackbar is shown.
     * Both quota banners are hidden and the menu is rebuilt for the new plan.
     */
    private fun handleSuccessInAppPurchase() {
        composeModulePlugin.onUpsellingSuccess(accountId)
        ColoredSnackbar.make(composeScrollView, R.string.compose_upsell_success_snackbar, Snackbar.LENGTH_LONG).show()
        viewModel.hideAttachmentQuotaExceeded()
        viewModel.hideMailboxQuotaExceeded()
        invalidateOptionsMenu()
    }

    private fun handleNotificationTracking() {
        // Only intents marked as coming from a notification are considered, and only the reply
        // action is tracked. Other actions return without tracking.
        if (intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false).not()) return

        when (intent.action) {
            EXTRA_NOTIFICATION_ACTION -> tracker.callTracker(accountId, NOTIFICATION_CLICKED_ANSWER)
            else -> return
        }
    }

    private fun handleAppShortcutTracking() {
        // The shortcut is recognised by the intent's data string being exactly "appshortcut"; any
        // other data is not tracked.
        if (intent.dataString != EXTRA_APP_SHORTCUT) return

        tracker.callTracker(accountId, APPSHORTCUT_CLICK_COMPOSE)
    }

    /**
     * The new intent replaces the stored one before prepareMail, so later reads of the activity's
     * intent, such as isFeedbackEmail, see it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setIntent(intent)
        prepareMail(intent)
    }

    private fun prepareMail(newIntent: Intent?) {
        // The "is_intent_handled" extra stops the same intent from being handled twice. A missing
        // extra or a null intent counts as not handled.
        val intentWasAlreadyHandled = newIntent?.getBooleanExtra("is_intent_handled", false) ?: false
        newIntent?.let { mailtoIntent ->
            if (isStoragePermissionRequired(mailtoIntent)) {
                requestStoragePermission()
            }

            if (!intentWasAlreadyHandled) {
                // The view model returns the intent that becomes the activity's intent. On a later
                // pass the "is_intent_handled" check can use it to skip handling the same intent
                // again.
                setIntent(viewModel.handleIntent(mailtoIntent))
            }
        }
    }

    /**
     * For a mailto link, emptiness is judged from the parsed to and subject parts. For other
     * intents it depends on whether EXTRA_EMAIL and EXTRA_SUBJECT are present at all, not on their
     * values.
     */
    private fun handleOnCreateFocus(onCreateIntent: Intent) {
        val isMailTo = MailToHelper.isMailTo(onCreateIntent.dataString)
        val mailToHelper = if (isMailTo) {
            MailToHelper.parse(onCreateIntent.dataString)
        } else {
            null
        }
        val toIsEmpty = if (isMailTo) {
            mailToHelper!!.to.isNullOrEmpty()
        } else {
            !onCreateIntent.hasExtra(Intent.EXTRA_EMAIL)
        }
        val subjectIsEmpty = if (isMailTo) {
            mailToHelper!!.subject.isNullOrEmpty()
        } else {
            !onCreateIntent.hasExtra(Intent.EXTRA_SUBJECT)
        }

        // A visible emig banner takes precedence. Focus goes to the root layout, so no text field
        // gets focus at startup.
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

    /**
     * This is the draft reopening counterpart of handleOnCreateFocus. The subject branch also
     * moves the cursor to the end of the text.
     */
    private fun handleDraftViewFocus(draftFocusPosition: DraftFocusPosition) {
        when (draftFocusPosition) {
            DraftFocusPosition.ON_TO -> toEditText.requestFocus()
            DraftFocusPosition.ON_SUBJECT -> {
                subjectEditText.requestFocus()
                subjectEditText.setSelection(subjectEditText.text.length)
            }
            DraftFocusPosition.ON_BODY -> bodyEditor.focusEditor()
            else -> Unit
        }
    }

    private fun isStoragePermissionRequired(intent: Intent): Boolean {
        // Permission is needed only when the intent carries file URIs and read storage permission
        // is not yet granted.
        return attachmentIntentHelper.hasFileUris(intent) && !composePermissions.isReadStoragePermissionGranted
    }

    private fun initRecipientField(view: RecipientEditTextView) {
        val validator = EmailAddressValidator()
        // Each field gets its own BaseRecipientAdapter with the shared query extender.
        // addSuggestionRetriever and removeSuggestionRetriever later reach it through the field's
        // adapter property.
        val adapter = BaseRecipientAdapter(0, this).apply { setQueryExtender(recipientQueryExtender) }

        view.setValidator(validator)
        view.setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
        view.setAdapter(adapter)
        // The chip view asks this checker per address. Trust comes from domainRepo, and "secure"
        // means a public key for that address exists in the PGP keyring of the current account.
        view.setRecipientDetailsChecker(object : RecipientEditTextView.RecipientDetailsChecker {
            override fun isTrustedRecipient(email: String): Boolean {
                return domainRepo.isEmailTrusted(email)
            }

            override fun isSecureRecipient(email: String): Boolean {
                return PGPProviderClient.isPublicKeyInKeyring(view.context, email, accountId)
            }
        })
    }

    /**
     * Nothing happens when contacts access is already granted. Otherwise a rationale snackbar with
     * an OK action appears first if the platform suggests one, or the request goes out directly.
     */
    override fun requestContactsPermission(viewId: Int) {
        if (!composePermissions.isReadContactsPermissionGranted) {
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
                            // The flag records that the user accepted the rationale.
                            // onPermissionDenied reads it and resets it to decide whether a denial
                            // is tracked.
                            viewModel.contactsPermissionRationaleOkButtonWasPressed = true
                            handleRequestContactsPermissions(viewId)
                        }
                    ).show()
            } else {
                handleRequestContactsPermissions(viewId)
            }
        }
    }

    /**
     * This mirrors the contacts flow for storage. The rationale flag has the same role in the
     * storage branch of onPermissionDenied.
     */
    private fun requestStoragePermission() {
        if (!composePermissions.isReadStoragePermissionGranted) {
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

    /**
     * The readStoragePermissions set is requested. The result returns through
     * storagePermissionActivityContract with request code 5.
     */
    private fun handleRequestStoragePermissions() {
        storagePermissionActivityContract.launch(ComposeAndroidPermissions.readStoragePermissions)
    }

    fun onRequestPermissionResult(grantResults: IntArray, requestCode: Int) {
        // Only the first result is checked. An empty array is not treated as a denial and goes to
        // the granted branch.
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
            // Contact request codes are checked before the literal 5, so a code that the helper
            // counts as a contact code never reaches the storage branch.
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

                // Not every contact request opens a picker after the grant. The helper decides
                // which codes go on to launchGetContactActivityResult.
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

                // The current intent is handed to the view model again, now that its file URIs can
                // be read, and the returned intent replaces the activity's intent.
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
                // A denial is tracked only when the platform still offers a rationale or the user
                // had pressed OK on the rationale snackbar. The flag is then reset so the next
                // denial is judged on its own.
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

                // The "not granted" snackbar is shown on every contacts denial, whether or not it
                // was tracked.
                ColoredSnackbar.make(
                    composeScrollView,
                    R.string.compose_read_contacts_permission_not_granted,
                    Snackbar.LENGTH_LONG
                ).show()
            }

            // storage permission request
            requestCode == 5 -> {
                // Same rule as for contacts, but the rationale is checked for any of the read
                // storage permissions.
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
        // The tag check keeps repeated taps from stacking sheets. The keyboard is hidden first,
        // and a null PGP state is passed as false so the sheet can adapt its options.
        if (supportFragmentManager.findFragmentByTag("AttachmentsBottomSheetDialog") == null) {
            dismissKeyboard()
            val isPgpOnOff = viewModel.pgpOnLiveData.value ?: false
            AttachmentsBottomSheetDialog.newInstance(isPgpOnOff).show(supportFragmentManager, "AttachmentsBottomSheetDialog")

            tracker.callTracker(accountId, COMPOSE_EVENT_ATTACHMENT_ADD_VIEW)
        }
    }

    private fun onAddContactClick(view: View) {
        if (composePermissions.areContactsPermissionsGranted) {
            // Input is saved into the view model before the picker opens. The contact result
            // updates addresses through the view model, so current edits would otherwise be
            // replaced.
            saveUserInputToViewModel()
            launchGetContactActivityResult(ContactPermissionRequestHelper.getContactRequestCodeByViewId(view.id))
        } else {
            Timber.i("Contact permissions has NOT been granted. Requesting permissions.")
            requestContactsPermission(view.id)
        }
    }

    /**
     * Codes outside 1 to 4 fall through with no action.
     */
    private fun launchGetContactActivityResult(requestCode: Int) {
        when (requestCode) {
            1 -> toContactPicker.pickContacts()
            2 -> ccContactPicker.pickContacts()
            3 -> bccContactPicker.pickContacts()
            4 -> editContactPicker.pickContacts()
        }
    }

    /**
     * This callback comes from the recipient watchers. Ids other than the three recipient fields
     * are ignored.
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
     * On success the sent mail's id is returned as "mail_id" with RESULT_OK before the screen
     * closes. An error only shows a snackbar and keeps the screen open.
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
     * The when covers every DraftState value without an else, so adding a new state forces a
     * message to be chosen here.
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

    private fun handleMailSyncState(mailSyncState: MailSyncState) {
        // Only the listed sync states show a message. UNSYNCED and SYNC_IN_PROGRESS share one
        // message, and other states return early.
        @StringRes val messageResId: Int = when (mailSyncState) {
            MailSyncState.UNSYNCED, MailSyncState.SYNC_IN_PROGRESS -> R.string.compose_draft_not_synced_yet
            MailSyncState.GENERIC_ERROR -> R.string.compose_draft_generic_error
            MailSyncState.QUOTA_EXCEEDED -> R.string.compose_draft_quota_exceeded
            MailSyncState.MESSAGE_TOO_BIG -> R.string.compose_draft_message_too_big
            MailSyncState.ATTACHMENTS_LOST -> R.string.compose_draft_attachments_lost
            MailSyncState.CONNECTION_ERROR -> R.string.compose_draft_network_error
            else -> return
        }

        // The snackbar is indefinite, so it stays until it is dismissed or replaced.
        ColoredSnackbar.make(
            composeScrollView,
            messageResId,
            Snackbar.LENGTH_INDEFINITE
        ).show()
    }

    private fun showDialogMailQuotaExceeded() {
        with(quotaExceededMailboxView) {
            // The composition is disposed when the view tree's lifecycle is destroyed, so its
            // lifetime is tied to the activity's views. The dialog reads the view model's quota
            // state and reports actions back through the activity closures.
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
     * This is the attachment-quota counterpart of showDialogMailQuotaExceeded, fed by
     * viewModel.quotaExceededAttachmentState.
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

    /**
     * The plugin returns a Result. On success the purchase screen starts; when no user id is
     * available a snackbar explains why; every other failure is only logged.
     */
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
     * Only ADDED is tracked and confirmed with a toast. Failures each map to their own short
     * snackbar, and unmapped states return silently.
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
     * The returned lambda closes the screen only for true; false does nothing.
     */
    private fun finishComposeActivityObserver(): (Boolean) -> Unit {
        return { finish ->
            if (finish) {
                onSupportNavigateUp()
            }
        }
    }

    /**
     * The view model sends the count of attachments still copying. The plural form is chosen by
     * that number, so 1 and 3 can use different wording.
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
     * The PGP messages are theme attribute ids rather than string ids. resolveAttributeRes turns
     * the chosen attribute into the resource the snackbar shows. Unmapped errors return without a
     * message.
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

    /**
     * The dialog lists the incompatible addresses. Its answer comes back through
     * onRemoveInvalidAddresses or onRemoveInvalidAddressesCancel.
     */
    private fun handleRemoveRecipientDialogLiveData(incompatibleRecipientAddresses: List<String>) {
        RemoveRecipientDialogFragment
            .newInstance(incompatibleRecipientAddresses)
            .show(
                supportFragmentManager,
                RemoveRecipientDialogFragment::class.java.simpleName
            )
    }

    /**
     * The pair holds the account id first and the key list second. The dialog answers through
     * onImportKeyConfirm or onImportKeyCancel.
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
     * The answer comes back through downloadMissingAttachments with the mail id.
     */
    private fun handleAskForAttachmentDownloadDialogLiveData(mailId: Long) {
        AskForAttachmentDownloadDialogFragment
            .newInstance(mailId)
            .show(
                supportFragmentManager,
                ASK_FOR_ATTACHMENT_DOWNLOAD_DIALOG_FRAGMENT_TAG
            )
    }

    private fun handleEncryptMailTask(encryptMailTaskData: EncryptMailTaskData) {
        val password = getPrivateKeyPasswordDelegate().privateKeyPassword
        // Without a stored private key password, the password dialog opens with request code 1.
        // onPrivateKeyPasswordEntered then resumes encryption through the view model. With a
        // password, the task fragment runs and reports to onMailEncrypted or onEncryptionError.
        if (password.isNullOrEmpty()) {
            showEnterPasswordDialog(false, 1)
        } else {
            encryptMailTaskData.privateKeyPassword = password
            EncryptMailTaskFragment
                .newInstance(encryptMailTaskData)
                .show(supportFragmentManager, "EncryptMailTaskFragment")
        }
    }

    /**
     * This is the decryption counterpart. Request code 2 resumes through
     * onPrivateKeyPasswordEnteredDecrypt, and the fragment reports to onMailDecrypted or
     * onDecryptionError.
     */
    private fun handleDecryptMailTask(mailId: Long) {
        val password = getPrivateKeyPasswordDelegate().privateKeyPassword
        if (password.isNullOrEmpty()) {
            showEnterPasswordDialog(false, 2)
        } else {
            DecryptMailTaskFragment
                .newInstance(mailId, password)
                .show(supportFragmentManager, "DecryptMailTaskFragment")
        }
    }

    /**
     * Only PREPARE_12 has a message here.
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
     * Key sync needs the stored private key password. When none is held, the method throws
     * IllegalArgumentException instead of syncing.
     */
    private fun handleSyncKeysLiveData(accountId: Long) {
        getPrivateKeyPassword()?.run {
            composeModulePlugin.syncKeys(this@run, accountId = accountId, false)
        } ?: throw IllegalArgumentException("privateKeyPassword cannot be null")
    }

    /**
     * Only the subject length error is shown on a field. The network error uses a snackbar, the
     * missing identity error a toast, and NO_ERROR is only logged.
     */
    private fun handleErrorState(errorState: ComposeViewModelCompose.ErrorState) {
        when (errorState) {
            ComposeViewModelCompose.ErrorState.NO_ERROR -> {
                Timber.d("handleErrorState called with NO_ERROR")
            }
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

    /**
     * The request code carried by the dialog tells the view model which recipient field gets the
     * chosen address.
     */
    override fun selectedAddress(address: Address, requestCode: Int) {
        viewModel.postAddresses(requestCode, address)
    }

    /**
     * This runs after the user agrees to switch accounts. The view model gets the new identity,
     * remote attachments are discarded, and the field contents are saved last.
     */
    override fun changeAccountAndDiscardAttachments(composeIdentity: ComposeIdentity) {
        viewModel.onIdentityUpdated(composeIdentity)
        viewModel.fromIdentity = composeIdentity
        viewModel.discardRemoteAttachments()
        saveUserInputToViewModel()
    }

    /**
     * The error is set on the field and focus moves there, so the user lands on the field that
     * needs fixing.
     */
    private fun setErrorState(recipientView: RecipientEditTextView, errorMessageId: Int) {
        recipientView.error = getString(errorMessageId)
        recipientView.requestFocus()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.compose_toolbar, menu)
        return true
    }

    /**
     * Home routes through the back dispatcher and then tracks the close. Send, attach and overflow
     * are handled here and return true; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                tracker.callTracker(accountId, COMPOSE_CLICK_CLOSE)
            }
            R.id.menu_send -> {
                // Focus moves to the subject field first, so the recipient fields lose focus
                // before their contents are read.
                forceChipification()
                // With no sender identities in the spinner, the send action does nothing.
                if (!fromViewSpinnerAdapter.isEmpty) {
                    viewModel.sendMail(createUiUserInput())
                }
            }
            R.id.menu_add_attachment -> {
                showAttachmentsBottomSheetDialog()
            }
            R.id.menu_open_overflow -> {
                // An already attached overflow sheet is reused by tag. A new one is shown only
                // when none is visible or added, so repeated taps do not open it twice.
                var overflowBottomSheetDialog = supportFragmentManager.findFragmentByTag(
                    "OverflowMenuBottomSheetDialog"
                )

                overflowBottomSheetDialog = overflowBottomSheetDialog ?: OverflowMenuBottomSheetDialog()

                if (!overflowBottomSheetDialog.isVisible && !overflowBottomSheetDialog.isAdded) {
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
        // The keyboard is hidden only while the input method is accepting text, using the focused
        // view's window token.
        if (systemService.isAcceptingText) {
            systemService.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
    }

    /**
     * This reads the current state of every field into a new UiUserInput. The sender is null when
     * the spinner has no valid selection, and recipients that cannot be formatted are left out.
     */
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
        // Feedback mails take the raw To text as one recipient, without chip parsing. Otherwise
        // each To chip is converted, and entries that fail are dropped.
        return if (isFeedbackEmail()) {
            listOf(ComposeRecipient(this.toEditText.text.toString()))
        } else {
            toEditText.allRecipients.mapNotNull { toComposeRecipient(it) }
        }
    }

    /*Read receipt menu impl*/
    override fun isActiveReadReceipt(): Boolean {
        // The overflow menu reads the read receipt state from the view model.
        return viewModel.getReadReceipt()
    }

    /*Priority menu impl*/
    override fun getMailPriority(): ComposeMailPriority {
        // This assumes the view model has already emitted a priority; a null value throws.
        return viewModel.priorityComposeLiveData.value!!
    }

    override fun isSaveAsDraftVisible(): Boolean {
        // Saving a draft is offered unless PGP mode is on; an unset state still shows it.
        return viewModel.pgpOnLiveData.value != true
    }

    override fun onSetReadReceipt(isActive: Boolean) {
        // The tracking event follows the isActive argument. The stored read receipt flag is then
        // flipped from its current value in the view model.
        tracker.callTracker(
            accountId,
            if (isActive) COMPOSE_CLICK_MENU_READCONFIRMATION_ACTIVATE else COMPOSE_CLICK_MENU_READCONFIRMATION_DEACTIVATE
        )
        viewModel.setReadReceipt(!viewModel.getReadReceipt())
    }

    override fun onSetMailPriority(newPriority: ComposeMailPriority) {
        // The when on the priority has no else branch, so each ComposeMailPriority value needs its
        // own tracking constant.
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
        // Deleting is tracked with the menu as its position, and then either the confirmation
        // dialog or a direct delete follows.
        tracker.callTracker(accountId, COMPOSE_CLICK_DELETE, "eventposition=menu")
        showDeleteDialog()
    }

    override fun onClickSaveDraft() {
        // A menu save asks the view model to finish the activity afterwards. The auto-save in
        // onPause uses the default false instead.
        saveDraft(true)
        tracker.callTracker(accountId, COMPOSE_CLICK_SAVE, "eventposition=menu&${viewModel.getClusteredAttachmentSize()}")
    }

    private fun showDeleteDialog() {
        // The preference decides whether a confirmation dialog appears. When it is off, the draft
        // is deleted at once; when it is on, the deletion runs from the dialog through
        // deleteDraft.
        if (deleteDraftDialogPreferences.showDeleteDraftDialog) {
            DeleteDraftDialogFragment.newInstance()
                .show(supportFragmentManager, "DeleteDraftDialogFragment")
        } else {
            viewModel.deleteDraft()
        }
    }

    private fun forceChipification(): Boolean {
        // Only the focus change matters here; the returned boolean is ignored by the send path.
        return subjectEditText.requestFocus()
    }

    override fun deleteDraft() {
        viewModel.deleteDraft()
    }

    private fun saveDraft(shouldFinishActivity: Boolean = false) {
        // The draft always saves a fresh snapshot of the fields. The flag tells the view model
        // whether to close the screen after saving.
        viewModel.saveDraft(createUiUserInput(), shouldFinishActivity)
    }

    /**
     * Enables the given text watcher after a 400ms delay, unless the activity is finishing by then.
     */
    private fun enableTextWatcherDelayed(textWatcher: ComposeRecipientEditTextTextWatcher) {
        window.decorView.postDelayed({
            if (!isFinishing) {
                textWatcher.setEnabled(true)
            }
        }, 400)
    }

    private fun saveUserInputToViewModel() {
        // The same fields as createUiUserInput are gathered here. The snapshot is kept in the view
        // model only when there are sender identities; otherwise the earlier stored input stays.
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
        // Spinner gives a negative position when nothing is selected, and the position can exceed
        // the adapter after a refill. Both cases give null, so callers must accept a missing
        // sender.
        return if (selectedItemPosition < 0 || fromViewSpinnerAdapter.count <= selectedItemPosition) {
            null
        } else fromViewSpinnerAdapter.getItem(selectedItemPosition)
    }

    /**
     * A missing intent or extra means this is not a feedback mail, which makes extractToAddress
     * use the chips.
     */
    private fun isFeedbackEmail(): Boolean = intent?.getBooleanExtra("is_extended_feedback", false) ?: false

    override fun onRemoveInvalidAddresses(invalidEmailAddresses: List<String>) {
        // The invalid addresses are removed using one snapshot of the fields. A second, fresh
        // snapshot is then validated and sent as a PGP mail.
        viewModel.onRemoveInvalidAddresses(createUiUserInput(), invalidEmailAddresses)
        viewModel.validateAndSendPgpMail(createUiUserInput())
    }

    override fun onImportKeyConfirm() {
        viewModel.onImportKeyConfirm(createUiUserInput())
    }

    private fun showEnterPasswordDialog(showError: Boolean, requestCode: Int) {
        // This always builds the same dialog, apart from the error flag and the request code. The
        // request code returns through onPrivateKeyPasswordEntered.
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
        // Password storage and lookup go through the lazily created delegate, which is bound to
        // the current account.
        getPrivateKeyPasswordDelegate().setPrivateKeyPassword(password)
    }

    override fun getPrivateKeyPassword(): String? {
        return getPrivateKeyPasswordDelegate().getPrivateKeyPassword()
    }

    override fun onNoPrivateKeyPasswordEntered(requestFeedback: Boolean, isImportPublicKey: Boolean) {
        getPrivateKeyPasswordDelegate().onNoPrivateKeyPasswordEntered(requestFeedback, isImportPublicKey)
    }

    // Creates the delegate lazily on first use
    private fun getPrivateKeyPasswordDelegate(): PrivateKeyPasswordDelegate {
        if (!this::privateKeyPasswordDelegate.isInitialized) {
            // The delegate is built with accountId, so it can only be created after onCreate has
            // set up the view model.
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
        // The delegate handles the entered password first. The request code then selects the view
        // model continuation: encryption needs a fresh field snapshot, decryption does not.
        getPrivateKeyPasswordDelegate().onPrivateKeyPasswordEntered(
            password,
            shouldStore,
            requestFeedback,
            requestCode,
            isImportPublicKey
        )

        when (requestCode) {
            PRIVATE_KEY_PASSWORD_REQUEST_ENCRYPTION -> viewModel.onPrivateKeyPasswordEnteredEncrypt(
                createUiUserInput()
            )
            PRIVATE_KEY_PASSWORD_REQUEST_DECRYPTION -> viewModel.onPrivateKeyPasswordEnteredDecrypt()
            else -> { /* not needed */ }
        }
    }

    override fun onMailEncrypted(data: Uri?) {
        // The encrypted result URI is stored and sent along with the current field contents.
        viewModel.storeAndSendPgpMail(data, createUiUserInput())
    }

    override fun onEncryptionError(resultCode: Int) = when (resultCode) {
        // Result code 8 asks for the password again with an error shown. Codes 9 and 10 have their
        // own messages, and every other code shows the generic encryption error.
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
        // Asks again on request, so the result returns with the encryption request code.
        showEnterPasswordDialog(showError, PRIVATE_KEY_PASSWORD_REQUEST_ENCRYPTION)
    }

    override fun onMailDecrypted(mailId: Long, bodyString: String) {
        // The current intent action goes with the decrypted body, so the view model knows which
        // kind of compose intent is being prepared.
        viewModel.onMailDecrypted(mailId, bodyString, intent?.action)
    }

    override fun onDecryptionError(resultCode: Int) = when (resultCode) {
        // Code 8 asks for the password again with an error shown. Codes 9 and 12 have their own
        // messages, and every other code shows the generic decryption error.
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
        // Same dialog as for encryption, but with the decryption request code.
        showEnterPasswordDialog(showError, PRIVATE_KEY_PASSWORD_REQUEST_DECRYPTION)
    }

    override fun downloadMissingAttachments(id: Long) {
        // The mail id passed by the download dialog is forwarded to the view model.
        viewModel.downloadMissingAttachments(id)
    }

    private fun toComposeRecipient(recipientEntry: RecipientEntry): ComposeRecipient? {
        // A null destination or display name is passed as an empty string. When the parser returns
        // null, the entry becomes null and mapNotNull drops it.
        return addressParser.parseToString(
            recipientEntry.destination ?: "",
            recipientEntry.displayName ?: ""
        )?.let {
            // Group entries keep their raw destination rather than the formatted string. The
            // non-null assertion assumes a group always has a destination.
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
     * A recipient as handed to the view model: the formatted address, or the raw destination for a
     * group, plus the group flag.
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
}
