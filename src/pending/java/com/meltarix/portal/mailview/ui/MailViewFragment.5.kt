package com.meltarix.portal.mailview.ui

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.QuickContactBadge
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Reply
import com.meltarix.portal.android.designsystem.icon.outlined.ReplyAll
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.helper.AskToSendDispositionConfirmationDialogFragmentConfirmationCallback
import com.meltarix.portal.mailview.helper.SmartInboxHeaderCallback
import com.meltarix.portal.mailview.mailheader.RfcHeaderDialogFragment
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment
import com.meltarix.portal.ui.dialog.ConfirmDeleteMessageDialogFragment

@Suppress("TooManyFunctions", "LargeClass")
class MailViewFragment : Fragment(),
    ScrollNotifier.ScrollListener,
    AskToSendDispositionConfirmationDialogFragmentConfirmationCallback,
    ChooseFolderDialogFragment.OnFolderChosenInterface,
    UnsubscribeNewsletterConsentCallback,
    MenuItem.OnMenuItemClickListener,
    ConfirmDeleteMessageDialogFragment.OnDeleteDialogListener,
    SmartInboxHeaderCallback {

    companion object {
        private const val RFC_HEADER_FRAGMENT_TAG = "RfcHeaderFragment"
    }

    private var coordinatorLayout: CoordinatorLayout? = null

    private var labelSubject: TextView? = null
    private var labelTimestamp: TextView? = null

    private var detailsView: ViewGroup? = null
    private var fromView: TextView? = null

    private var replyToView: TextView? = null
    private var replyToViewGroup: ViewGroup? = null

    private var ccViewGroup: ViewGroup? = null
    private var ccView: TextView? = null
    private var bccViewGroup: ViewGroup? = null
    private var bccView: TextView? = null

    private var toViewGroup: ViewGroup? = null
    private var toView: TextView? = null

    private lateinit var webView: MessageWebView
    private var loadingView: LinearLayout? = null
    private var loadingTextView: TextView? = null

    private var txtMailEmptyText: TextView? = null

    private var signatureDivider: View? = null

    private var contactPicture: QuickContactBadge? = null

    private var trustedSealView: ImageView? = null

    private var senderTextView: TextView? = null

    private var showDetailsText: TextView? = null

    private var showExternalContentView: Button? = null

    private var showMailRfcHeadersView: View? = null

    private var attachmentsButton: Button? = null

    private var attachmentsSeparator: View? = null
    private var attachmentRecyclerView: RecyclerView? = null

    private var pgpIconView: ImageView? = null

    private var priorityIcon: ImageView? = null

    private var layMVFRoot: RelativeLayout? = null

    private var scrollView: MessageScrollView? = null

    private lateinit var progressDialog: ComposeView

    private lateinit var mailViewBottomOverlay: ComposeView

    private lateinit var recategorizationView: ComposeView

    lateinit var moduleAdapter: MailViewModuleAdapter

    /**
     * Must run before any method that uses webView, mailViewBottomOverlay, progressDialog or
     * recategorizationView, because those are lateinit and reading them before assignment throws.
     */
    private fun initViews(view: View) {
        webView = view.findViewById(R.id.messageView)
        labelSubject = view.findViewById(R.id.label_subject)
        labelTimestamp = view.findViewById(R.id.label_timestamp)
        detailsView = view?.findViewById(R.id.details)
        fromView = view?.findViewById(R.id.txtFrom)
        replyToView = view?.findViewById(R.id.txt_reply_to)
        replyToViewGroup = view?.findViewById(R.id.reply_to_row)
        toViewGroup = view?.findViewById(R.id.to_row)
        toView = view?.findViewById(R.id.to)
        ccViewGroup = view?.findViewById(R.id.cc_row)
        ccView = view?.findViewById(R.id.cc)
        bccViewGroup = view?.findViewById(R.id.bcc_row)
        bccView = view?.findViewById(R.id.bcc)
        loadingView = view?.findViewById(R.id.layLoading)
        loadingTextView = view?.findViewById(R.id.txtLoadingProgress)

        trustedSealView = view?.findViewById(R.id.trusted_seal)
        senderTextView = view?.findViewById(R.id.sender_text)
        showExternalContentView = view?.findViewById(R.id.show_external_content)
        attachmentsButton = view?.findViewById(R.id.attachmentsButton)
        txtMailEmptyText = view?.findViewById(R.id.txtMailEmptyText)
        pgpIconView = view?.findViewById(R.id.pgp_icon)
        priorityIcon = view?.findViewById(R.id.priority_icon)
        layMVFRoot = view?.findViewById(R.id.layMVFcontainer)
        scrollView = view?.findViewById(R.id.scroll_view)
        contactPicture = view?.findViewById(R.id.contact_avatar)
        showDetailsText = view?.findViewById(R.id.show_details)
        signatureDivider = view?.findViewById(R.id.signatureDivider)
        showMailRfcHeadersView = view?.findViewById(R.id.layMailRfcHeadersButton)
        attachmentRecyclerView = view?.findViewById(R.id.attachmentsRecyclerView)
        attachmentsSeparator = view?.findViewById(R.id.attachmentsSeparator)
        mailViewBottomOverlay = view.findViewById(R.id.mail_view_bottom_overlay)
        // The overlay is set up right after it is looked up, so its click handler is in place
        // before the rest of initialisation.
        mailViewBottomOverlay.setupMailViewBottomOverlay { onFabListener(it) }
        coordinatorLayout = view?.findViewById(R.id.mail_view_coordinator)
        progressDialog = view.findViewById(R.id.progress_dialog_compose_view)
        recategorizationView = view.findViewById(R.id.recategorization_compose_view)

        // Runs after attachmentRecyclerView is assigned above and needs moduleAdapter to be set,
        // because it dereferences both.
        initAttachmentRecyclerView()

        attachmentsButton?.setOnClickListener { onAttachmentsClipIconClicked() }
        // Needs showDetailsText and scrollView, which are assigned above; both are force-unwrapped
        // inside.
        setUpMailDetailsTouchListeners(view)
        // Does nothing while no mail is loaded, since the dialog needs the mail and account ids of
        // the current mail.
        showMailRfcHeadersView?.setOnClickListener {
            if (mailViewModel.currentMail != null) {
                val uiInfo: UserInteractionInfo = UserInteractionInfo(
                    feature = "header.rfc",
                    actionAttribute = "tap",
                )
                mailViewModel.trackMailAction(
                    MailViewTrackerSections.MAILVIEW_CLICK_SHOW_RFC_HEADERS_TRACKING2,
                    userInteractions = listOf(uiInfo),
                )
                val fragment: RfcHeaderDialogFragment =
                    RfcHeaderDialogFragment.newInstance(mailViewModel.mailId, mailViewModel.accountId)
                // The dialog is shown in the child fragment manager under a fixed tag so it is
                // tied to this fragment.
                fragment.show(childFragmentManager, RFC_HEADER_FRAGMENT_TAG)
            }
        }
    }

    /**
     * Only the reply and reply-all icons are handled; any other icon is ignored. The reply is
     * started before tracking, and the mail info is left out of tracking when no current mail is
     * loaded.
     */
    private fun onFabListener(icon: ImageVector) {
        when (icon) {
            NovaIcons.Outlined.ReplyAll -> {
                moduleAdapter.startReplyAllMessage(requireActivity(), mailViewModel.mailId)

                val uiInfo: UserInteractionInfo = UserInteractionInfo(
                    feature = "maildetail.icon.fab.replyall",
                    actionAttribute = "tap",
                    area = "replyall",
                    source = "mail",
                )

                mailViewModel.trackMailAction(
                    MailViewTrackerSections.MAILVIEW_REPLY_ALL_FAB,
                    "",
                    listOfNotNull(uiInfo, mailViewModel.currentMail?.toMailMessageInfo()),
                )
            }
            NovaIcons.Outlined.Reply -> {
                moduleAdapter.startReplyMessage(requireActivity(), mailViewModel.mailId)

                val uiInfo: UserInteractionInfo = UserInteractionInfo(
                    feature = "maildetail.icon.fab.reply",
                    actionAttribute = "tap",
                    area = "reply",
                    source = "mail",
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
     * The composition is disposed when the view tree lifecycle is destroyed, not when the fragment
     * is, so it follows the fragment's view across recreation.
     */
    private fun ComposeView.setupMailViewBottomOverlay(onClick: (ImageVector) -> Unit) {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            NovaTheme {
                // Both states are collected with lifecycle awareness, so collection pauses while
                // the view is below STARTED.
                val mailFabState by mailViewModel.mailFabState
                    .collectAsStateWithLifecycle()

                val snackbarState by mailViewModel.mailSnackbarState
                    .collectAsStateWithLifecycle()

                MailViewBottomOverlay(
                    mailState = mailFabState,
                    snackbarState = snackbarState,
                    fabIconClick = onClick,
                    onSnackbarDisappear = { mailViewModel.onSnackbarDisappear() },
                )
            }
        }
    }

    /**
     * The details row reacts to clicks and to touches; the touch listener gets the scroll view so
     * it can work with scrolling.
     */
    private fun setUpMailDetailsTouchListeners(view: View) {
        val detailsTouchView = view.findViewById<View>(R.id.mail_details)
        showDetailsText!!.setOnClickListener { handleDetailsClick() }
        detailsTouchView.setOnClickListener { handleDetailsClick() }
        detailsTouchView.setOnTouchListener(MailDetailsOnTouchListener(requireContext(), scrollView!!))
    }

    private fun onAttachmentsClipIconClicked() {
        // Scrolls so the top of the attachment list sits at the top of the scroll view; the top
        // value is relative to its parent.
        scrollView!!.smoothScrollTo(0, attachmentRecyclerView!!.top)
        mailViewModel.trackMailAction(
            trackerSection = MailViewTrackerSections.ATTACHMENT_LIST,
            userInteractions = listOf(
                UserInteractionInfo(
                    feature = "header.icon.clippy",
                    actionAttribute = "tap",
                ),
            ),
        )
    }

    private fun initAttachmentRecyclerView() {
        attachmentRecyclerView!!.addItemDecoration(
            moduleAdapter.getAttachmentItemDecorator(
                context = requireContext(),
                dividerColor = R.color.general_grey_C_L45,
                leftPaddingResId = R.dimen.attachment_divider_padding_left,
                dividerHeightResId = R.dimen.attachment_divider_height,
            ),
        )
    }

    /**
     * The icon goes in the start (left) slot and keeps its intrinsic bounds.
     */
    private fun setExternalContentDescriptionIcon(view: View) {
        val icon = AppCompatResources.getDrawable(
            view.context,
            R.drawable.ic_show_images,
        )
        showExternalContentView!!.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    /**
     * Configures the web view for displaying a HTML message body: JavaScript disabled, zoom
     * support, text scaled to the font scale, and file and content access allowed.
     */
    private fun configureWebView() {
        webView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            // 0 is fully transparent, so the fragment background shows through the web view.
            setBackgroundColor(0)
        }

        val webViewSettings = webView.settings
        val fontScale = resources.configuration.fontScale

        // make text bigger to represent default mail body
        val textBiggerWithDpZoom = webViewSettings.textZoom
            .times(14)
            .div(13)
            .times(fontScale)
            .toInt()

        webViewSettings.apply {
            // JavaScript is kept off for message bodies; nothing here turns it back on.
            javaScriptEnabled = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            textZoom = textBiggerWithDpZoom
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            // File and content access stay on while universal and file-URL cross access stay off,
            // so a loaded page can read local or content URIs but file pages cannot reach other
            // origins.
            setAllowFileAccess(true)
            setAllowUniversalAccessFromFileURLs(false)
            setAllowFileAccessFromFileURLs(false)
            setAllowContentAccess(true)
        }

        registerForContextMenu(webView)

        // Applied after the other settings so the day or night setting works on the final
        // WebSettings of this web view.
        moduleAdapter.webViewDayNightHandlerWrapper
            .applyDayAndNightSettingFromConfiguration(getResources(), webView.settings)
    }

    /**
     * Blocks network loads and automatic image loading together, so remote images and other
     * external resources are either both allowed or both blocked.
     */
    fun setLoadExternalContent(shouldLoad: Boolean) {
        val settings = webView.settings
        settings.blockNetworkLoads = !shouldLoad
        settings.loadsImagesAutomatically = shouldLoad
    }

    private fun setUpWebViewTitleBar() {
        showExternalContentView!!.setOnClickListener {
            onExternalContentClick(it)
        }
    }
}
