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

    private lateinit var attachmentsAdapterWrapper: AttachmentRecyclerViewAdapterWrapper

    private lateinit var attachmentsSeparator: View

    private lateinit var recategorizationView: ComposeView

    private lateinit var senderTextView: TextView

    private lateinit var scrollView: MessageScrollView

    private lateinit var webView: MessageWebView

    private lateinit var showMailRfcHeadersView: View

    private lateinit var mailViewBottomOverlay: ComposeView

    private lateinit var progressDialog: ComposeView

    private lateinit var showExternalContentView: Button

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

    internal lateinit var mailViewModel: MailViewFragmentViewModel

    private val activityViewModel: MailViewActivityViewModel by activityViewModels()

    private var fragmentVisible = false

    private var fragmentRootView: View? = null

    private var isInitialized = false

    private var forceAppliedLightMode = false

    private var mailBodyShown = false

    /**
     * Starts as true, so a smart header is treated as already handled until something resets this.
     */
    private var onSmartHeaderVisibleHandled = true

    private var binding: MailViewFragmentBinding? = null

    private lateinit var austriaLevyExitUpsellLauncher: ActivityResultLauncher<Intent>

    var coordinatorLayout: CoordinatorLayout? = null
        private set

    private var folder: Folder? = null

    /**
     * -1 means there is no mail id to track.
     */
    private var pgaMailIdForTrack: Long = -1

    // Keeps at most one pending expose event, dropping older ones
    private val trackExposeFlow = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    public interface MailViewFragmentCallback {
        public fun onMailLoaded(
            hasAttachment: Boolean,
            mailId: Long,
            accountId: Long,
            isNma: Boolean,
            mailType: String,
            isUnsubscribeableNewsletter: Boolean
        )

        public fun isMailSelected(mail: Mail): Boolean
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before anything else in the lifecycle touches the @Inject fields, which
        // are lateinit and would throw if read first.
        MailViewModule.mailViewComponent.inject(this)
        // Fails fast when the host activity does not implement the callback, rather than failing
        // later on the first onMailLoaded call.
        activityCallback = activity as? MailViewFragmentCallback
            ?: error("Activity must implement MailViewFragmentCallback")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered in onCreate because activity result launchers must be
        // registered before the fragment is started.
        initializeAustriaLevyExitUpsellLauncher()
        // The host must also be an AccountAwareActivity; this is checked here rather than in
        // onAttach, so a wrong host fails on creation.
        if (activity !is AccountAwareActivity) {
            error("Activity must be a subclass of AccountAwareActivity")
        }
        // A saved state takes priority over the arguments, so the id restored after recreation
        // wins over the one the fragment was first created with; with neither present it stays -1.
        if (savedInstanceState != null) {
            pgaMailIdForTrack = savedInstanceState.getLong(PGA_MAIL_ID_FOR_TRACK_KEY, -1L)
        } else if (arguments != null) {
            pgaMailIdForTrack = requireArguments().getLong(PGA_MAIL_ID_FOR_TRACK_KEY, -1L)
        }
    }

    private fun displayContactImage(sender: String, contactColor: Int, contactImageUri: Uri?) {
        // Clears any overlay left from a previously shown mail before the new image loads.
        contactPicture.setOverlay(null)
        contactPicture.setOnClickListener { view -> onContactPictureClicked(view) }
        val onContactColor = contactBadgeHelper.generateOnContactColor()
        val contactImage =
            contactBadgeHelper.generateCharacterDrawable(sender, contactColor, onContactColor).asImage()

        // The generated character drawable serves as both placeholder and error image, so the
        // badge shows the sender's initial while loading and when the URI is null or fails to
        // load.
        contactPicture.load(contactImageUri) {
            transformations(CircleCropTransformation())
            error { contactImage }
            placeholder { contactImage }
        }
    }

    private fun trackTapSaveToCloud(id: Long) {
        // Extra attachment details are attached only when the id matches a loaded attachment;
        // otherwise listOfNotNull drops the null and only the interaction info is tracked.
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
            section = MailViewTrackerSections.ATTACHMENT_LIST_SAVE_TO_CLOUD,
            additionalInfo = listOfNotNull(
                UserInteractionInfo(
                    action = "attachmentlist.save-to-cloud",
                    normalizedAction = "tap",
                    target = "savetocloud",
                    detail = "file"
                ),
                additionalInfo
            )
        )
    }

    /**
     * The extra is the raw hit-test value, such as a URL, address or phone number, and the menu
     * item decides how it is used.
     */
    private fun executeLongPressAction(item: MenuItem, hitResultExtra: String) {
        // A link the app can handle itself goes to the view model; any other link opens in the
        // browser.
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
            // The shared text goes through sanitizeHitResultUri first; copying to the clipboard
            // uses the raw extra.
            val intent = ShareCompat.IntentBuilder.from(requireActivity())
                .setType("text/plain")
                .setChooserTitle(getString(R.string.share_via))
                .setText(mailViewWebHelper.sanitizeHitResultUri(hitResultExtra))
            intent.startChooser()
        } else if (item.itemId == R.id.item_call) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", hitResultExtra, null))
            // The fragment's view is passed as it stands and may be null if this runs after the
            // view is destroyed.
            moduleAdapter.startActivitySafely(view, intent)
        } else if (item.itemId == R.id.item_send_mail) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", hitResultExtra, null))
            moduleAdapter.startActivitySafely(view, intent)
        } else if (item.itemId == R.id.item_add_contact) {
            // Add-contact always builds a tel URI, so this action treats the extra as a phone
            // number.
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
     * Inbox ads reuse the mail header views: the recipient, cc, bcc and reply-to rows are hidden,
     * and the promo text takes the timestamp slot.
     */
    fun initInboxAdViews(inboxAdViewItem: InboxAdViewItem) {
        // Light mode is forced for ad content.
        enableWebViewLightMode()
        val subject = inboxAdViewItem.subject
        // The host is notified only while the fragment is visible, so pages loaded off-screen in a
        // pager do not update the activity. The call reports isNma as true and no unsubscribeable
        // newsletter.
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
        // Ads always load external content, with no user opt-in.
        setLoadExternalContent(true)
        attachmentsButton.setVisibility(View.GONE)
        ccViewGroup!!.visibility = View.GONE
        toViewGroup!!.visibility = View.GONE
        bccViewGroup.visibility = View.GONE
        replyToViewGroup.visibility = View.GONE
        val contactColor: Int = contactBadgeHelper.generateContactColor(sender)
        val contactImageUri = inboxAdViewItem.avatarUrl?.toUri()
        displayContactImage(sender, contactColor, contactImageUri)

        // Exactly one of the two seal callbacks runs, depending on whether the ad carries a seal
        // URL.
        inboxAdViewItem.sealUrl.ifPresentOrElse({ sealUrl -> onSealUrlReceived(sealUrl) }, { onSealUrlMissing() })
    }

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
        /**
         * Expose events closer together than this are throttled.
         */
        private const val MAIL_EXPOSE_THROTTLE_MS = 500L

        private const val UNSTYLED_FONT_SIZE = 13
        private const val DESIRED_FONT_SIZE = 14
        const val CONTENT_TYPE = "text/html"
        /**
         * Request code for the smart drive activity in insert mode.
         */
        const val SMART_DRIVE_ACTIVITY_MODE_INSERT = 777
        private const val ENCODING = "utf-8"
    }
}
