/*
 * Shows one mail, or one inbox ad, as a pageable fragment: header fields, sender badge, HTML body
 * in a web view, attachment list, smart-inbox header, and Compose views for the bottom overlay,
 * progress dialog and recategorization sheet. onAttach injects dependencies and resolves the host
 * callback, onCreateView binds the views and configures the web view, and onViewCreated reads
 * arguments or saved state, builds MailViewFragmentViewModel and subscribes to its LiveData and
 * flows, which then drive displayMail, displayBody and the attachment adapter. The host's shared
 * MailViewActivityViewModel carries the selected mail id and top-app-bar events, and each instance
 * acts only when that id equals its own mail id, so several pages can coexist. Toolbar, FAB, link
 * context-menu and attachment actions are forwarded to the view model or to MailViewModuleAdapter,
 * and snackbars are routed through the view model's snackbar state.
 */
package com.meltarix.portal.mailview.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.QuickContactBadge
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ShareCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import coil3.asImage
import coil3.load
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.uri.asLinkUri
import com.meltarix.portal.android.mail.commons.AccountAwareActivity
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsAttachmentsBuilder
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts
import com.meltarix.portal.mailview.MailViewModule
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.databinding.MailViewFragmentBinding
import com.meltarix.portal.mailview.helper.AskToSendDispositionConfirmationDialogFragmentConfirmationCallback
import com.meltarix.portal.mailview.helper.AttachmentRecyclerViewAdapterWrapper
import com.meltarix.portal.mailview.helper.SmartInboxHeaderCallback
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import com.meltarix.portal.mailview.viewitem.InboxAdViewItem
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment
import com.meltarix.portal.ui.dialog.ConfirmDeleteMessageDialogFragment
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences
import javax.inject.Inject

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import android.accounts.AccountManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mailview.ui.model.MailAndFolderType
import kotlinx.coroutines.launch
import timber.log.Timber
import android.graphics.Rect
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.recategorization.RecategorizationState
import com.meltarix.portal.android.mail.recategorization.ui.RecategorizationBottomSheet
import com.meltarix.portal.mailview.ui.dialog.ProgressDialog
import com.meltarix.portal.mailview.viewitem.MailViewItem
import java.util.concurrent.atomic.AtomicReference
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.flowWithLifecycle
import com.meltarix.portal.mailview.model.MailViewAttachmentListItemRepresentation
import com.meltarix.portal.mailview.ui.model.TopAppBarEvent
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import android.webkit.WebSettings
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.graphics.vector.ImageVector
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Reply
import com.meltarix.portal.android.designsystem.icon.outlined.ReplyAll
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.mailview.mailheader.RfcHeaderDialogFragment
import com.meltarix.portal.android.designsystem.icon.filled.Star
import com.meltarix.portal.android.designsystem.icon.outlined.Delete
import com.meltarix.portal.android.designsystem.icon.outlined.DotsVertical
import com.meltarix.portal.android.designsystem.icon.outlined.Star as outlinedStar
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.types.FolderType.ImapFolder
import com.meltarix.portal.mailview.ui.model.TopAppBarAction
import com.meltarix.portal.mailview.ui.model.TopAppBarActionTint
import com.meltarix.portal.mailview.ui.model.TopAppBarMenuItem
import com.meltarix.portal.mailview.ui.model.TopAppBarState
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import androidx.compose.material3.SnackbarDuration
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.mail.commons.smartinbox.SmartHeaderType
import com.meltarix.portal.mailview.viewitem.MailBodyItem
import android.graphics.drawable.Drawable
import androidx.annotation.VisibleForTesting
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.meltarix.portal.mail.maillist.ui.EmptyViewData
import com.meltarix.portal.mail.maillist.R as MailListR
import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.ContextMenu
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.meltarix.portal.android.mail.commons.ui.AttachmentSaveStatus
import com.meltarix.portal.android.ui.snackbar.SnackbarUiAction
import com.meltarix.portal.mailview.model.AttachmentSaveToCloudEventData
import com.meltarix.portal.mailview.model.MailViewSaveToFileIconState
import com.meltarix.portal.util.viewmodel.Event
import com.meltarix.portal.util.viewmodel.EventObserver
import java.io.File

/**
 * Implements several dialog and menu callback interfaces so that child dialogs, context-menu items
 * and the scroll view can call straight back into this fragment; each callback usually forwards to
 * mailViewModel and, for destructive actions, finishes the hosting activity.
 */
@Suppress("TooManyFunctions", "LargeClass")
class MailViewFragment : Fragment(), ScrollNotifier.ScrollListener,
    AskToSendDispositionConfirmationDialogFragmentConfirmationCallback,
    ChooseFolderDialogFragment.OnFolderChosenInterface, UnsubscribeNewsletterConsentCallback,
    MenuItem.OnMenuItemClickListener, ConfirmDeleteMessageDialogFragment.OnDeleteDialogListener,
    SmartInboxHeaderCallback {

    private lateinit var labelSubject: TextView

    private lateinit var labelTimestamp: TextView

    private lateinit var trustedSealView: ImageView

    private lateinit var priorityIcon: ImageView

    private lateinit var pgpIconView: ImageView

    private lateinit var contactPicture: QuickContactBadge

    private lateinit var fromView: TextView

    private lateinit var toViewGroup: ViewGroup

    private lateinit var ccViewGroup: ViewGroup

    private lateinit var ccView: TextView

    private lateinit var toView: TextView

    private lateinit var bccViewGroup: ViewGroup

    private lateinit var layMVFRoot: RelativeLayout

    private lateinit var txtMailEmptyText: TextView

    private lateinit var bccView: TextView

    private lateinit var replyToViewGroup: ViewGroup

    private lateinit var replyToView: TextView

    private lateinit var signatureDivider: View

    private lateinit var detailsView: ViewGroup

    private lateinit var loadingView: LinearLayout

    private lateinit var loadingTextView: TextView

    private lateinit var showDetailsText: TextView

    private lateinit var attachmentsButton: Button

    private lateinit var attachmentRecyclerView: RecyclerView

    /**
     * Stays null until the first attachment list arrives; setupAttachmentRecyclerView creates it
     * once and reuses it, and updateAttachmentRecyclerviewVisibility treats null as "no list" and
     * hides the recycler view and its separator.
     */
    private var attachmentsAdapterWrapper: AttachmentRecyclerViewAdapterWrapper? = null

    private lateinit var attachmentsSeparator: View

    private lateinit var recategorizationView: ComposeView

    private lateinit var senderTextView: TextView

    private lateinit var scrollView: MessageScrollView

    private lateinit var webView: MessageWebView

    private lateinit var showMailRfcHeadersView: View

    private lateinit var mailViewBottomOverlay: ComposeView

    private lateinit var progressDialog: ComposeView

    private lateinit var showExternalContentView: Button

    /**
     * Assigned in onAttach from the host activity, which must implement the interface; it is the
     * only channel used to report the loaded mail back to the host.
     */
    internal lateinit var activityCallback: MailViewFragmentCallback

    @Inject
    public lateinit var moduleAdapter: MailViewModuleAdapter

    @Inject
    internal lateinit var mailViewWebHelper: MailViewWebHelper

    @Inject
    public lateinit var dispatcher: AnaDispatcher

    @Inject
    public lateinit var collector: Collector

    @Inject
    public lateinit var confirmDeletePreferences: ConfirmDeletePreferences

    @Inject
    public lateinit var contactBadgeHelper: ContactBadgeHelper

    @Inject
    internal lateinit var context: Context

    @Inject
    public lateinit var folderManagerOpener: FolderManagerOpener

    @Inject
    public lateinit var contacts: Contacts

    @Inject
    public lateinit var preferences: PreferencesInterface

    /**
     * Created in initializeViewModel, called from onViewCreated; anything that reads it earlier
     * fails as an uninitialized lateinit, which is why initializeComposeViews checks it
     * explicitly.
     */
    internal lateinit var mailViewModel: MailViewFragmentViewModel

    /**
     * Scoped to the host activity and shared by every page; it supplies currentMailIdState and
     * topAppBarEvent, and receives topAppBarState written by swapTopAppBarActions.
     */
    private val activityViewModel: MailViewActivityViewModel by activityViewModels()

    // Observers of the view model's live data; each hands the value to the matching display step.
    private val mailObserver = androidx.lifecycle.Observer<MailViewItem> { displayMail(it) }
    private val inboxAdMessageObserver = androidx.lifecycle.Observer<InboxAdViewItem> { initInboxAdViews(it) }
    private val mailBodyObserver = androidx.lifecycle.Observer<MailBodyItem> { displayBody(it) }
    private val dispositionNotificationObserver = androidx.lifecycle.Observer<Boolean> { showDispositionNotification(it) }
    private val dispositionNotificationHandledObserver =
        androidx.lifecycle.Observer<Boolean> { showDispositionNotificationHandled(it) }
    private val attachmentsObserver =
        androidx.lifecycle.Observer<List<MailViewAttachmentListItemRepresentation>> { setupAttachmentRecyclerView(it) }
    /**
     * These plain handlers are not LiveData observers themselves; observeEvent wraps each in an
     * EventObserver when it registers them on the view model's event LiveData.
     */
    private val unsubscribeUriObserver: (String) -> Unit = { openUnsubscribeChromeTab(it) }
    private val saveAttachmentToFileObserver: (AttachmentStatusAndPosition) -> Unit = { handleSaveAttachmentToFileStatus(it) }
    private val saveAttachmentToCloudObserver: (AttachmentSaveToCloudEventData) -> Unit = { openSaveToCloudDialog(it) }
    private val attachmentErrorObserver: (Int) -> Unit = { displayAttachmentErrorMessage(it) }

    /**
     * Receives each value of the view model's loadExternalContent LiveData and applies it to the
     * web view's network and image settings.
     */
    private fun loadExternalContentObserver(loadExternal: Boolean) = setLoadExternalContent(loadExternal)

    /**
     * Set by fragmentMadeVisible and cleared in onDestroyView; it gates
     * activityCallback.onMailLoaded and showLongSnackBar, so pages that are not on screen neither
     * report to the host nor show messages.
     */
    private var fragmentVisible = false

    /**
     * The inflated root, kept so onCurrentMailFlow can post its delayed loading-failed check on
     * it.
     */
    private var fragmentRootView: View? = null

    /**
     * Makes initMail fill the header only once per fragment instance; it is not reset in
     * onDestroyView, so later mail emissions leave the header text as first set.
     */
    private var isInitialized = false

    /**
     * Set by enableWebViewLightMode; once true, allowForceLightModeMenuOption returns false so the
     * "view in light mode" item is left out of the next menu rebuild.
     */
    private var forceAppliedLightMode = false

    /**
     * Read from arguments or saved state and written back in onSaveInstanceState; when true,
     * displayBody also loads the body URI, and scheduleWebViewLoadingUrlIfMailBodyNotShown sets it
     * on the first showing.
     */
    private var mailBodyShown = false

    /**
     * Records whether the smart inbox header fragment accepted onPageVisible; it starts true so
     * nothing is retried before the page is shown, and mailDisplayedToUser sets it false when the
     * header fragment is not yet there, so onSmartHeaderCollector retries after adding it.
     */
    private var onSmartHeaderVisibleHandled = true

    /**
     * Set in onCreateView and read with !! in onCurrentMailFlow, so that delayed check assumes the
     * view still exists when it runs.
     */
    private var binding: MailViewFragmentBinding? = null

    /**
     * Registered in onCreate because the activity-result API refuses registration once a fragment
     * is past CREATED; its result callback only notifies the view model.
     */
    private lateinit var austriaLevyExitUpsellLauncher: ActivityResultLauncher<Intent>

    /**
     * Exposed read-only for the host; found by initViews and null until the view is created.
     */
    var coordinatorLayout: CoordinatorLayout? = null
        private set

    /**
     * Comes from arguments or saved state; the view model factory requires it non-null, and
     * onSmartHeaderCollector skips header creation while it is null.
     */
    private var folder: Folder? = null

    /**
     * Defaults to -1 when neither saved state nor arguments contain the key; restored in onCreate
     * and written back in onSaveInstanceState.
     */
    private var pgaMailIdForTrack: Long = -1

    // Keeps at most one pending expose event, dropping older ones
    private val trackExposeFlow = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Implemented by the host activity. onMailLoaded is passed isNma true only from the inbox-ad
     * paths and false with an empty mailType from the regular-mail paths.
     */
    public interface MailViewFragmentCallback {
        public fun onMailLoaded(
            hasAttachment: Boolean,
            mailId: Long,
            accountId: Long,
            isNma: Boolean,
            mailType: String,
            isUnsubscribeableNewsletter: Boolean
        )

        // Queried by onCurrentMailFlow to decide whether this page is the selected one and should
        // run fragmentMadeVisible.
        public fun isMailSelected(mail: Mail): Boolean
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so every @Inject field is ready before onCreate, which already
        // relies on them through the launcher and view model paths.
        MailViewModule.mailViewComponent.inject(this)
        // Fails fast with IllegalStateException when the host does not implement the callback,
        // instead of failing later at the first onMailLoaded call.
        activityCallback = activity as? MailViewFragmentCallback
            ?: error("Activity must implement MailViewFragmentCallback")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered before the activity type check so registration always happens
        // during onCreate.
        initializeAustriaLevyExitUpsellLauncher()
        if (activity !is AccountAwareActivity) {
            error("Activity must be a subclass of AccountAwareActivity")
        }
        // Saved state wins over arguments, so a value saved after creation survives recreation;
        // with neither present the field keeps its -1 default.
        if (savedInstanceState != null) {
            pgaMailIdForTrack = savedInstanceState.getLong(PGA_MAIL_ID_FOR_TRACK_KEY, -1L)
        } else if (arguments != null) {
            pgaMailIdForTrack = requireArguments().getLong(PGA_MAIL_ID_FOR_TRACK_KEY, -1L)
        }
    }

    /**
     * Builds a letter drawable from the sender name and contact color and uses it both as
     * placeholder while the image loads and as the error image, so a missing or failing picture
     * URI still shows the letter badge, cropped to a circle like the real photo.
     */
    private fun displayContactImage(sender: String, contactColor: Int, contactImageUri: Uri?) {
        // Clears the badge's overlay drawable so only the loaded or generated image is visible.
        contactPicture.setOverlay(null)
        contactPicture.setOnClickListener { view -> onContactPictureClicked(view) }
        val onContactColor = contactBadgeHelper.generateOnContactColor()
        val contactImage =
            contactBadgeHelper.generateCharacterDrawable(sender, contactColor, onContactColor).asImage()

        contactPicture.load(contactImageUri) {
            transformations(CircleCropTransformation())
            error { contactImage }
            placeholder { contactImage }
        }
    }

    private fun trackTapSaveToCloud(id: Long) {
        // Looks the attachment up by id in the current list; when it is not found, additionalInfo
        // is null and listOfNotNull drops it, so only the interaction info is sent. File names are
        // lowercased before tracking.
        val additionalInfo: AdditionalTracking2Info? = mailViewModel.attachmentsLiveData.value
            ?.find { x -> x.attachmentId == id }
            ?.let { attachmentsRepresentation ->
                AnalyticsAttachmentsBuilder().apply {
                    file(
                        attachmentsRepresentation.fileName.lowercase(),
                        attachmentsRepresentation.fileSize,
                        attachmentsRepresentation.contentType
                    )
                }.build()
            }

        mailViewModel.trackMailAction(
            trackerSection = MailViewTrackerSections.ATTACHMENT_LIST_SAVE_TO_CLOUD,
            tracking2Info = listOfNotNull(
                UserInteractionInfo(
                    componentPath = "attachmentlist.save-to-cloud",
                    eventType = "tap",
                    userAction = "savetocloud",
                    userActionObject = "file"
                ),
                additionalInfo
            )
        )
    }

    /**
     * Dispatches a long-press context-menu item on the web view's hit-test extra. "Open in
     * browser" first tries to read the extra as an in-app link URI for the view model and
     * otherwise opens it externally; the three copy items share one clipboard path; dial, mail,
     * add-contact and SMS build tel, mailto or smsto URIs with Uri.fromParts, which encodes the
     * extra as the scheme-specific part.
     */
    private fun executeLongPressAction(item: MenuItem, hitResultExtra: String) {
        if (item.itemId == R.id.item_open_in_browser) {
            (hitResultExtra.asLinkUri())?.let { myTargetUri ->
                mailViewModel.onLinkUri(myTargetUri)
            } ?: run {
                openExtraInBrowser(hitResultExtra)
            }
        } else if (item.itemId == R.id.item_copy_url || item.itemId == R.id.item_copy_mail ||
            item.itemId == R.id.item_copy_tel
        ) {
            copyExtraToClipboard(hitResultExtra)
        } else if (item.itemId == R.id.item_share_link) {
            // Shares the sanitized form of the hit-test extra as plain text through the system
            // chooser.
            val intent = ShareCompat.IntentBuilder.from(requireActivity())
                .setType("text/plain")
                .setChooserTitle(getString(R.string.share_via))
                .setText(mailViewWebHelper.sanitizeHitResultUri(hitResultExtra))
            intent.startChooser()
        } else if (item.itemId == R.id.item_call) {
            // ACTION_DIAL opens the dialer with the number filled in without placing the call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", hitResultExtra, null))
            moduleAdapter.startActivitySafely(view, intent)
        } else if (item.itemId == R.id.item_send_mail) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", hitResultExtra, null))
            moduleAdapter.startActivitySafely(view, intent)
        } else if (item.itemId == R.id.item_add_contact) {
            // SHOW_OR_CREATE_CONTACT with a tel URI shows a matching contact or offers to create
            // one for that number.
            val intent = Intent(
                ContactsContract.Intents.SHOW_OR_CREATE_CONTACT,
                Uri.fromParts("tel", hitResultExtra, null)
            )
            moduleAdapter.startActivitySafely(view, intent)
        } else if (item.itemId == R.id.item_send_message) {
            moduleAdapter.startActivitySafely(
                view,
                Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", hitResultExtra, null))
            )
        } else if (item.itemId == R.id.item_open_inline_image_in_preview) {
            openAttachmentGalleryForInlineImage(hitResultExtra.toUri())
        }
    }

    /**
     * Fills the header for an inbox ad instead of a mail: forces light rendering, reports to the
     * host with isNma true, shows the promo text where the timestamp would be, allows remote
     * content, hides the attachment button and all recipient rows, and shows or hides the seal
     * depending on whether sealUrl is present.
     */
    fun initInboxAdViews(inboxAdViewItem: InboxAdViewItem) {
        enableWebViewLightMode()
        val subject = inboxAdViewItem.subject
        if (fragmentVisible) {
            activityCallback.onMailLoaded(
                inboxAdViewItem.hasAttachment,
                inboxAdViewItem.mailId,
                mailViewModel.accountId,
                true,
                inboxAdViewItem.type,
                false
            )
        }

        labelSubject.text = subject
        labelTimestamp.text = inboxAdViewItem.promoText
        trustedSealView.setVisibility(View.VISIBLE)

        val sender = inboxAdViewItem.sender
        senderTextView.setText(inboxAdViewItem.sender)
        fromView.text = sender
        // Ads always load remote content, unlike mails, where the view model's loadExternalContent
        // decides.
        setLoadExternalContent(true)
        attachmentsButton.setVisibility(View.GONE)
        ccViewGroup!!.visibility = View.GONE
        toViewGroup!!.visibility = View.GONE
        bccViewGroup.visibility = View.GONE
        replyToViewGroup.visibility = View.GONE
        val contactColor: Int = contactBadgeHelper.generateContactColor(sender)
        val contactImageUri = inboxAdViewItem.avatarUrl?.toUri()
        displayContactImage(sender, contactColor, contactImageUri)

        // sealUrl is an Optional: a present URL loads the seal image, an absent one hides the seal
        // view.
        inboxAdViewItem.sealUrl.ifPresentOrElse({ sealUrl -> onSealUrlReceived(sealUrl) }, { onSealUrlMissing() })
    }

    /**
     * Toggles the visibility of the details view.
     */
    private fun handleDetailsClick() {
        // The new state is derived from the current visibility before it is changed, so one tap
        // expands and the next collapses; the RFC headers button follows the details only for
        // mails, since ads have no headers to show.
        val isExpanding = detailsView.visibility != View.VISIBLE
        detailsView.visibility = if (isExpanding) View.VISIBLE else View.GONE
        if (!mailViewModel.isInboxAd) {
            showMailRfcHeadersView.visibility = if (isExpanding) View.VISIBLE else View.GONE
        }
        showDetailsText.setText(if (isExpanding) R.string.hide_details else R.string.show_details)
        mailViewModel.trackMailAction(
                MailViewTrackerSections.MAILVIEW_EXPAND_HEADER,
                "",
                listOfNotNull(
                        UserInteractionInfo(
                                componentPath = "header.details",
                                componentResultState = if (isExpanding) "expanded" else "collapsed",
                                eventType = "tap"
                        )
                )
        )
    }

//endregion

//region Callback

    protected fun onPageStateChange(pageTypeState: Pair<Long, MailAndFolderType>) {
        // All pages see the same combined flow; pairs carrying another page's mail id are ignored
        // so only the matching page rewrites the shared top bar.
        if (pageTypeState.first != mailViewModel.getMailId()) {
            return
        }
        val (mail, folderType, hasSmartInbox) = pageTypeState.second
        // A missing folder type is treated as ImapFolder.Undefined, which matches none of the
        // folder checks in swapTopAppBarActions.
        swapTopAppBarActions(mail, folderType ?: FolderType.ImapFolder.Undefined, hasSmartInbox)
    }

//endregion

//region Initialization

    @Suppress("ComplexMethod", "LongMethod")
    private fun initializeViewModel(accountId: Long, mailId: Long, folderOfOrigin: OpenedFrom) {

        // folder must already be set by onViewCreated; checkNotNull turns a missing folder into an
        // IllegalStateException here.
        val viewModelFactory = MailViewFragmentViewModelFactory(mailId, checkNotNull(folder))
        // Scoped to this fragment, so each page gets its own view model that survives
        // configuration changes of the page.
        mailViewModel = ViewModelProvider(this, viewModelFactory)[MailViewFragmentViewModel::class.java]
        mailViewModel.apply {

            // All LiveData observers use viewLifecycleOwner, so they are removed when the view is
            // destroyed and re-added when initializeViewModel runs for a new view.
            mailLiveData.observe(viewLifecycleOwner, mailObserver)
            inboxAdLiveData.observe(viewLifecycleOwner, inboxAdMessageObserver)
            messageLiveData.observe(viewLifecycleOwner, {
                showLongSnackBar(it)
            })
            mailBodyItem.observe(viewLifecycleOwner, mailBodyObserver)
            loadExternalContent.observe(viewLifecycleOwner, { loadExternal ->
                loadExternalContentObserver(loadExternal)
            })
            loadExternalContentView.observe(viewLifecycleOwner, {
                // The view model supplies a ready View visibility constant, applied as is to the
                // "show external content" button.
                showExternalContentView?.visibility = it
            })
            dispositionNotification.observe(viewLifecycleOwner, dispositionNotificationObserver)
            dispositionNotificationHandledLiveData.observe(viewLifecycleOwner, dispositionNotificationHandledObserver)
            // Event LiveData goes through observeEvent, which only registers while the fragment is
            // added and has a view.
            unsubscribeUriEvent.observeEvent(unsubscribeUriObserver)
            saveAttachmentToFileStatusLiveData.observeEvent(saveAttachmentToFileObserver)
            saveToCloudLiveData.observeEvent(saveAttachmentToCloudObserver)
            attachmentErrorLiveData.observeEvent(attachmentErrorObserver)
            attachmentsLiveData.observe(viewLifecycleOwner, attachmentsObserver)

            // Collection of the current mail runs in the view lifecycle scope and stops with the
            // view.
            viewLifecycleOwner.lifecycleScope.launch {
                this@MailViewFragment.collectCurrentMail()
            }

            // these collectors follow the fragment's lifecycle, not the view's
            viewLifecycleOwner.lifecycleScope.launch {
                // Limited to RESUMED so only the page in front updates the shared top bar; combine
                // re-emits whenever either the selected id or this page's state changes.
                this@MailViewFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    activityViewModel.currentMailIdState.combine(pageState) { id, type -> id to type }.collect { uiModel ->
                        onPageStateChange(uiModel)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                this@MailViewFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // collectLatest cancels an unfinished onSmartHeaderCollector call when newer
                    // header data arrives, so only the latest header fragment is committed.
                    smartHeaderInfoFlow.collectLatest { onSmartHeaderCollector(it) }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                this@MailViewFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launchAustriaLevyExitUpsell.collectLatest(LaunchIntent(austriaLevyExitUpsellLauncher))
                }
            }

            // Each emission is a pair of visibility flag and string resource id. A positive id
            // sets the text and zero or less clears it; for example (true, 0) shows the spinner
            // and divider with no text.
            loadingViewLiveData.observe(viewLifecycleOwner) { (showLoading, stringResource) ->
                Timber.d("Loading view for mail.id: %s, new showLoading state: %s", mailId, showLoading)
                loadingView.visibility = if (showLoading) View.VISIBLE else View.GONE
                signatureDivider.visibility = if (showLoading) View.VISIBLE else View.GONE

                if (stringResource > 0) {
                    loadingTextView.setText(stringResource)
                } else {
                    loadingTextView.text = ""
                }
            }
            // Passes the current visibility flag so a view model created for a new view starts
            // with the right visibility state.
            setFragmentVisible(this@MailViewFragment.fragmentVisible)
            // Stored for tracking: trackMailViewExpose reads it to tag search openings, and
            // onSaveInstanceState persists its int value.
            this.folderOfOrigin = folderOfOrigin

            // Messages reported by the web view client go through showLongSnackBar, so they only
            // appear while this page is visible.
            val mailDetailWebClient = { messageId: Int ->
                showLongSnackBar(messageId)
            }

            // The account for accountId must exist in preferences; checkNotNull throws otherwise.
            // The returned client is installed as the web view's client.
            mailViewWebHelper.initializeAndReturnWebViewClient(
                    webView,
                    mailViewModel,
                    AccountManager.get(context),
                    checkNotNull(preferences.getAccount(accountId)).androidAccount,
                    mailDetailWebClient)
                    .also { webView.webViewClient = it }
        }
    }

//endregion

    /**
     * Sets up the Compose content of the progress dialog and the recategorization sheet.
     * The view model has to be set before this is called.
     */
    fun initializeComposeViews() {
        // Both composables read mailViewModel, so this must run after initializeViewModel.
        check(::mailViewModel.isInitialized) {
            "mailViewModel is not initialized, please call this method " +
                "after the viewModel is ready"
        }

        // Disposing with the view tree's lifecycle ties the composition to the fragment view
        // rather than to window attachment.
        progressDialog.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        progressDialog.setContent {
            LooksTheme {
                // Starts at false so the dialog stays hidden until loadingDialogFlow emits.
                val show by mailViewModel.loadingDialogFlow.collectAsStateWithLifecycle(
                    initialValue = false
                )
                ProgressDialog(
                    text = stringResource(id = R.string.mail_view_ott_loading_dialog_text),
                    visible = show
                )
            }
        }

        recategorizationView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        recategorizationView.setContent {
            // Starts as NotVisible so the sheet stays closed until the view model emits a state.
            val state by mailViewModel.recategorizationState.collectAsStateWithLifecycle(
                initialValue = RecategorizationState.NotVisible
            )
            LooksTheme {
                RecategorizationBottomSheet(
                    state = state,
                    onDismiss = mailViewModel::toggleRecategorizationBottomSheet,
                    onFolderClick = { mailViewModel.newCategorySelected(it) }
                )
            }
        }
    }

    /**
     * repeatOnLifecycle restarts the collector each time the view reaches STARTED and cancels it
     * when it drops below.
     */
    private fun initRecategorization() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each recategorization result is shown as a toast; a successful move closes the
                // screen, since the mail has left the current view.
                collectRecategorization()
            }
        }
    }

    /**
     * The web view timer is scheduled here and cancelled in onPause, so it only runs while the
     * page is resumed.
     */
    override fun onResume() {
        super.onResume()
        webView.scheduleTimer()
    }

    /**
     * Prefers a cached contact picture for the sender address; when none is cached it falls back
     * to the picture URI carried by the mail item, if present. The AtomicReference serves as a
     * mutable holder that the Optional lambdas can set.
     */
    private fun updateContactBadge(mailViewItem: MailViewItem) {
        val contactBadgePictureUri = AtomicReference(contactBadgeHelper.findCachedContactPictureUri(mailViewItem.from))
        if (contactBadgePictureUri.get() == null) {
            mailViewItem.contactPictureUri.ifPresentOrElse({ uri -> contactBadgePictureUri.set(uri) }) {
                mailViewItem.contactPictureUri.ifPresent { uri -> contactBadgePictureUri.set(uri) }
            }
        }

        displayContactImage(mailViewItem.sender, mailViewItem.contactColor, contactBadgePictureUri.get())
    }

    override fun onPause() {
        super.onPause()
        webView.cancelTimer()
    }

    /**
     * Visibility is cleared and the web view torn down before super.onDestroyView, while the view
     * still exists.
     */
    override fun onDestroyView() {
        fragmentVisible = false
        webView.removeAllViews()
        webView.destroyDrawingCache()
        webView.clearHistory()
        webView.destroy()

        super.onDestroyView()
        // Removes the listener added in onCreateView so the destroyed scroll view no longer calls
        // back into this fragment.
        scrollView.removeScrollListener(this)
    }

    override fun onNotifierScroll(dy: Int) {
        val offset = Rect()
        scrollView.offsetDescendantRectToMyCoords(layMVFRoot, offset)
        // Only the scroll delta reaches the view model, which decides what to do with it.
        mailViewModel.onNotifierScroll(dy)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A loaded mail's ids are preferred; before the mail is loaded, the ids are copied from
        // the arguments so recreation still finds them. The literal keys equal KEY_MAIL_ID and
        // KEY_MAIL_ACCOUNT_ID, which onViewCreated reads back.
        if (mailViewModel.currentMail != null) {
            outState.putLong("MailViewFragment.MailId", mailViewModel.currentMail!!.id)
            outState.putLong("MailViewFragment.AccountId", mailViewModel.currentMail!!.accountId)
        } else if (arguments != null) {
            outState.putLong("MailViewFragment.MailId", requireArguments().getLong("MailViewFragment.MailId"))
            outState.putLong("MailViewFragment.AccountId", requireArguments().getLong("MailViewFragment.AccountId"))
        }
        // MAIL_BODY_SHOWN, FOLDER_OPENED_KEY and FOLDER_ORIGIN_KEY hold the same strings as the
        // KEY_* constants used for restoring in onViewCreated.
        outState.putBoolean(MAIL_BODY_SHOWN, mailBodyShown)
        outState.putParcelable(FOLDER_OPENED_KEY, folder)
        // Saved as the enum's int value and turned back with OpenedFrom.getOpenedFromByValue on
        // restore.
        outState.putInt(FOLDER_ORIGIN_KEY, mailViewModel.folderOfOrigin.value)
        outState.putLong(PGA_MAIL_ID_FOR_TRACK_KEY, pgaMailIdForTrack)
    }

    /**
     * Debouncing waits for 500 ms without a new trigger before tracking once; triggers at 0, 200
     * and 400 ms give a single expose near 900 ms.
     */
    private fun initTracking() {
        viewLifecycleOwner.lifecycleScope.launch {
            trackExposeFlow
                .debounce(TRACK_EXPOSE_THROTTLE_MS)
                .collect {
                    trackMailViewExpose()
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the fragment is no longer attached, nothing is set up, including tracking and the
        // Compose views.
        val requireActivity = activity
        if (requireActivity == null) {
            return
        }
        // Make sure the activity view model is created before the flows below are collected
        activityViewModel

        // Saved state takes precedence over arguments; getParcelable(...)!! means a missing folder
        // throws. Without either bundle mailViewModel stays uninitialized and
        // initializeComposeViews' check fails below.
        if (savedInstanceState != null) {
            mailBodyShown = savedInstanceState.getBoolean(KEY_MAIL_BODY_SHOWN)
            folder = savedInstanceState.getParcelable<Folder>(KEY_FOLDER_OPENED)!!
            val openedFrom = OpenedFrom.getOpenedFromByValue(savedInstanceState.getInt(KEY_FOLDER_ORIGIN))
            val mailId = savedInstanceState.getLong(KEY_MAIL_ID)
            val accountPk = savedInstanceState.getLong(KEY_MAIL_ACCOUNT_ID)
            initializeViewModel(accountPk, mailId, openedFrom)
        } else {
            arguments?.apply {
                mailBodyShown = getBoolean(KEY_MAIL_BODY_SHOWN)
                folder = getParcelable<Folder>(KEY_FOLDER_OPENED)!!
                val openedFrom = OpenedFrom.getOpenedFromByValue(getInt(KEY_FOLDER_ORIGIN))
                val mailId = getLong(KEY_MAIL_ID)
                val accountPk = getLong(KEY_MAIL_ACCOUNT_ID)
                initializeViewModel(accountPk, mailId, openedFrom)
            }
        }

        // Collected while the fragment (not its view) is at least CREATED; onTopAppBarEvent itself
        // filters out events for other mails.
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel
                .topAppBarEvent
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect(::onTopAppBarEvent)
        }

        // Whenever the selected id or this page's state changes, the bottom overlay is rebuilt,
        // but only for this page's own loaded mail.
        viewLifecycleOwner.lifecycleScope.launch {
            combine(
                activityViewModel.currentMailIdState,
                mailViewModel.pageState,
                ::Pair
            )
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect { (mailId, pageState) ->
                    initializeComposeBottomActionBar(mailId, pageState)
                }
        }

        // Order matters: these three all use mailViewModel, so they run after the view model has
        // been created above.
        initTracking()
        initializeComposeViews()
        initRecategorization()
    }

    /**
     * All pages receive every top-bar event; only the page whose loaded mail id matches reacts.
     * Most branches track before acting, while Delete and Reply act first. Actions that remove the
     * mail from view (mark unread, move is deferred to the dialog, spam) finish the activity.
     */
    private fun onTopAppBarEvent(eventWithTrigger: TopAppBarEventWithTrigger) {
        val event = eventWithTrigger.event
        if (event.mailId == mailViewModel.currentMail?.id) {
            when (event) {
                is TopAppBarEvent.Delete -> deleteMail().also {
                    mailViewModel.trackToolbarDelete(eventWithTrigger.isFromOverFlowMenu)
                }
                is TopAppBarEvent.Star -> mailViewModel.toggleStar(eventWithTrigger.isFromOverFlowMenu)
                is TopAppBarEvent.Overflow -> {
                    mailViewModel.trackOverflowMenuOpened()
                }
                is TopAppBarEvent.Reply -> {
                    moduleAdapter.startReplyMessage(
                        requireActivity(),
                        event.mailId
                    )
                    mailViewModel.trackToolbarReply(eventWithTrigger.isFromOverFlowMenu)
                }
                is TopAppBarEvent.ReplyAll -> {
                    mailViewModel.trackToolbarReplyAll(eventWithTrigger.isFromOverFlowMenu)
                    moduleAdapter.startReplyAllMessage(
                        requireActivity(),
                        event.mailId
                    )
                }
                is TopAppBarEvent.Forward -> {
                    mailViewModel.trackToolbarForward(eventWithTrigger.isFromOverFlowMenu)
                    moduleAdapter.startForwardMessage(
                        requireActivity(),
                        event.mailId
                    )
                }
                is TopAppBarEvent.Resend -> {
                    mailViewModel.trackToolbarResend(eventWithTrigger.isFromOverFlowMenu)
                    moduleAdapter.startResendMessage(
                        requireActivity(),
                        event.mailId
                    )
                }
                is TopAppBarEvent.MarkAsUnread -> {
                    mailViewModel.trackToolbarMarkAsUnread(eventWithTrigger.isFromOverFlowMenu)
                    mailViewModel.markAsUnread()
                    requireActivity().finish()
                }
                is TopAppBarEvent.Move -> {
                    mailViewModel.trackToolbarMove(eventWithTrigger.isFromOverFlowMenu)
                    moveMail()
                }
                is TopAppBarEvent.Unsubscribe -> {
                    mailViewModel.trackToolbarUnsubscribeNewsletter(eventWithTrigger.isFromOverFlowMenu)
                    unsubscribeFromNewsletter()
                }
                is TopAppBarEvent.Spam -> {
                    // Built up front with quantity 1 because both spam directions move one mail
                    // and show the same text.
                    val toast = Toast.makeText(
                        requireContext(),
                        resources.getQuantityString(R.plurals.messages_moved_toast, 1),
                        Toast.LENGTH_SHORT
                    )

                    // The event's folder type encodes the direction: the overflow menu creates
                    // Spam with ImapFolder.Spam for "not spam" and with Undefined for "spam".
                    if (event.folderType == FolderType.ImapFolder.Spam) {
                        mailViewModel.trackToolbarMarkAsNoSpam(eventWithTrigger.isFromOverFlowMenu)
                        mailViewModel.markAsNoSpam()
                        toast.show()
                        requireActivity().finish()
                    } else {
                        val isUnsubscribable = mailViewModel.isUnsubscribeableNewsletter()
                        mailViewModel.trackToolbarMarkAsSpam(
                            isUnsubscribable,
                            eventWithTrigger.isFromOverFlowMenu
                        )

                        // For an unsubscribable newsletter the consent dialog decides instead; it
                        // later calls unsubscribeFromNewsletter or markAsSpamAnyway.
                        if (isUnsubscribable) {
                            askForUnsubscribeConsent(true)
                        } else {
                            mailViewModel.markAsSpam()
                            toast.show()
                            requireActivity().finish()
                        }
                    }
                }
                is TopAppBarEvent.ForceLightBackground -> {
                    enableWebViewLightMode()
                }
                is TopAppBarEvent.Print -> {
                    mailViewModel.trackToolbarPrintMail(eventWithTrigger.isFromOverFlowMenu)
                    printMail(requireActivity())
                }
                is TopAppBarEvent.Recategorize -> {
                    mailViewModel.toggleRecategorizationBottomSheet(isVisible = true)
                }
            }
        }
    }

    private fun setupAttachmentRecyclerView(attachmentListItemRepresentation: List<MailViewAttachmentListItemRepresentation>) {
        // Only runs for a valid account id. The wrapper and its adapter are created and attached
        // on the first call; later calls just submit the new list. The cloud callback drops its
        // last argument and goes straight to the view model.
        if (mailViewModel.accountId > -1) {

            val attachmentAdapterWrapper = attachmentsAdapterWrapper ?: moduleAdapter
                .getAttachmentRecyclerViewAdapterWrapper(
                    mailViewModel.isCloudFeatureAvailable(),
                    { attachmentId, accountId, mailId ->
                        startActivity(
                            moduleAdapter.getAttachmentGalleryForInlineImageIntent(requireContext(), mailId, accountId, attachmentId)
                        )
                    },
                    this::onSaveToFileClicked,
                    { attachmentId, attachmentUri, filename, temporaryUri, _ ->
                        mailViewModel.onSaveToCloudClicked(attachmentId, attachmentUri, filename, temporaryUri)
                    }
                )
                .also { wrapper ->
                    attachmentsAdapterWrapper = wrapper
                    attachmentRecyclerView!!.adapter = wrapper.getAdapter()
                }

            attachmentAdapterWrapper.submitList(attachmentListItemRepresentation)
            // Visibility follows the submitted list, so an empty list hides the recycler view and
            // its separator.
            updateAttachmentRecyclerviewVisibility(hasAttachments = attachmentListItemRepresentation.isNotEmpty())
        }
    }

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is kept for onCurrentMailFlow; the same root is returned and handed to
        // initViews.
        val binding = MailViewFragmentBinding.inflate(inflater).also { this.binding = it }

        fragmentRootView = binding.root
        initViews(binding.root)

        // The fragment listens to scrolls, the web view is registered as the inner scrollable
        // child and the header container as the non-intercepted view, so scroll and touch handling
        // can tell body from header.
        scrollView?.run {
            addScrollListener(this@MailViewFragment)
            setInnerScrollableView(webView)
            setNonInterseptableView(layMVFRoot)
        }

        setUpWebViewTitleBar()

        configureWebView()

        setExternalContentDescriptionIcon(binding.root)

        return binding.root
    }

    private fun initViews(view: View) {
        // Binds every lateinit view field, so nothing else may touch them before onCreateView has
        // run.
        webView = view.findViewById(R.id.messageView)
        labelSubject = view.findViewById(R.id.label_subject)
        labelTimestamp = view.findViewById(R.id.label_timestamp)
        detailsView = view.findViewById(R.id.details)
        fromView = view.findViewById(R.id.txtFrom)
        replyToView = view.findViewById(R.id.txt_reply_to)
        replyToViewGroup = view.findViewById(R.id.reply_to_row)
        toViewGroup = view.findViewById(R.id.to_row)
        toView = view.findViewById(R.id.to)
        ccViewGroup = view.findViewById(R.id.cc_row)
        ccView = view.findViewById(R.id.cc)
        bccViewGroup = view.findViewById(R.id.bcc_row)
        bccView = view.findViewById(R.id.bcc)
        loadingView = view.findViewById(R.id.layLoading)
        loadingTextView = view.findViewById(R.id.txtLoadingProgress)

        trustedSealView = view.findViewById(R.id.trusted_seal)
        senderTextView = view.findViewById(R.id.sender_text)
        showExternalContentView = view.findViewById(R.id.show_external_content)
        attachmentsButton = view.findViewById(R.id.attachmentsButton)
        txtMailEmptyText = view.findViewById(R.id.txtMailEmptyText)
        pgpIconView = view.findViewById(R.id.pgp_icon)
        priorityIcon = view.findViewById(R.id.priority_icon)
        layMVFRoot = view.findViewById(R.id.layMVFcontainer)
        scrollView = view.findViewById(R.id.scroll_view)
        contactPicture = view.findViewById(R.id.contact_avatar)
        showDetailsText = view.findViewById(R.id.show_details)
        signatureDivider = view.findViewById(R.id.signatureDivider)
        showMailRfcHeadersView = view.findViewById(R.id.layMailRfcHeadersButton)
        attachmentRecyclerView = view.findViewById(R.id.attachmentsRecyclerView)
        attachmentsSeparator = view.findViewById(R.id.attachmentsSeparator)
        mailViewBottomOverlay = view.findViewById(R.id.mail_view_bottom_overlay)
        // The overlay composable reads mailViewModel only when it composes, which happens after
        // the view is attached and therefore after onViewCreated has created the view model.
        mailViewBottomOverlay.setupMailViewBottomOverlay { onFabListener(it) }
        coordinatorLayout = view.findViewById(R.id.mail_view_coordinator)
        progressDialog = view.findViewById(R.id.progress_dialog_compose_view)
        recategorizationView = view.findViewById(R.id.recategorization_compose_view)

        initAttachmentRecyclerView()

        attachmentsButton?.setOnClickListener { onAttachmentsClipIconClicked() }
        setUpMailDetailsTouchListeners(view)
        // Does nothing until a mail is loaded, since the dialog needs the mail and account ids.
        showMailRfcHeadersView?.setOnClickListener {
            if (mailViewModel.currentMail != null) {
                val uiInfo: UserInteractionInfo = UserInteractionInfo(
                    componentPath = "header.rfc",
                    eventType = "tap",
                )
                mailViewModel.trackMailAction(
                    MailViewTrackerSections.MAILVIEW_CLICK_SHOW_RFC_HEADERS_TRACKING2,
                    tracking2Info = listOf(uiInfo),
                )
                val fragment: RfcHeaderDialogFragment =
                    RfcHeaderDialogFragment.newInstance(mailViewModel.getMailId(), mailViewModel.accountId)
                fragment.show(childFragmentManager, RFC_HEADER_FRAGMENT_TAG)
            }
        }
    }

    /**
     * Matches the clicked ImageVector against the icons used by the overlay; icons other than
     * reply and reply-all are ignored. Reply opens the composer first, then tracks with the mail
     * info when a mail is loaded.
     */
    private fun onFabListener(icon: ImageVector) {
        when (icon) {
            NovaIcons.Outlined.ReplyAll -> {
                moduleAdapter.startReplyAllMessage(requireActivity(), mailViewModel.getMailId())

                val uiInfo: UserInteractionInfo = UserInteractionInfo(
                    componentPath = "maildetail.icon.fab.replyall",
                    eventType = "tap",
                    userAction = "replyall",
                    userActionObject = "mail",
                )

                mailViewModel.trackMailAction(
                    MailViewTrackerSections.MAILVIEW_REPLY_ALL_FAB,
                    "",
                    listOfNotNull(uiInfo, mailViewModel.currentMail?.toMailMessageInfo()),
                )
            }
            NovaIcons.Outlined.Reply -> {
                moduleAdapter.startReplyMessage(requireActivity(), mailViewModel.getMailId())

                val uiInfo: UserInteractionInfo = UserInteractionInfo(
                    componentPath = "maildetail.icon.fab.reply",
                    eventType = "tap",
                    userAction = "reply",
                    userActionObject = "mail",
                )

                mailViewModel.trackMailAction(
                    MailViewTrackerSections.MAILVIEW_REPLY_FAB,
                    "",
                    listOfNotNull(uiInfo, mailViewModel.currentMail?.toMailMessageInfo()),
                )
            }
        }
    }

    /**
     * Rebuilds the bottom overlay (reply FAB and snackbar) of the page that shows the current
     * mail, once its mail is loaded; the pages of other mails keep theirs.
     */
    private fun initializeComposeBottomActionBar(mailId: Long, pageState: MailAndFolderType) {
        // Ignores updates for other pages' mail ids and updates without a loaded mail.
        if (mailId != mailViewModel.getMailId() || pageState.mail == null) return
        mailViewBottomOverlay.setupMailViewBottomOverlay { onFabListener(it) }
    }

    /**
     * Renders the FAB and snackbar from the view model's state flows; onSnackbarDisappear lets the
     * view model clear the shown snackbar.
     */
    private fun ComposeView.setupMailViewBottomOverlay(onClick: (ImageVector) -> Unit) {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            NovaTheme {
                val mailFabState by mailViewModel.mailFabState
                    .collectAsStateWithLifecycle()

                val snackbarState by mailViewModel.mailSnackbarState
                    .collectAsStateWithLifecycle()

                MailViewBottomOverlay(
                    state = mailFabState,
                    snackbarState = snackbarState,
                    onFabClick = onClick,
                    onSnackbarDisappear = { mailViewModel.onSnackbarDisappear() },
                )
            }
        }
    }

    /**
     * Both the "show details" text and the header area toggle details; the touch listener gets the
     * scroll view so header gestures can interact with scrolling.
     */
    private fun setUpMailDetailsTouchListeners(view: View) {
        val detailsTouchView = view.findViewById<View>(R.id.mail_details)
        showDetailsText!!.setOnClickListener { handleDetailsClick() }
        detailsTouchView.setOnClickListener { handleDetailsClick() }
        detailsTouchView.setOnTouchListener(MailDetailsOnTouchListener(requireContext(), scrollView!!))
    }

    private fun onAttachmentsClipIconClicked() {
        // Scrolls to the top of the attachment list inside the scroll view rather than opening
        // anything.
        scrollView!!.smoothScrollTo(0, attachmentRecyclerView!!.top)
        mailViewModel.trackMailAction(
            trackerSection = MailViewTrackerSections.ATTACHMENT_LIST,
            tracking2Info = listOf(
                UserInteractionInfo(
                    componentPath = "header.icon.clippy",
                    eventType = "tap",
                ),
            ),
        )
    }

    private fun initAttachmentRecyclerView() {
        // Called from initViews, so the divider decoration is added once per created view.
        attachmentRecyclerView!!.addItemDecoration(
            moduleAdapter.getAttachmentItemDecorator(
                context = requireContext(),
                dividerColor = R.color.general_grey_C_L45,
                leftPaddingResId = R.dimen.attachment_divider_padding_left,
                dividerHeightResId = R.dimen.attachment_divider_height,
            ),
        )
    }

    private fun setExternalContentDescriptionIcon(view: View) {
        val icon = AppCompatResources.getDrawable(
            view.context,
            R.drawable.ic_show_images,
        )
        // Places the icon at the start of the button at its intrinsic size.
        showExternalContentView!!.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    /**
     * Configures the web view for displaying a HTML message body: JavaScript disabled, zoom
     * support, text scaled to the font scale, and file and content access allowed.
     */
    private fun configureWebView() {
        webView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            // A color int of 0 is fully transparent, letting the fragment background show behind
            // the body.
            setBackgroundColor(0)
        }

        val webViewSettings = webView.settings
        val fontScale = resources.configuration.fontScale

        // make text bigger to represent default mail body
        val textBiggerWithDpZoom = webViewSettings.textZoom
            .times(DESIRED_FONT_SIZE)
            .div(UNSTYLED_FONT_SIZE)
            .times(fontScale)
            .toInt()

        webViewSettings.apply {
            // Mail bodies render without JavaScript; loadInboxAdBody switches it on only for ads.
            javaScriptEnabled = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            textZoom = textBiggerWithDpZoom
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            // Local and content URIs may load, while pages loaded from file URLs may not reach
            // other origins or other files.
            setAllowFileAccess(true)
            setAllowUniversalAccessFromFileURLs(false)
            setAllowFileAccessFromFileURLs(false)
            setAllowContentAccess(true)
        }

        // Long presses in the web view then reach onCreateContextMenu.
        registerForContextMenu(webView)

        // Dark or light rendering follows the current configuration until enableWebViewLightMode
        // forces light.
        moduleAdapter.getWebViewDayNightHandlerWrapper()
            .applyDayAndNightSettingFromConfiguration(getResources(), webView.settings)
    }

    fun setLoadExternalContent(shouldLoad: Boolean) {
        val settings = webView.settings
        // False blocks all network loads and automatic image loading; true allows both.
        settings.blockNetworkLoads = !shouldLoad
        settings.loadsImagesAutomatically = shouldLoad
    }

    private fun setUpWebViewTitleBar() {
        showExternalContentView!!.setOnClickListener {
            onShowExternalContentClicked(it)
        }
    }

    /**
     * The badge opens the sender's contact card (or offers to create one) as a plain
     * QuickContactBadge would.
     */
    private fun onContactPictureClicked(view: View) {
        contactPicture.onClick(view)
    }

    private fun onSealUrlReceived(sealUrl: String) {
        loadTrustedSeal(sealUrl)
    }

    private fun onSealUrlMissing() {
        trustedSealView.isVisible = false
    }

    /**
     * True only when the handler can force light mode and it has not already been forced on this
     * page.
     */
    fun allowForceLightModeMenuOption(): Boolean {
        return moduleAdapter.getWebViewDayNightHandlerWrapper().canForceLightMode(
            resources,
            webView.settings
        ) && !forceAppliedLightMode
    }

    /**
     * Order matters: the visibility flag is set before updateMailViewActivity, which checks it.
     * The last step suspends until the view model has a non-null current mail, then marks it read
     * and notifies the smart header.
     */
    suspend fun fragmentMadeVisible() {
        Timber.v("fragmentMadeVisible: For ${mailViewModel.currentMail}")

        fragmentVisible = true
        mailViewModel.setFragmentVisible(true)
        updateMailViewActivity()
        scheduleWebViewLoadingUrlIfMailBodyNotShown()
        maybeShowErrorSnackbar()
        mailDisplayedToUser(mailViewModel.currentMailFlow.filterNotNull().first())
    }

    fun triggerTrackMailViewExpose(): Boolean {
        // With one extra buffer slot and DROP_OLDEST, tryEmit never fails, so this always returns
        // true.
        return trackExposeFlow.tryEmit(Unit)
    }

    /**
     * Derives every toolbar and overflow flag from the folder type and ad status, then writes the
     * result to the shared top-bar state. isInOutboxOrSpam is true when the folder is neither
     * Outbox nor Spam. Example: a mail in Spam hides reply and the spam item and shows "not spam";
     * a mail in Outbox hides star, mark unread, move and print.
     */
    private fun swapTopAppBarActions(mail: Mail?, folderType: FolderType?, hasSmartInbox: Boolean) {
        if (mail == null) return
        val isOutbox = folderType == ImapFolder.Outbox
        val isSpam = folderType == ImapFolder.Spam

        val isUnknown = folderType == ImapFolder.Unknown
        val isSent = folderType == ImapFolder.Sent
        val isInboxAd = mailViewModel.isInboxAd
        val isInOutboxOrSpam = folderType != ImapFolder.Outbox && folderType != ImapFolder.Spam
        val isInSmartFolderOrInbox =
            ((folderType == ImapFolder.Inbox && hasSmartInbox) ||
                folderType is FolderType.SmartFolder)

        val isFavoriteIconVisible = !isInboxAd && !isOutbox
        val isReplyItemVisible = !isInboxAd && !isSpam
        val isForwardItemVisible = !isInboxAd
        val isResendItemVisible = !isInboxAd && isSent
        val isMarkAsUnreadItemVisible = !isInboxAd && !isOutbox
        val isMoveItemVisible = !isInboxAd && !isOutbox
        val isSpamItemVisible = !isInboxAd &&
            isInOutboxOrSpam &&
            mailViewModel.isSpamFolderAvailable()
        val isNoSpamItemVisible = !isInboxAd && (isUnknown || isSpam)
        val isUnsubscribeItemVisible = mailViewModel.isUnsubscribeableNewsletter()
        val isForceLightBgItemVisible = allowForceLightModeMenuOption()
        val isPrintMailItemVisible = !isInboxAd && !isOutbox
        val isRecategorizeItemVisible = !isInboxAd && isInSmartFolderOrInbox

        // The top bar is shared by all pages, so the last writer wins; the RESUMED collector makes
        // that the page in front.
        activityViewModel.topAppBarState.value = TopAppBarState(
            actions = setupTopAppBarActions(
                mail = mail,
                isFavoriteIconVisible = isFavoriteIconVisible,
                isReplyItemVisible = isReplyItemVisible,
                isForwardItemVisible = isForwardItemVisible,
                isResendItemVisible = isResendItemVisible,
                isMarkAsUnreadItemVisible = isMarkAsUnreadItemVisible,
                isMoveItemVisible = isMoveItemVisible,
                isUnsubscribeItemVisible = isUnsubscribeItemVisible,
                isSpamItemVisible = isSpamItemVisible,
                isNoSpamItemVisible = isNoSpamItemVisible,
                isForceLightBgItemVisible = isForceLightBgItemVisible,
                isPrintMailItemVisible = isPrintMailItemVisible,
                isRecategorizeItemVisible = isRecategorizeItemVisible
            ),
        )
    }

    private fun setupTopAppBarActions(
        mail: Mail,
        isFavoriteIconVisible: Boolean,
        isReplyItemVisible: Boolean,
        isForwardItemVisible: Boolean,
        isResendItemVisible: Boolean,
        isMarkAsUnreadItemVisible: Boolean,
        isMoveItemVisible: Boolean,
        isUnsubscribeItemVisible: Boolean,
        isSpamItemVisible: Boolean,
        isNoSpamItemVisible: Boolean,
        isForceLightBgItemVisible: Boolean,
        isPrintMailItemVisible: Boolean,
        isRecategorizeItemVisible: Boolean
    ): List<TopAppBarAction> = buildList {
        // Delete and the overflow button are always present; the star is inserted between them
        // only when allowed, filled and tinted when the mail is starred.
        add(
            TopAppBarAction(
                event = TopAppBarEvent.Delete(mail.id),
                vector = NovaIcons.Outlined.Delete,
                contentDescription = StringValue.of(R.string.delete_action),
            )
        )
        if (isFavoriteIconVisible) {
            add(
                TopAppBarAction(
                    event = TopAppBarEvent.Star(mail.id),
                    vector = if (mail.isStarred) {
                        NovaIcons.Filled.Star
                    } else {
                        NovaIcons.Outlined.outlinedStar
                    },
                    contentDescription = StringValue.of(R.string.star_action),
                    tint = if (mail.isStarred) {
                        TopAppBarActionTint.Starred
                    } else {
                        TopAppBarActionTint.Default
                    }
                )
            )
        }
        add(
            TopAppBarAction(
                event = TopAppBarEvent.Overflow(mail.id),
                vector = NovaIcons.Outlined.DotsVertical,
                contentDescription = StringValue.of(R.string.nav_ic_overflow_description),
                overflowMenuItems = setupTopAppBarOverflowMenu(
                    mail = mail,
                    isReplyItemVisible = isReplyItemVisible,
                    isForwardItemVisible = isForwardItemVisible,
                    isResendItemVisible = isResendItemVisible,
                    isMarkAsUnreadItemVisible = isMarkAsUnreadItemVisible,
                    isMoveItemVisible = isMoveItemVisible,
                    isUnsubscribeItemVisible = isUnsubscribeItemVisible,
                    isSpamItemVisible = isSpamItemVisible,
                    isNoSpamItemVisible = isNoSpamItemVisible,
                    isForceLightBgItemVisible = isForceLightBgItemVisible,
                    isPrintMailItemVisible = isPrintMailItemVisible,
                    isRecategorizeItemVisible = isRecategorizeItemVisible
                )
            )
        )
    }

    private fun setupTopAppBarOverflowMenu(
        mail: Mail,
        isReplyItemVisible: Boolean,
        isForwardItemVisible: Boolean,
        isResendItemVisible: Boolean,
        isMarkAsUnreadItemVisible: Boolean,
        isMoveItemVisible: Boolean,
        isUnsubscribeItemVisible: Boolean,
        isSpamItemVisible: Boolean,
        isNoSpamItemVisible: Boolean,
        isForceLightBgItemVisible: Boolean,
        isPrintMailItemVisible: Boolean,
        isRecategorizeItemVisible: Boolean
    ): List<TopAppBarMenuItem> = buildList {
        // Menu order follows the checks below. Spam and "not spam" are exclusive, and spam wins
        // when both flags are true.
        if (isReplyItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Reply(mail.id),
                    text = StringValue.of(R.string.reply_action),
                )
            )
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.ReplyAll(mail.id),
                    text = StringValue.of(R.string.reply_all_action),
                )
            )
        }
        if (isForwardItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Forward(mail.id),
                    text = StringValue.of(R.string.forward_action),
                )
            )
        }
        if (isResendItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Resend(mail.id),
                    text = StringValue.of(R.string.resend_action),
                )
            )
        }
        if (isMarkAsUnreadItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.MarkAsUnread(mail.id),
                    text = StringValue.of(R.string.mark_as_unread_action),
                )
            )
        }
        if (isMoveItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Move(mail.id),
                    text = StringValue.of(R.string.move_action),
                )
            )
        }

        if (isUnsubscribeItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Unsubscribe(mail.id),
                    text = StringValue.of(R.string.mail_view_unsubscribe_dialog_unsubscribe_action)
                )
            )
        }

        if (isSpamItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Spam(mail.id, ImapFolder.Undefined),
                    text = StringValue.of(R.string.spam_action),
                )
            )
        } else if (isNoSpamItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Spam(mail.id, ImapFolder.Spam),
                    text = StringValue.of(R.string.nospam_action),
                )
            )
        }

        if (isForceLightBgItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.ForceLightBackground(mail.id),
                    text = StringValue.of(R.string.mail_view_menu_view_in_light_mode),
                )
            )
        }
        if (isPrintMailItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Print(mail.id),
                    text = StringValue.of(R.string.print_mail_action),
                )
            )
        }
        if (isRecategorizeItemVisible) {
            add(
                TopAppBarMenuItem(
                    event = TopAppBarEvent.Recategorize(mail.id),
                    text = StringValue.of(R.string.change_category)
                )
            )
        }
    }

    suspend fun trackMailViewExpose() {
        // Mails opened from search are tagged with the kind of search that was used
        val contextData = when (mailViewModel.folderOfOrigin) {
            OpenedFrom.SEARCH -> {
                if (moduleAdapter.isFullTextSearchFeatureEnabled(mailViewModel.accountId)) {
                    "source=FTS"
                } else {
                    "source=search"
                }
            }
            else -> ""
        }
        // Suspends until the view model holds a non-null current mail.
        val mail = mailViewModel.currentMailFlow.filterNotNull().first()
        val messageInfo = mail.toMailMessageInfo()
        mailViewModel.trackMailAction(
            MailViewTrackerSections.MAILVIEW_PI_EXPOSE,
            contextData,
            listOf(messageInfo)
        )
    }

    private fun enableWebViewLightMode() {
        // Setting the flag first keeps the menu option hidden once light mode is forced.
        forceAppliedLightMode = true
        moduleAdapter.getWebViewDayNightHandlerWrapper().forceLightMode(webView.settings)
    }

    private fun onShowExternalContentClicked(view: View) {
        // Records the choice for this mail, reloads so the blocked content loads, hides the button
        // and starts the inline attachment download.
        mailViewModel.setLoadExternalContentForMail()
        webView.reload()
        showExternalContentView!!.visibility = View.GONE
        mailViewModel.triggerInlineAttachmentDownload()

        mailViewModel.trackMailAction(
            trackerSection = MailViewTrackerSections.MAILVIEW_SHOW_EXTERNAL_CONTENT,
            tracking2Info = listOfNotNull(
                UserInteractionInfo(
                    componentPath = "header.load-external-content",
                    eventType = "tap"
                ),
                mailViewModel.currentMail?.toMailMessageInfo()
            )
        )
    }

    private fun deleteMail() {
        // With confirmation enabled, the dialog calls directlyDeleteSelectedMails on confirm;
        // adding it to the back stack lets Back dismiss it.
        if (confirmDeletePreferences.showDeleteConfirmation) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            val dialog = ConfirmDeleteMessageDialogFragment.newInstance(
                isDraft = false,
                requireContext()
            )
            fragmentTransaction.addToBackStack(null)
            dialog.show(fragmentTransaction, "ConfirmDeleteMessageDialogFragment")
        } else {
            directlyDeleteSelectedMails()
        }
    }

    /**
     * Callback for messages delete confirmation dialog.
     */
    override fun directlyDeleteSelectedMails() {
        // Endless ads take their own delete path and return early without the toast; everything
        // else is deleted through the view model, confirmed with a one-item toast and closes the
        // activity.
        lifecycleScope.launch {
            if (mailViewModel.isInboxAd) {
                val inboxAdViewItem: InboxAdViewItem? = mailViewModel.inboxAdLiveData.getValue()
                if (inboxAdViewItem != null && inboxAdViewItem.isEndlessAd) {
                    mailViewModel.handleDeleteEndlessAd(inboxAdViewItem)
                    requireActivity().finish()
                    return@launch
                }
            }
            mailViewModel.deleteMail()
            val message = resources.getQuantityString(com.meltarix.portal.mail.maillist.R.plurals.messages_deleted_toast, 1)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            requireActivity().finish()
        }
    }

    protected fun displayMail(mail: MailViewItem) {
        // Any smart header type starts the teaser; newsletter mails also get the header ad for
        // their sender.
        if (mail.smartHeaderType !== SmartHeaderType.NONE) {
            initSmartInboxView(mail)
        }
        if (mail.smartHeaderType === SmartHeaderType.NEWSLETTER) {
            onSmartHeaderAd(mail.mailSenderId)
        }
        initMail(mail)
        initMailAttachments(mail)
    }

    /**
     * Fills the header once; optional rows (reply-to, cc, bcc, to) and the priority icon are made
     * visible only when their values are present, and nothing here hides them again.
     */
    private fun initMail(mail: MailViewItem) {
        if (!isInitialized) {
            isInitialized = true

            senderTextView.text = mail.sender
            labelTimestamp.text = mail.formattedDate
            labelSubject.text = mail.subject
            setContactClick(mail.from)
            fromView.text = mail.from

            mail.replyTo.ifPresent { replyTo: String? ->
                replyToViewGroup.setVisibility(View.VISIBLE)
                replyToView.text = replyTo
            }

            mail.cc.ifPresent { cc: String? ->
                ccViewGroup.setVisibility(View.VISIBLE)
                ccView.text = cc
            }

            mail.bcc.ifPresent { bcc: String? ->
                bccViewGroup.setVisibility(View.VISIBLE)
                bccView.text = bcc
            }

            mail.to.ifPresent { to: String? ->
                toViewGroup.setVisibility(View.VISIBLE)
                toView.text = to
            }

            mail.priorityIcon.ifPresent { icon: Int? ->
                priorityIcon.setImageResource(icon!!)
                priorityIcon.setVisibility(View.VISIBLE)
            }

            if (fragmentVisible) {
                val isFromNewsletterSender = mail.smartHeaderType === SmartHeaderType.NEWSLETTER

                // The unsubscribable flag needs both a newsletter header and a non-empty
                // unsubscribe URI.
                activityCallback.onMailLoaded(
                    mail.hasAttachment,
                    mail.mailId,
                    mail.accountId,
                    false, "",
                    isFromNewsletterSender && !StringUtils.isEmpty(mail.newsletterUnsubscribeUri)
                )
            }

            updateContactBadge(mail)
            initTrustedMailFields(mail)
            if (mail.isEncrypted) {
                pgpIconView.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for REQUEST_CODE_CLOUD_UPLOAD are handled; other result codes are ignored.
        // The error branch requires result data, which provides the message.
        if (requestCode == REQUEST_CODE_CLOUD_UPLOAD) {
            when (resultCode) {
                RESULT_OK -> {
                    showSnackbar(StringValue.of(R.string.tus_upload_ok), SnackbarDuration.Short)
                }
                RESULT_ERROR -> {
                    val errorMessage = moduleAdapter.getCloudErrorMessage(data!!)

                    Toast.makeText(context, getString(errorMessage), Toast.LENGTH_LONG).show()
                    Timber.e("Error while uploading attachment to cloud")
                }
            }
        }
    }
    /**
     * Opens the badge's contact action only when some app can show or create a contact; otherwise
     * a short snackbar reports that no app was found.
     */
    private fun onContactPictureClick(fragment: MailViewFragment, view: View?) {
        if (fragment.moduleAdapter.canHandleShowOrCreateContact(fragment.requireContext())) {
            fragment.contactPicture.onClick(view)
        } else {
            fragment.showSnackbar(StringValue.of(R.string.no_application_found), SnackbarDuration.Short)
        }
    }

    private fun setContactClick(senderAddress: String?) {
        // The bundle from contacts supplies the email to look up and the extras for creating a new
        // contact; lazy lookup defers the query until the badge is tapped.
        val contactBundle = contacts.createNewContactBundle(senderAddress)
        contactPicture.assignContactFromEmail(contactBundle.getString("email"), true, contactBundle)
    }

    protected fun displayBody(mailBodyItem: MailBodyItem) {
        // Ads are skipped here because their body is loaded by URL in loadInboxAdBody.
        if (!mailViewModel.isInboxAd) {
            val currentMail = mailViewModel.currentMail
            Timber.d("Displaying mail body for id: %s, isBodyPresent: %s, isBodyReady: %s, isLoading: %s, isEmpty: %s, isError: %s"
                , currentMail?.id
                , mailBodyItem.isBodyPresent()
                , mailBodyItem.isBodyReady()
                , mailBodyItem.isLoading()
                , mailBodyItem.isEmpty()
                , mailBodyItem.isError())

            // The empty-body text and the web view swap visibility on whether a body is present.
            txtMailEmptyText.setVisibility(if (mailBodyItem.isBodyPresent()) View.GONE else View.VISIBLE)
            webView.setVisibility(if (mailBodyItem.isBodyPresent()) View.VISIBLE else View.GONE)

            mailBodyItem.getTextBody()
                .ifPresent { textBody: String? ->
                    Timber.d("Displaying text body for id: %s", mailViewModel.currentMail?.id)
                    // An empty text body is not loaded, so the web view keeps its previous
                    // content.
                    if (!StringUtils.isEmpty(textBody)) {
                        webView.loadDataWithBaseURL("http://", textBody!!, "text/html", "utf-8", null)
                    }
                }

            // When mailBodyShown is set, a body URI is loaded after the text body and replaces it.
            if (mailBodyShown) {
                // new content loaded
                loadWebViewUrl(mailBodyItem)
            }
        }
    }

    fun reloadAd(): Boolean {
        // Re-adds the header ad if missing; the ad body reloads only when the body was shown, this
        // page is an ad and the ad item exists. The return value tells whether the body reloaded.
        mailViewModel.currentMail?.mailSenderId?.let { onSmartHeaderAd(it) }

        val reloaded = mailBodyShown && mailViewModel.isInboxAd && mailViewModel.inboxAdLiveData.getValue() != null
        if (reloaded) {
            loadInboxAdBody(mailViewModel.inboxAdLiveData.getValue()!!)
        }
        return reloaded
    }

    /**
     * The ad observer reloads only when the body URL differs from the web view's current URL, so
     * repeated emissions of the same ad do not reload. The mail body observer is registered only
     * the first time, guarded by mailBodyShown.
     */
    fun scheduleWebViewLoadingUrlIfMailBodyNotShown() {
        // first loading for the ad
        mailViewModel.inboxAdLiveData.observe(
            getViewLifecycleOwner()
        ) { inboxAdViewItem: InboxAdViewItem ->
            if (webView.getUrl() != inboxAdViewItem.bodyUrl) {
                loadInboxAdBody(inboxAdViewItem)
            }
        }

        if (!mailBodyShown) {
            mailBodyShown = true
            mailViewModel.mailBodyItem.observe(viewLifecycleOwner) { mail: MailBodyItem ->
                loadWebViewUrl(
                    mail
                )
            }
        }
    }

    private fun maybeShowErrorSnackbar() {
        // For mails, a pending message is re-shown through the view model; for ads, a missing
        // network connection shows the no-connection snackbar.
        if (!mailViewModel.isInboxAd && mailViewModel.messageLiveData.getValue() != null) {
            mailViewModel.showLastError()
        } else if (mailViewModel.isInboxAd && !mailViewModel.hasActiveNetworkConnection()) {
            showLongSnackBar(com.meltarix.portal.mail.maillist.R.string.toast_no_connection)
        }
    }

    private fun loadWebViewUrl(mail: MailBodyItem) {
        // Loads the body only when the item carries a URI; otherwise the web view keeps what
        // displayBody put there.
        mail.getBodyUri().ifPresent { htmlBodyUri: String? ->
            Timber.d("html body uri $htmlBodyUri ")
            webView.loadUrl(htmlBodyUri!!)
        }
    }

    private fun initSmartInboxView(mailViewItem: MailViewItem) {
        // If a header fragment for this mail uid is already attached, nothing happens; otherwise
        // the view model is asked to show the teaser with the account's uuid, which is null when
        // the account is unknown.
        val tag = getSmartViewFragmentTag(mailViewItem.mailUid)
        val preferencesFragment = childFragmentManager.findFragmentByTag(tag)

        if (preferencesFragment != null) {
            // When Fragment already exists we do not have to create it again.
            return
        }

        val account = preferences!!.getAccount(mailViewItem.accountId)
        val smartInboxUuid = account?.uuid
        mailViewModel.showSmartInboxTeaser(smartInboxUuid, mailViewItem)
    }

    private fun onSmartHeaderAd(mailSenderId: String?) {
        // The fragment tag is built from the sender id, so one header ad is added per sender; the
        // adapter may return null, in which case nothing is added. Committing now allowing state
        // loss makes it appear immediately even after state was saved.
        mailSenderId?.let {
            val tag = getSmartHeaderAdFragmentTag(it)
            val fragment = childFragmentManager.findFragmentByTag(tag)

            if (fragment != null) {
                return
            }

            val smartHeaderAdFragment = moduleAdapter.createSmartHeaderAdFragment(it) ?: return

            childFragmentManager.beginTransaction()
                .replace(R.id.smart_header_ad_container, smartHeaderAdFragment, tag)
                .commitNowAllowingStateLoss()
        }
    }

    private suspend fun onSmartHeaderCollector(smartHeaderFragmentData: SmartHeaderFragmentData) {
        // Skipped when no folder is known or the adapter returns no fragment. The header replaces
        // any previous one in the container under the mail uid's tag, which initSmartInboxView and
        // mailDisplayedToUser look up.
        val smartInboxHeaderFragment = moduleAdapter.createSmartInboxHeaderFragment(smartHeaderFragmentData, folder ?: return) ?: return

        val tag = getSmartViewFragmentTag(smartHeaderFragmentData.mailViewItem.mailUid)
        childFragmentManager.beginTransaction()
            .replace(R.id.smart_inbox_view, smartInboxHeaderFragment, tag)
            .commitNowAllowingStateLoss()

        // Retries the visibility notice that mailDisplayedToUser could not deliver while the
        // fragment was still missing.
        if (!onSmartHeaderVisibleHandled && smartInboxHeaderFragment is SmartInboxViewTrackingCallback) {
            onSmartHeaderVisibleHandled = smartInboxHeaderFragment.onPageVisible()
        }
    }

    internal suspend fun onCurrentMailFlow(currentMail: Mail?) {
        // Delayed so the loading-failed state only shows if no mail arrived in the meantime
        fragmentRootView?.postDelayed(
            {
                // The check runs 500 ms later and also consults the view model, so a null emission
                // followed by a mail within that time leaves the error view hidden and the header
                // visible.
                val isCurrentMailNull = currentMail == null && mailViewModel.currentMail == null
                binding!!.mailViewLoadingFailedContainer.isVisible = isCurrentMailNull
                binding!!.layMessageHeader.mailDetails.isVisible = !isCurrentMailNull
                if (isCurrentMailNull) {
                    binding!!.mailViewLoadingFailed.setEmptyViewData(
                        EmptyViewData(
                            R.raw.empty_state_mailbody,
                            R.string.mail_view_loading_failed_title,
                            R.string.mail_view_loading_failed_text,
                            "",
                        ),
                        false,
                    )
                }
            },
            500,
        )
        // Only the page the host reports as selected is made visible; that call suspends until a
        // current mail exists.
        if (currentMail != null && activityCallback.isMailSelected(currentMail)) {
            fragmentMadeVisible()
        }
    }

    private fun showDispositionNotification(show: Boolean) {
        // The tag check keeps a second confirmation dialog from being added while one is showing.
        if (show && childFragmentManager.findFragmentByTag(ASK_DISPOSITION_DIALOG_TAG) == null) {
            childFragmentManager.beginTransaction()
                .add(moduleAdapter.createAskToSendDispositionConfirmationDialogFragment(requireContext()), ASK_DISPOSITION_DIALOG_TAG)
                .commitAllowingStateLoss()
        }
    }

    private fun showDispositionNotificationHandled(isReadReceiptSent: Boolean) {
        if (isReadReceiptSent) {
            showSnackbar(StringValue.of(R.string.read_receipt_send_snackbar_text), SnackbarDuration.Short)
        }
    }

    override fun onDenyDispositionNotification() {
        mailViewModel.denyDispositionNotification()
    }

    override fun onSendDispositionNotification() {
        mailViewModel.sendDispositionNotification()
    }

    private fun initMailAttachments(mail: MailViewItem) {
        // Both the flag and a positive count are required; hasAttachment true with a count of 0
        // hides the button.
        if (mail.hasAttachment && mail.attachmentCount > 0) {
            attachmentsButton!!.isVisible = true
            attachmentsButton!!.text = mail.attachmentCount.toString()
        } else {
            attachmentsButton!!.isVisible = false
        }
    }

    private fun initTrustedMailFields(mail: MailViewItem) {
        val trustedConfiguration = mail.trustedConfiguration
        // A seal to show must come with a URL; the !! makes a missing URL throw.
        if (trustedConfiguration.shouldShowTrustedSeal) {
            loadTrustedSeal(trustedConfiguration.trustedSealUrl!!)
        }
        senderTextView!!.text = mail.sender
    }

    private fun loadTrustedSeal(trustedSealURL: String) {
        // The view is shown before loading and hidden again if loading fails; returning false from
        // both callbacks leaves Glide's own target handling in place. The URL is decoded before
        // loading.
        trustedSealView!!.isVisible = true
        Glide.with(this)
            .load(Uri.decode(trustedSealURL))
            .placeholder(android.R.color.transparent)
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        trustedSealView!!.isVisible = false
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        return false
                    }
                },
            )
            .into(trustedSealView!!)
    }

    /**
     * Shows the seal without a failure listener, scaled to fit and without a crossfade.
     */
    private fun showTrustedSeal(trustedSealURL: String) {
        trustedSealView!!.isVisible = true
        Glide.with(this)
            .load(Uri.decode(trustedSealURL))
            .fitCenter()
            .dontAnimate()
            .into(trustedSealView!!)
    }

    private fun hideTrustedSeal() {
        trustedSealView!!.isVisible = false
    }

    private fun loadInboxAdBody(inboxAdViewItem: InboxAdViewItem) {
        // Ads need JavaScript, so it is turned on here; the read is tracked by the ad's uuid
        // before the body URL is loaded.
        viewLifecycleOwner.lifecycleScope.launch {
            moduleAdapter.registerGoogleAdsWebView(webView)
            webView.isVisible = true
            webView.settings.javaScriptEnabled = true
            Timber.d("AdTrackingAndLoading: loadUrl ${inboxAdViewItem.bodyUrl}")
            mailViewModel.trackInboxAdRead(inboxAdViewItem.uuid)
            webView.loadUrl(inboxAdViewItem.bodyUrl)
        }
    }

    private fun printMail(activityContext: Context) {
        // Prints the header as currently displayed, taken from the text views rather than from the
        // mail model.
        mailViewModel.printMail(
            labelSubject!!.text.toString(),
            fromView!!.text.toString(),
            toView!!.text.toString(),
            labelTimestamp!!.text.toString(),
            activityContext,
        )
    }

    private fun askForUnsubscribeConsent(hasSpamButton: Boolean) {
        // hasSpamButton is true when reached from the spam action, so the dialog can offer marking
        // as spam instead.
        moduleAdapter.createUnsubscribeConsentDialogFragment(mailViewModel.accountId, mailViewModel.getMailId(), hasSpamButton)
            .show(childFragmentManager, "UNSUBSCRIBE_CONSENT_DIALOG")
    }

    override fun unsubscribeFromNewsletter() {
        mailViewModel.unsubscribeFromNewsletter()
    }

    override fun markAsSpamAnyway() {
        // Called by the consent dialog when the user chooses spam instead of unsubscribing; moves
        // the mail, shows a one-item toast and closes the screen.
        mailViewModel.markAsSpam()
        Toast.makeText(context, resources.getQuantityString(MailListR.plurals.messages_moved_toast, 1), Toast.LENGTH_SHORT).show()
        requireActivity().finish()
    }

    private fun openUnsubscribeChromeTab(unsubscribeUri: String) {
        // Opens the unsubscribe URI in a custom tab provided by the module adapter.
        moduleAdapter.provideCustomTabsLauncher().launch(unsubscribeUri, requireActivity())
    }

    private fun moveMail() {
        // Passes the current folder id along with the account; the dialog reports the choice
        // through onFolderChosen.
        ChooseFolderDialogFragment.newInstance(mailViewModel.accountId, mailViewModel.getFolderId()).show(
            childFragmentManager,
            "ChooseFolderDialogFragment",
        )
    }

    override fun onFolderChosen(targetFolderId: Long) {
        mailViewModel.moveMail(targetFolderId)
        Toast.makeText(context, resources.getQuantityString(MailListR.plurals.messages_moved_toast, 1), Toast.LENGTH_SHORT).show()
        requireActivity().finish()
    }

    private fun updateMailViewActivity() {
        // Only the visible page reports. If both a mail and an ad item are present, both are
        // reported and the ad's report comes last.
        if (fragmentVisible) {
            mailViewModel.mailLiveData.value?.let { mailViewItem ->
                val isNewsletter = mailViewItem.smartHeaderType === SmartHeaderType.NEWSLETTER
                activityCallback.onMailLoaded(
                    mailViewItem.hasAttachment,
                    mailViewItem.mailId,
                    mailViewItem.accountId,
                    false,
                    "",
                    isNewsletter && !StringUtils.isEmpty(mailViewItem.newsletterUnsubscribeUri),
                )
            }

            mailViewModel.inboxAdLiveData.value?.let {
                activityCallback.onMailLoaded(
                    it.hasAttachment,
                    it.mailId,
                    mailViewModel.accountId,
                    true,
                    it.type,
                    false,
                )
            }
        }
    }

    private fun mailDisplayedToUser(mail: Mail) {
        // Marks the mail read, then tells its smart header fragment it is visible; a missing
        // fragment leaves onSmartHeaderVisibleHandled false so onSmartHeaderCollector retries.
        mailViewModel.markMailAsRead(mail)

        val tag = getSmartViewFragmentTag(mail.uid)
        val smartInboxFragment = childFragmentManager.findFragmentByTag(tag)
        onSmartHeaderVisibleHandled = (smartInboxFragment is SmartInboxViewTrackingCallback) && smartInboxFragment.onPageVisible()
    }

    fun mailScrolledAway() {
        // Counterpart of fragmentMadeVisible for the view model and the smart header fragment; it
        // does not clear fragmentVisible.
        mailViewModel.setFragmentVisible(false)

        mailViewModel.currentMail?.let { mail ->
            val tag = getSmartViewFragmentTag(mail.uid)
            val smartInboxFragment = childFragmentManager.findFragmentByTag(tag)
            if (smartInboxFragment is SmartInboxViewTrackingCallback) {
                smartInboxFragment.onPageInvisible()
            }
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val hitTestResult = webView.hitTestResult
        val hitResultExtra = hitTestResult.extra
        if (!hitResultExtra.isNullOrEmpty()) {
            if (hitTestResult.type == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                val inflater = requireActivity().menuInflater
                inflater.inflate(R.menu.message_webview_context_menu, menu)
                if (mailViewWebHelper.isFileUri(hitResultExtra)) {
                    menu.findItem(R.id.item_open_in_browser).isVisible = false
                }
                menu.setHeaderTitle(mailViewWebHelper.sanitizeHitResultUri(hitResultExtra))
                menu.findItem(R.id.item_open_in_browser).setOnMenuItemClickListener(this)
                menu.findItem(R.id.item_copy_url).setOnMenuItemClickListener(this)
                menu.findItem(R.id.item_share_link).setOnMenuItemClickListener(this)
            } else if (hitTestResult.type == WebView.HitTestResult.EMAIL_TYPE) {
                val inflater = requireActivity().menuInflater
                inflater.inflate(R.menu.message_webview_email_context_menu, menu)
                menu.setHeaderTitle(hitResultExtra)
                menu.findItem(R.id.item_copy_mail).setOnMenuItemClickListener(this)
                menu.findItem(R.id.item_send_mail).setOnMenuItemClickListener(this)
            } else if (hitTestResult.type == WebView.HitTestResult.PHONE_TYPE) {
                val inflater = requireActivity().menuInflater
                inflater.inflate(R.menu.message_webview_tel_context_menu, menu)
                menu.setHeaderTitle(hitResultExtra)
                menu.findItem(R.id.item_copy_tel).setOnMenuItemClickListener(this)
                menu.findItem(R.id.item_call).setOnMenuItemClickListener(this)
                menu.findItem(R.id.item_add_contact).setOnMenuItemClickListener(this)
                menu.findItem(R.id.item_send_message).setOnMenuItemClickListener(this)
            } else if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE && hitResultExtra.startsWith("content://")) {
                val inflater = requireActivity().menuInflater
                inflater.inflate(R.menu.message_webview_inline_image_menu, menu)
                menu.findItem(R.id.item_open_inline_image_in_preview).setOnMenuItemClickListener(this)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The hit test is read again at click time, and the click is always reported as consumed,
        // even when the extra is empty and nothing runs.
        val hitResultExtra = webView.hitTestResult.extra
        if (hitResultExtra != null && !TextUtils.isEmpty(hitResultExtra)) {
            executeLongPressAction(item, hitResultExtra)
        }
        return true
    }

    private fun openAttachmentGalleryForInlineImage(contentUri: Uri) {
        val context = requireContext()
        startActivity(
            moduleAdapter.getAttachmentGalleryForInlineImageIntent(
                context,
                mailViewModel.getMailId(),
                mailViewModel.accountId,
                contentUri.lastPathSegment
            )
        )
    }

    private fun openExtraInBrowser(hitResultExtra: String) {
        // Shows an error snackbar when the helper reports that the URL could not be opened.
        if (!mailViewWebHelper.openNonTargetUrl(hitResultExtra)) {
            showLongSnackBar(R.string.error_open_file_uri)
        }
    }

    private fun copyExtraToClipboard(hitResultExtra: String) {
        // Copies the sanitized form of the extra, the same text used as the menu header and for
        // sharing.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            "mail_clip_data",
            mailViewWebHelper.sanitizeHitResultUri(hitResultExtra)
        )
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    override fun onLabelClicked(folder: Folder) {
        // Requires a loaded mail. The chosen folder is set as the activity result, then the parent
        // list is opened on it: navigateUpTo when the current task can be reused, otherwise a
        // fresh back stack via TaskStackBuilder.
        val accountId = mailViewModel.currentMail!!.accountId
        putAsActivityResult(MailViewActivityResult(accountId, folder), activity)
        // Go back to the parent mail list, opened on the chosen folder
        val startIntent = createParentActivityIntent(folder, accountId)!!
        if (!requireActivity().shouldUpRecreateTask(startIntent) && !requireActivity().isTaskRoot) {
            requireActivity().navigateUpTo(startIntent)
        } else {
            TaskStackBuilder.create(requireActivity())
                .addNextIntentWithParentStack(startIntent)
                .startActivities()
        }
    }

    private fun createParentActivityIntent(folder: Folder, accountId: Long): Intent? {
        // Returns null when the activity declares no parent; onLabelClicked's !! then throws.
        val upIntent = requireActivity().parentActivityIntent
        if (upIntent != null) {
            upIntent.putExtra("MailListFragment.AccountId", accountId)
            upIntent.putExtra("MailListFragment.Folder", folder)
            upIntent.action = Intent.ACTION_VIEW
            upIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return upIntent
        }
        return null
    }

    internal fun onItemClicked(attachmentId: Long, accountId: Long, mailId: Long) {
        val context = requireContext()
        startActivity(
            moduleAdapter.getAttachmentGalleryForInlineImageIntent(
                context,
                mailId,
                accountId,
                attachmentId
            )
        )
    }

    internal fun onSaveToFileClicked(attachmentId: Long, position: Int) {
        // checkPermissionWriteStorage is true only below Android Q without the write permission;
        // then the request is remembered and permission asked. Example: API 28 without the grant
        // stores the pending details; API 29 saves directly.
        if (checkPermissionWriteStorage()) {
            mailViewModel.pendingAttachmentDetails =
                PendingAttachmentDetail(attachmentId, position)
            requestWriteStoragePermission()
        } else {
            mailViewModel.saveAttachmentOnDevice(
                attachmentId,
                position
            )
        }
    }

    private fun checkPermissionWriteStorage() =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED

    private fun requestWriteStoragePermission() {
        // When a rationale is due, the snackbar's OK action sends the request; request code 1 is
        // what onRequestPermissionsResult checks.
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showStoragePermissionRequestSnackbar()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }

    private fun showStoragePermissionRequestSnackbar() {
        showSnackbar(
            StringValue.of(R.string.mailview_store_attachment_permission_rational),
            SnackbarDuration.Short,
            SnackbarUiAction(StringValue.of(android.R.string.ok)) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first result counts, and an empty result array is not treated as denied.
        // Otherwise a stored pending save is retried, and onSaveToFileClicked re-checks the
        // permission before saving.
        val permissionsDenied = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED
        if (requestCode == 1) {
            if (permissionsDenied) {
                handlePermissionDenied()
            } else if (mailViewModel.pendingAttachmentDetails != null && mailViewModel.pendingAttachmentDetails!!.attachmentId >= 0) {
                //Fire saving attachment only if corresponding user action occurred before
                onSaveToFileClicked(
                    mailViewModel.pendingAttachmentDetails!!.attachmentId,
                    mailViewModel.pendingAttachmentDetails!!.position
                )
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onSaveToCloudClicked(
        attachmentId: Long,
        attachmentUri: String?,
        attachmentName: String?,
        temporaryUri: String?,
        position: Int
    ) {
        // Tracks first, then forwards; the URI, name and temporary URI must be non-null here, and
        // the position is not used.
        trackTapSaveToCloud(attachmentId)
        mailViewModel.onSaveToCloudClicked(attachmentId, attachmentUri!!, attachmentName!!, temporaryUri!!)
    }

    internal fun handleSaveAttachmentToFileStatus(attachmentStatusAndPosition: AttachmentStatusAndPosition?): Unit? {
        attachmentStatusAndPosition ?: return null
        // Maps the save status to the list item's icon state.
        val state = when (attachmentStatusAndPosition.statusWrapper.attachmentSaveStatus) {
            AttachmentSaveStatus.IN_PROGRESS -> MailViewSaveToFileIconState.DOWNLOADING
            AttachmentSaveStatus.SUCCESS -> MailViewSaveToFileIconState.SUCCESS
            AttachmentSaveStatus.FAILURE -> MailViewSaveToFileIconState.ERROR
        }
        // Builds the adapter on demand when a status arrives before the list; this requires the
        // attachment list to be loaded.
        if (attachmentsAdapterWrapper == null) {
            val attachmentsList = mailViewModel.attachmentsLiveData.value
            setupAttachmentRecyclerView(attachmentsList!!)
        }
        attachmentsAdapterWrapper!!.updateItem(attachmentStatusAndPosition.position, state)
        val stringResourceId = attachmentStatusAndPosition.statusWrapper.stringResourceId
        val filename = attachmentStatusAndPosition.statusWrapper.filename
        // A snackbar appears only with a real message id (not -1) and a non-empty file name; its
        // action opens the saved file's folder when a path is known.
        if (stringResourceId != -1 && !StringUtils.isEmpty(filename)) {
            val message = getString(stringResourceId, filename)
            val filepath = attachmentStatusAndPosition.statusWrapper.filepath
            showSnackbar(
                StringValue.of(message),
                SnackbarDuration.Long,
                SnackbarUiAction(StringValue.of(R.string.snackbar_action_attachment_downloaded)) {
                    filepath?.let {
                        trackOpenLocalFolder()
                        launchExternalFolder(it)
                    }
                }
            )
        }
        return Unit
    }

    private fun trackOpenLocalFolder() {
        mailViewModel.trackMailAction(
            MailViewTrackerSections.ATTACHMENT_LIST_SAVED_LOCAL_FOLDER_OPEN,
            "",
            listOf(
                UserInteractionInfo("maildetail.attachment.open-folder", eventType = "tap")
            )
        )
    }

    private fun handlePermissionDenied() {
        // Only acts while a view exists. A due rationale shows the request snackbar again;
        // otherwise the user is pointed to the settings.
        if (view != null) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStoragePermissionRequestSnackbar()
            } else {
                showSnackbar(
                    StringValue.of(R.string.mailview_store_attachment_permission_not_granted_goto_settings),
                    SnackbarDuration.Short
                )
            }
        }
    }

    private fun launchExternalFolder(downloadFolderPath: String) {
        // Guarantees exactly one trailing separator: "/a/b" and "/a/b/" both become "/a/b/".
        val pathWithTrailingSeparator =
            downloadFolderPath.removeSuffix(File.separator) + File.separator
        val folder = File(pathWithTrailingSeparator)
        folderManagerOpener!!.openFolderManager(folder)
    }

    internal fun displayAttachmentErrorMessage(@StringRes errorMessageResource: Int) {
        Toast.makeText(context, getString(errorMessageResource), Toast.LENGTH_LONG).show()
    }

    internal fun openSaveToCloudDialog(attachmentSaveToCloudEvent: AttachmentSaveToCloudEventData) {
        moduleAdapter.startSmartDriveActivityInInsertMode(
            this,
            attachmentSaveToCloudEvent
        )
    }

    private fun updateAttachmentRecyclerviewVisibility(hasAttachments: Boolean) {
        // Shown only when the adapter exists and the list is non-empty.
        val visibility = if (attachmentsAdapterWrapper != null && hasAttachments) View.VISIBLE else View.GONE
        attachmentRecyclerView!!.visibility = visibility
        attachmentsSeparator!!.visibility = visibility
    }

    internal fun showLongSnackBar(@StringRes stringRes: Int) {
        // Shows a short-duration snackbar, and only while this page is visible.
        if (fragmentVisible) {
            showSnackbar(StringValue.of(stringRes), SnackbarDuration.Short)
        }
    }

    private fun <T> LiveData<Event<T>>.observeEvent(handler: (T) -> Unit) {
        // Skips registration when the fragment is detached or has no view, because
        // viewLifecycleOwner is unavailable then.
        if (isAdded && view != null) {
            observe(
                viewLifecycleOwner,
                EventObserver<T>(MailViewFragmentObserveEventClosure(handler))
            )
        }
    }

    private fun showSnackbar(
        message: StringValue,
        duration: SnackbarDuration,
        snackbarUiAction: SnackbarUiAction? = null
    ) {
        // Snackbars are not shown directly: the Show state goes to the view model, the bottom
        // overlay renders mailSnackbarState and reports onSnackbarDisappear when done.
        mailViewModel.handleSnackbar(
            MailViewSnackbarState.Show(message, snackbarUiAction, duration)
        )
    }

    /*
    * Remove the smart header ad fragment of the current mail if it was added.
    */
    fun deleteSmartHeaderAdFragmentIfExist() {
        // Looks up the ad by the current mail's sender id; commitNow is not state-loss tolerant,
        // so this must run before state is saved.
        val mailSenderId = mailViewModel.currentMail?.mailSenderId ?: return
        val smartViewFragment =
            childFragmentManager.findFragmentByTag(getSmartHeaderAdFragmentTag(mailSenderId))
                ?: return
        childFragmentManager.beginTransaction().remove(smartViewFragment).commitNow()
    }

    internal fun initializeAustriaLevyExitUpsellLauncher() {
        // The result is ignored; the view model is notified whenever the launched screen returns.
        austriaLevyExitUpsellLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            mailViewModel.onCloudAccessUpsellFinished()
        }
    }

    /**
     * Several constants hold identical strings so keys written by newInstance and
     * onSaveInstanceState match those read in onViewCreated; for example KEY_MAIL_ID_TAG,
     * KEY_MAIL_ID and MAIL_ID are all "MailViewFragment.MailId".
     */
    companion object {
        private const val ASK_TO_SEND_DISPOSITION_CONFIRMATION_DIALOG_FRAGMENT_TAG =
            "AskToSendDispositionConfirmationDialogFragment"
        private const val MAIL_ID = "MailViewFragment.MailId"
        private const val SMART_HEADER_AD_TAG = "SMART_HEADER_AD_TAG_"
        private const val ACCOUNT_ID = "MailViewFragment.AccountId"
        private const val FOLDER_ORIGIN = "MailViewFragment.folderOrigin"
        private const val REQUEST_EXTERNAL_STORAGE = 1
        private const val SMART_VIEW_FRAGMENT_TAG = "SMART_VIEW_FRAGMENT_TAG_"

        private const val FOLDER_OPENED_KEY = "MailViewFragment.folderOpened"
        private const val PGA_MAIL_ID_FOR_TRACK_KEY = "MailViewFragment.pgaMailIdForTrack"
        private const val MAIL_BODY_SHOWN_KEY = "MailViewFragment.MailBodyShown"
        private const val MAIL_EXPOSE_THROTTLE_MS = 500L

        /**
         * Ratio used by configureWebView to scale the default text zoom by 14/13.
         */
        private const val UNSTYLED_FONT_SIZE = 13
        private const val DESIRED_FONT_SIZE = 14
        const val CONTENT_TYPE = "text/html"
        const val SMART_DRIVE_ACTIVITY_MODE_INSERT = 777
        private const val ENCODING = "utf-8"
        private const val MAIL_BODY_SHOWN = "MailViewFragment.MailBodyShown"
        private const val FOLDER_ORIGIN_KEY: String = "MailViewFragment.folderOrigin"

        /**
         * Debounce window for expose tracking in initTracking.
         */
        private const val TRACK_EXPOSE_THROTTLE_MS = 500L

        const val KEY_MAIL_ID = "MailViewFragment.MailId"
        const val KEY_MAIL_ACCOUNT_ID = "MailViewFragment.AccountId"
        const val KEY_FOLDER_ORIGIN = "MailViewFragment.folderOrigin"
        const val KEY_MAIL_BODY_SHOWN = "MailViewFragment.MailBodyShown"
        const val KEY_FOLDER_OPENED = "MailViewFragment.folderOpened"
        private const val RFC_HEADER_FRAGMENT_TAG = "RfcHeaderFragment"

        /**
         * Request and result codes compared in onActivityResult.
         */
        private const val REQUEST_CODE_CLOUD_UPLOAD = 777
        private const val RESULT_ERROR = 1
        private const val RESULT_OK = -1
        private const val ASK_DISPOSITION_DIALOG_TAG = "AskToSendDispositionConfirmationDialogFragment"

        const val KEY_MAIL_ID_TAG = "MailViewFragment.MailId"
        const val KEY_ACCOUNT_ID_TAG = "MailViewFragment.AccountId"
        const val KEY_MAIL_BODY_SHOWN_TAG = "MailViewFragment.MailBodyShown"
        const val KEY_MAIL_FOLDER_TAG = "MailViewFragment.folderOpened"
        const val KEY_ORIGIN_FOLDER_TAG = "MailViewFragment.folderOrigin"
        const val KEY_MAIL_ID_FOR_TRACK_TAG = "MailViewFragment.pgaMailIdForTrack"

        /**
         * Puts the mail and account ids, the body-shown flag, the folder, the origin's int value
         * and the tracking id into the arguments that onCreate and onViewCreated read.
         */
        fun newInstance(
            mail: Mail,
            mailBodyShown: Boolean,
            folder: Folder,
            folderOrigin: OpenedFrom,
            pgaMailIdForTrack: Long
        ): MailViewFragment {
            val mailViewFragment = MailViewFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_MAIL_ID_TAG, mail.id)
            bundle.putLong(KEY_ACCOUNT_ID_TAG, mail.accountId)
            bundle.putBoolean(KEY_MAIL_BODY_SHOWN_TAG, mailBodyShown)
            bundle.putParcelable(KEY_MAIL_FOLDER_TAG, folder)
            bundle.putInt(KEY_ORIGIN_FOLDER_TAG, folderOrigin.value)
            bundle.putLong(KEY_MAIL_ID_FOR_TRACK_TAG, pgaMailIdForTrack)
            mailViewFragment.arguments = bundle
            return mailViewFragment
        }

        /**
         * The same uid always yields the same tag, which is how findFragmentByTag avoids adding a
         * header twice.
         */
        private fun getSmartViewFragmentTag(mailUid: String): String {
            return "SMART_VIEW_FRAGMENT_TAG_" + mailUid
        }

        /**
         * Applied to sender ids by onSmartHeaderAd and deleteSmartHeaderAdFragmentIfExist,
         * whatever the parameter name says.
         */
        private fun getSmartHeaderAdFragmentTag(mailUid: String): String {
            return "SMART_HEADER_AD_TAG_" + mailUid
        }
    }
}
