package com.meltarix.portal.mailview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.databinding.MailViewFragmentBinding
import com.meltarix.portal.mailview.helper.AskToSendDispositionConfirmationDialogFragmentConfirmationCallback
import com.meltarix.portal.mailview.helper.AttachmentRecyclerViewAdapterWrapper
import com.meltarix.portal.mailview.helper.SmartInboxHeaderCallback
import com.meltarix.portal.mailview.model.MailViewAttachmentListItemRepresentation
import com.meltarix.portal.mailview.ui.model.TopAppBarEvent
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment
import com.meltarix.portal.ui.dialog.ConfirmDeleteMessageDialogFragment
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

@Suppress("CyclomaticComplexMethod")
class MailViewFragment : Fragment(), ScrollNotifier.ScrollListener,
    AskToSendDispositionConfirmationDialogFragmentConfirmationCallback, ChooseFolderDialogFragment.OnFolderChosenInterface,
    UnsubscribeNewsletterConsentCallback, MenuItem.OnMenuItemClickListener,
    ConfirmDeleteMessageDialogFragment.OnDeleteDialogListener, SmartInboxHeaderCallback {

    lateinit var moduleAdapter: MailViewModuleAdapter

    private var binding: MailViewFragmentBinding? = null

    private var layMVFRoot: RelativeLayout? = null

    private lateinit var fragmentRootView: View

    private var attachmentRecyclerView: RecyclerView? = null

    private var scrollView: MessageScrollView? = null

    private lateinit var webView: MessageWebView

    private var folder: Folder? = null
    private var mailBodyShown = false
    private var attachmentsAdapterWrapper: AttachmentRecyclerViewAdapterWrapper? = null
    /**
     * Holds no replay and one buffered signal; on overflow the older one is dropped, so emitters
     * never suspend and a burst of emissions collapses to the latest.
     */
    private val trackExposeFlow = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Collects on the view lifecycle scope, so the debounce restarts with each new view and stops
     * when the view is destroyed.
     */
    private fun initTracking() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Debounce sends trackExpose only after 500 ms with no further emission, so rapid
            // scroll or visibility signals produce one tracking call.
            trackExposeFlow
                .debounce(TRACK_EXPOSE_THROTTLE_MS)
                .collect {
                    mailViewModel.trackExpose()
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached activity nothing below can run, because the shared view model and
        // requireActivity() both need it.
        val requireActivity = activity
        if (requireActivity == null) {
            return
        }
        // Make sure the activity view model is created before the flows below are collected
        activityViewModel

        // Saved state wins over arguments, so after recreation the fragment reopens the mail it
        // last showed, not the one it was first created with.
        if (savedInstanceState != null) {
            mailBodyShown = savedInstanceState.getBoolean(KEY_MAIL_BODY_SHOWN)
            // The folder must always be present in the bundle; a missing entry throws here, not
            // later.
            folder = savedInstanceState.getParcelable<Folder>(KEY_FOLDER_OPENED)!!
            val openedFrom = OpenedFrom.getOpenedFromByValue(savedInstanceState.getInt(KEY_FOLDER_ORIGIN))
            val mailId = savedInstanceState.getLong(KEY_MAIL_ID)
            val accountPk = savedInstanceState.getLong(KEY_MAIL_ACCOUNT_ID)
            initializeViewModel(accountPk, mailId, openedFrom)
        } else {
            // With no arguments and no saved state the view model is never initialized by this
            // method.
            arguments?.apply {
                mailBodyShown = getBoolean(KEY_MAIL_BODY_SHOWN)
                folder = getParcelable<Folder>(KEY_FOLDER_OPENED)!!
                val openedFrom = OpenedFrom.getOpenedFromByValue(getInt(KEY_FOLDER_ORIGIN))
                val mailId = getLong(KEY_MAIL_ID)
                val accountPk = getLong(KEY_MAIL_ACCOUNT_ID)
                initializeViewModel(accountPk, mailId, openedFrom)
            }
        }

        // Started after initializeViewModel, because onTopAppBarEvent reads mailViewModel's
        // current mail.
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel
                .topAppBarEvent
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect(::onTopAppBarEvent)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Rebuilds the bottom action bar whenever either the shown mail id or the page state
            // changes; neither alone is enough.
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

        // Tracking is set up before the compose views, which may emit into trackExposeFlow.
        initTracking()
        initializeComposeViews()
        initRecategorization()
    }

    /**
     * The activity view model broadcasts to every mail fragment; only the one showing the event's
     * mail acts, and all others ignore it.
     */
    private fun onTopAppBarEvent(eventWithTrigger: TopAppBarEventWithTrigger) {
        val event = eventWithTrigger.event
        // A null current mail never matches, so events that arrive before the mail loads are
        // dropped.
        if (event.mailId == mailViewModel.getCurrentMail()?.id) {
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
                    // Mark as unread, mark as spam and no spam close the screen, since the mail
                    // view has nothing left to show for that mail.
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
                    // Built with quantity 1 for a single mail; it is shown only on the branches
                    // that finish the activity.
                    val toast = Toast.makeText(
                        requireContext(),
                        resources.getQuantityString(R.plurals.messages_moved_toast, 1),
                        Toast.LENGTH_SHORT
                    )

                    if (event.folderType == FolderType.ImapFolder.Spam) {
                        mailViewModel.trackToolbarMarkAsNoSpam(eventWithTrigger.isFromOverFlowMenu)
                        mailViewModel.markAsNoSpam()
                        toast.show()
                        requireActivity().finish()
                    } else {
                        // A newsletter that can be unsubscribed from gets the consent dialog
                        // instead of moving straight to spam; the move is then left to the consent
                        // callback.
                        val isUnsubscribable = mailViewModel.isUnsubscribeableNewsletter()
                        mailViewModel.trackToolbarMarkAsSpam(
                            isUnsubscribable,
                            eventWithTrigger.isFromOverFlowMenu
                        )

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
                    mailViewModel.toggleRecategorizationBottomSheet(show = true)
                }
            }
        }
    }

    private fun setupAttachmentRecyclerView(attachmentListItemRepresentation: List<MailViewAttachmentListItemRepresentation>) {
        // A negative account id means no account is loaded, so the list is left untouched.
        if (mailViewModel.accountId > -1) {

            // The adapter wrapper is created once and reused; later calls only submit a new list.
            val attachmentAdapterWrapper = attachmentsAdapterWrapper ?: moduleAdapter
                .getAttachmentRecyclerViewAdapterWrapper(
                    mailViewModel.isCloudFeatureAvailable(),
                    { position, accessToken -> mailViewModel.onAttachmentSaveOption(position, accessToken) },
                    { input, _ -> mailViewModel.onAttachmentClicked(input, null) },
                    mailViewModel::handleAttachmentRetry
                )
                .also { wrapper ->
                    attachmentsAdapterWrapper = wrapper
                    // attachmentRecyclerView must already be set by initViews in onCreateView, or
                    // this throws.
                    attachmentRecyclerView!!.adapter = wrapper.adapter
                }

            attachmentAdapterWrapper.submitList(attachmentListItemRepresentation)
            // An empty list hides the attachment area.
            updateAttachmentRecyclerviewVisibility(hasAttachments = attachmentListItemRepresentation.isNotEmpty())
        }
    }

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is kept in a field so later view code can reach it after inflation.
        val binding = MailViewFragmentBinding.inflate(inflater).also { this.binding = it }

        fragmentRootView = binding.root
        initViews(fragmentRootView)

        // The scroll view passes inner scrolling to the web view but does not intercept touches on
        // the root layout; this needs initViews to have set webView and layMVFRoot first.
        scrollView?.run {
            addScrollListener(this@MailViewFragment)
            setInnerScrollableView(webView)
            setNonInterseptableView(layMVFRoot)
        }

        setUpWebViewTitleBar()

        configureWebView()

        setExternalContentDescriptionIcon(fragmentRootView)

        return fragmentRootView
    }

    companion object {
        /**
         * Quiet period for expose tracking, in milliseconds.
         */
        private const val TRACK_EXPOSE_THROTTLE_MS = 500L

        /**
         * Keys are shared by the fragment arguments and the saved state bundle, so both paths read
         * the same values.
         */
        const val KEY_MAIL_ID = "MailViewFragment.MailId"
        const val KEY_MAIL_ACCOUNT_ID = "MailViewFragment.AccountId"
        const val KEY_FOLDER_ORIGIN = "MailViewFragment.folderOrigin"
        const val KEY_MAIL_BODY_SHOWN = "MailViewFragment.MailBodyShown"
        const val KEY_FOLDER_OPENED = "MailViewFragment.folderOpened"
    }
}
