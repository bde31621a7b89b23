package com.meltarix.portal.mailview.ui

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.recategorization.RecategorizationState
import com.meltarix.portal.android.mail.recategorization.ui.RecategorizationBottomSheet
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.helper.AskToSendDispositionConfirmationDialogFragmentConfirmationCallback
import com.meltarix.portal.mailview.helper.SmartInboxHeaderCallback
import com.meltarix.portal.mailview.ui.dialog.ProgressDialog
import com.meltarix.portal.mailview.viewitem.MailViewItem
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment
import com.meltarix.portal.ui.dialog.ConfirmDeleteMessageDialogFragment
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.launch

class MailViewFragment :
    Fragment(),
    ScrollNotifier.ScrollListener,
    AskToSendDispositionConfirmationDialogFragmentConfirmationCallback,
    ChooseFolderDialogFragment.OnFolderChosenInterface,
    UnsubscribeNewsletterConsentCallback,
    MenuItem.OnMenuItemClickListener,
    ConfirmDeleteMessageDialogFragment.OnDeleteDialogListener,
    SmartInboxHeaderCallback {

    private lateinit var recategorizationView: ComposeView
    private lateinit var progressDialog: ComposeView

    private var mailBodyShown = false
    private var fragmentVisible = false

    private lateinit var webView: MessageWebView
    private var layMVFRoot: RelativeLayout? = null

    private lateinit var scrollView: MessageScrollView

    private lateinit var folder: Folder

    internal lateinit var mailViewModel: MailViewFragmentViewModel

    @Inject
    lateinit var contactBadgeHelper: ContactBadgeHelper

    /**
     * Sets up the Compose content of the progress dialog and the recategorization sheet.
     * The view model has to be set before this is called.
     */
    fun initializeComposeViews() {
        // Both Compose views read flows from the view model, so calling this earlier would fail on
        // the lateinit access; the check turns that into a clear IllegalStateException.
        check(::mailViewModel.isInitialized) {
            "mailViewModel is not initialized, please call this method " +
                "after the viewModel is ready"
        }

        // Composition is disposed with the view tree lifecycle rather than on detach, so the
        // dialog state survives the view being detached and reattached.
        progressDialog.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        progressDialog.setContent {
            LooksTheme {
                // The dialog stays hidden until the loading flow emits its first value.
                val show by mailViewModel.loadingDialogFlow.collectAsStateWithLifecycle(
                    initialValue = false
                )
                ProgressDialog(
                    title = stringResource(id = R.string.mail_view_ott_loading_dialog_text),
                    isShowDialog = show
                )
            }
        }

        recategorizationView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        recategorizationView.setContent {
            // The sheet starts as NotVisible, so nothing is shown before the view model emits a
            // state.
            val state by mailViewModel.recategorizationState.collectAsStateWithLifecycle(
                initialValue = RecategorizationState.NotVisible
            )
            LooksTheme {
                RecategorizationBottomSheet(
                    state = state,
                    sheetActionCallback = mailViewModel::onSheetAction,
                    valueOptionsCallback = mailViewModel::onValueOptionsAction
                )
            }
        }
    }

    private fun initRecategorization() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each start,
            // so no service is started or dialog shown from a stopped fragment.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mailViewModel.recategorizationEvent
                    .collect { event ->
                        when (event) {
                            is RecategorizationMovingMailEvent -> {
                                Log.d(TAG, "Starting moving mail with to folder: ${event.mail.folder}.")
                                // The service is told to move the mail to the mail's own folder,
                                // so the event's mail must already carry the destination folder.
                                requireContext().startService(
                                    MailOperationsService.getRecategorizeIntent(
                                        context = requireContext(),
                                        account = requireActivity().account,
                                        mails = listOf(event.mail),
                                        destinationFolder = event.mail.folder
                                    )
                                )
                            }

                            is RecategorizationUnableToMoveMailEvent -> {
                                Log.e(TAG, "Unable to move mail beacuse folder was not resolved.")
                                AlertDialogFragment.newInstance(
                                    R.string.dialog_moving_to_folder_fail_title,
                                    R.string.mailview_categorize_fail_to_create_category,
                                    R.string.ok,
                                    R.string.mailview_fail
                                ).show(parentFragmentManager, AlertDialogFragment.TAG)
                            }

                            is RecategorizationShowLoadingStateEvent -> {
                                Log.d(TAG, "Unable to move mail beacuse folder was not resolved.")
                                mailViewModel.showRecategorizationLoadingState()
                            }

                            is RecategorizationDoNothingEvent -> {
                                // do nothing
                            }
                        }
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The timer runs only between onResume and onPause; the two calls must stay paired.
        webView.scheduleTimer()
    }

    private fun updateContactBadge(mailViewItem: MailViewItem) {
        val contactBadgePictureUri = AtomicReference(contactBadgeHelper.findCachedContactPictureUri(mailViewItem.from))
        // The cached contact picture takes priority; the URI carried by the mail item is used only
        // when the cache has none.
        if (contactBadgePictureUri.get() == null) {
            // Both branches read the same optional, so the result is the mail item's URI when
            // present and null otherwise.
            mailViewItem.contactPictureUri.ifPresentOrElse({ uri -> contactBadgePictureUri.set(uri) }) {
                mailViewItem.contactPictureUri.ifPresent { uri -> contactBadgePictureUri.set(uri) }
            }
        }

        // A null URI is passed through as is when neither the cache nor the mail item supplies a
        // picture.
        displayContactImage(mailViewItem.sender, mailViewItem.contactColor, contactBadgePictureUri.get())
    }

    override fun onPause() {
        super.onPause()
        webView.cancelTimer()
    }

    /**
     * fragmentVisible is cleared and the web view destroyed before the superclass call, so nothing
     * renders into a view tree that is being torn down.
     */
    override fun onDestroyView() {
        fragmentVisible = false
        webView.removeAllViews()
        webView.destroyDrawingCache()
        webView.clearHistory()
        webView.destroy()

        super.onDestroyView()
        // The listener is removed after the view is destroyed; until then scroll callbacks may
        // still reach onNotifierScroll.
        scrollView.removeScrollListener(this)
    }

    override fun onNotifierScroll(dy: Int) {
        val offset = Rect()
        // The offset rectangle is computed but not used afterwards; only dy is passed on to the
        // view model.
        scrollView.offsetDescendantRectToMyCoords(layMVFRoot, offset)
        mailViewModel.onNotifierScroll(dy)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The mail currently shown by the view model takes priority over the fragment arguments,
        // so the restored fragment reopens the mail the user last saw.
        if (mailViewModel.currentMail != null) {
            outState.putLong("MailViewFragment.MailId", mailViewModel.currentMail!!.id)
            outState.putLong("MailViewFragment.AccountId", mailViewModel.currentMail!!.accountId)
        } else if (arguments != null) {
            outState.putLong("MailViewFragment.MailId", requireArguments().getLong("MailViewFragment.MailId"))
            outState.putLong("MailViewFragment.AccountId", requireArguments().getLong("MailViewFragment.AccountId"))
        }
        outState.putBoolean(MAIL_BODY_SHOWN, mailBodyShown)
        // folder is lateinit, so saving state before it has been assigned throws.
        outState.putParcelable(FOLDER_OPENED_KEY, folder)
        outState.putInt(FOLDER_ORIGIN_KEY, mailViewModel.folderOfOrigin.value)
    }

    companion object {

        private const val MAIL_BODY_SHOWN = "MailViewFragment.MailBodyShown"
        private const val FOLDER_OPENED_KEY: String = "MailViewFragment.folderOpened"
        private const val FOLDER_ORIGIN_KEY: String = "MailViewFragment.folderOrigin"
    }
}
