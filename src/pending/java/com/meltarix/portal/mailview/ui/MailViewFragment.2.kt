package com.meltarix.portal.mailview.ui

import android.accounts.AccountManager
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.helper.AskToSendDispositionConfirmationDialogFragmentConfirmationCallback
import com.meltarix.portal.mailview.helper.SmartInboxHeaderCallback
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import com.meltarix.portal.mailview.ui.model.MailAndFolderType
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment
import com.meltarix.portal.ui.dialog.ConfirmDeleteMessageDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class MailViewFragment :
        Fragment(),
        ScrollNotifier.ScrollListener,
        AskToSendDispositionConfirmationDialogFragmentConfirmationCallback,
        ChooseFolderDialogFragment.OnFolderChosenInterface,
        UnsubscribeNewsletterConsentCallback,
        MenuItem.OnMenuItemClickListener,
        ConfirmDeleteMessageDialogFragment.OnDeleteDialogListener,
        SmartInboxHeaderCallback {

    private var fragmentVisible = false

    private lateinit var webView: MessageWebView

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var preferences: PreferencesInterface

    // header
    private lateinit var loadingView: LinearLayout

    private lateinit var detailsView: ViewGroup

    private lateinit var loadingTextView: TextView

    private lateinit var showDetailsText: TextView

    private lateinit var showMailRfcHeadersView: View

    private lateinit var signatureDivider: View
    private lateinit var folder: Folder
    private var showExternalContentView: Button? = null

    /**
     * Toggles the visibility of the details view.
     */
    private fun handleDetailsClick() {
        // Anything not currently VISIBLE, including INVISIBLE, counts as collapsed, so a tap
        // always expands it.
        val isExpanding = detailsView.visibility != View.VISIBLE
        detailsView.visibility = if (isExpanding) View.VISIBLE else View.GONE
        // For inbox ads the RFC header view is left untouched, whether the details are expanding
        // or collapsing.
        if (!mailViewModel.isInboxAd) {
            showMailRfcHeadersView.visibility = if (isExpanding) View.VISIBLE else View.GONE
        }
        showDetailsText.setText(if (isExpanding) R.string.hide_details else R.string.show_details)
        mailViewModel.trackMailAction(
                MailViewTrackerSections.MAILVIEW_EXPAND_HEADER,
                null,
                listOfNotNull(
                        UserInteractionInfo(
                                target = "header.details",
                                state = if (isExpanding) "expanded" else "collapsed",
                                intent = "tap"
                        )
                )
        )
    }

//endregion

//region Callback

    protected fun onPageStateChange(pageTypeState: Pair<Long, MailAndFolderType>) {
        // Events carry the id of the mail they belong to. Events for any other mail are ignored,
        // so a page never swaps in another page's app bar actions.
        if (pageTypeState.first != mailViewModel.mailId) {
            return
        }
        val (mail, folderType, hasSmartInbox) = pageTypeState.second
        // A missing folder type falls back to Undefined instead of skipping the swap.
        swapTopAppBarActions(mail, folderType ?: FolderType.ImapFolder.Undefined, hasSmartInbox)
    }

//endregion

//region Initialization

    @Suppress("ComplexMethod", "LongMethod")
    private fun initializeViewModel(accountId: Long, mailId: Long, folderOfOrigin: OpenedFrom) {

        // The ViewModel is scoped to this fragment, so the factory's mailId and folder only take
        // effect when the ViewModel is first created. Later calls get back the existing instance.
        val viewModelFactory = MailViewFragmentViewModelFactory(mailId, folder)
        mailViewModel = ViewModelProvider(this, viewModelFactory)[MailViewFragmentViewModel::class.java]
        mailViewModel.apply {

            // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed
            // and cannot touch stale view references.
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
                showExternalContentView?.visibility = it
            })
            dispositionNotification.observe(viewLifecycleOwner, dispositionNotificationObserver)
            dispositionNotificationHandledLiveData.observe(viewLifecycleOwner, dispositionNotificationHandledObserver)
            observeEvent(unsubscribeUriEvent, unsubscribeUriObserver)
            observeEvent(saveAttachmentToFileStatusLiveData, saveAttachmentToFileObserver)
            observeEvent(saveToCloudLiveData, saveAttachmentToCloudObserver)
            observeEvent(attachmentErrorLiveData, attachmentErrorObserver)
            attachmentsLiveData.observe(viewLifecycleOwner, attachmentsObserver)

            viewLifecycleOwner.lifecycleScope.launch {
                mailActionEvents.collect(::handleMailActionEvent)
            }

            // these collectors follow the fragment's lifecycle, not the view's
            viewLifecycleOwner.lifecycleScope.launch {
                // Top app bar actions are only swapped while the fragment is resumed, so a page
                // that is merely started keeps its current actions.
                this@MailViewFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    topAppBarActionsUiModel.collect { uiModel ->
                        onPageStateChange(uiModel)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                this@MailViewFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    showStarredIconState.collect(::onShowStarredIconStateChanged)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                this@MailViewFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    bePrivacyLiveData.collect(::updateBePrivacyDisplay)
                }
            }

            loadingViewLiveData.observe(viewLifecycleOwner) { (showLoading, stringResource) ->
                Timber.d("Loading view for mail.id: %s, new showLoading state: %s", mailId, showLoading)
                loadingView.visibility = if (showLoading) View.VISIBLE else View.GONE
                // The signature divider is shown and hidden together with the loading view.
                signatureDivider.visibility = if (showLoading) View.VISIBLE else View.GONE

                // A resource id of zero or less means there is no message, so the text is cleared.
                // Otherwise the label from an earlier load would stay on screen.
                if (stringResource > 0) {
                    loadingTextView.setText(stringResource)
                } else {
                    loadingTextView.text = ""
                }
            }
            // The visibility flag and the origin are copied into the ViewModel once, at
            // initialization. Later changes to the fragment's flag are not reflected here.
            this.fragmentVisible = this@MailViewFragment.fragmentVisible
            this.folderOfOrigin = folderOfOrigin

            val mailDetailWebClient = {
                mailViewModel.onMailContentLoaded()
            }

            // checkNotNull throws IllegalStateException if no account exists for accountId, so
            // initialization cannot go on without an account.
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
}
