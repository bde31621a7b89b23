package com.meltarix.portal.mailview.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.compose.material3.SnackbarDuration
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.commons.smartinbox.SmartHeaderType
import com.meltarix.portal.mail.maillist.ui.EmptyViewData
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.databinding.MailViewFragmentBinding
import com.meltarix.portal.mailview.helper.AskToSendDispositionConfirmationDialogFragmentConfirmationCallback
import com.meltarix.portal.mailview.helper.SmartInboxHeaderCallback
import com.meltarix.portal.mailview.viewitem.InboxAdViewItem
import com.meltarix.portal.mailview.viewitem.MailViewItem
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment
import com.meltarix.portal.ui.dialog.ConfirmDeleteMessageDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import com.meltarix.portal.mail.maillist.R as MailListR

class MailViewFragment :
    Fragment(),
    ScrollNotifier.ScrollListener,
    AskToSendDispositionConfirmationDialogFragmentConfirmationCallback,
    ChooseFolderDialogFragment.OnFolderChosenInterface,
    UnsubscribeNewsletterConsentCallback,
    MenuItem.OnMenuItemClickListener,
    ConfirmDeleteMessageDialogFragment.OnDeleteDialogListener,
    SmartInboxHeaderCallback {

    @Inject
    lateinit var moduleAdapter: MailViewModuleAdapter

    @VisibleForTesting
    @JvmField
    var context: Context? = null

    private var binding: MailViewFragmentBinding? = null
    private lateinit var fragmentRootView: View
    private lateinit var folder: Folder
    private lateinit var webView: MessageWebView
    private var fragmentVisible = false
    private var attachmentsButton: Button? = null
    private var senderTextView: TextView? = null
    private var trustedSealView: ImageView? = null
    private var labelSubject: TextView? = null
    private var fromView: TextView? = null
    private var toView: TextView? = null
    private var labelTimestamp: TextView? = null

    var onSmartHeaderVisibleHandled = true

    private suspend fun onSmartHeaderCollector(smartHeaderFragmentData: SmartHeaderFragmentData) {
        // A null fragment from the adapter means no smart header for this mail, so nothing is
        // replaced and the tracking flag stays as it was.
        val smartInboxHeaderFragment = moduleAdapter.createSmartInboxHeaderFragment(smartHeaderFragmentData, folder) ?: return

        val tag = getSmartViewFragmentTag(smartHeaderFragmentData.mailViewItem.mailUid)
        // commitNow makes the fragment findable by tag right away, which mailDisplayedToUser and
        // mailScrolledAway rely on; state loss is allowed because this runs from a collector that
        // may fire after state is saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.smart_inbox_view, smartInboxHeaderFragment, tag)
            .commitNowAllowingStateLoss()

        // Only the first fragment created after a reset reports visibility; onPageVisible's result
        // is stored so a false return leaves the flag unset and a later header fragment tries
        // again.
        if (!onSmartHeaderVisibleHandled && smartInboxHeaderFragment is SmartInboxViewTrackingCallback) {
            onSmartHeaderVisibleHandled = smartInboxHeaderFragment.onPageVisible()
        }
    }

    private suspend fun onCurrentMailFlow(currentMail: Mail?) {
        // Delayed so the loading-failed state only shows if no mail arrived in the meantime
        fragmentRootView.postDelayed(
            {
                // Both the emitted value and the view model's current mail are checked inside the
                // delayed block, so a mail that arrived during the 500 ms still suppresses the
                // failure state.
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
        // Visibility handling runs at once, not after the delay, and only when the activity
        // reports this mail as the selected one.
        if (currentMail != null && activityCallback.isMailSelected(currentMail)) {
            fragmentMadeVisible()
        }
    }

    private fun showDispositionNotification(show: Boolean) {
        // The tag lookup keeps a second confirmation dialog from being added when the flow emits
        // true again, for example after recreation restores the first dialog.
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
        // Both conditions must hold; a mail flagged with attachments but a count of zero hides the
        // button rather than showing "0".
        if (mail.hasAttachment && mail.attachmentCount > 0) {
            attachmentsButton!!.isVisible = true
            attachmentsButton!!.text = mail.attachmentCount.toString()
        } else {
            attachmentsButton!!.isVisible = false
        }
    }

    private fun initTrustedMailFields(mail: MailViewItem) {
        val trustedConfiguration = mail.trustedConfiguration
        if (trustedConfiguration.shouldShowTrustedSeal) {
            loadTrustedSeal(trustedConfiguration.trustedSealUrl)
        }
        senderTextView!!.text = mail.sender
    }

    private fun loadTrustedSeal(trustedSealURL: String) {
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
                        // Hides the view so the space reserved for the seal does not stay empty;
                        // returning false lets Glide go on with its normal error handling.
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
                        // Returning false leaves it to Glide to set the drawable on the target.
                        return false
                    }
                },
            )
            .into(trustedSealView!!)
    }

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
        viewLifecycleOwner.lifecycleScope.launch {
            // Registration is done before JavaScript is enabled and the URL loaded, so the ad web
            // view is known to the ads SDK when the page starts.
            moduleAdapter.registerGoogleAdsWebView(webView)
            webView.isVisible = true
            webView.settings.javaScriptEnabled = true
            Timber.d("AdTrackingAndLoading: loadUrl ${inboxAdViewItem.bodyUrl}")
            // The read is tracked just before loading, so it is counted even if the page later
            // fails to load.
            mailViewModel.trackInboxAdRead(inboxAdViewItem.uuid)
            webView.loadUrl(inboxAdViewItem.bodyUrl)
        }
    }

    private fun printMail(activityContext: Context) {
        mailViewModel.printMail(
            labelSubject!!.text.toString(),
            fromView!!.text.toString(),
            toView!!.text.toString(),
            labelTimestamp!!.text.toString(),
            activityContext,
        )
    }

    private fun askForUnsubscribeConsent(hasSpamButton: Boolean) {
        moduleAdapter.createUnsubscribeConsentDialogFragment(mailViewModel.accountId, mailViewModel.mailId, hasSpamButton)
            .show(childFragmentManager, "UNSUBSCRIBE_CONSENT_DIALOG")
    }

    override fun unsubscribeFromNewsletter() {
        mailViewModel.unsubscribeFromNewsletter()
    }

    override fun markAsSpamAnyway() {
        mailViewModel.markAsSpam()
        // The quantity 1 picks the singular form, because exactly one mail was moved.
        Toast.makeText(context, resources.getQuantityString(MailListR.plurals.messages_moved_toast, 1), Toast.LENGTH_SHORT).show()
        // Finishing the activity closes the view of a mail that has just left its folder.
        requireActivity().finish()
    }

    private fun openUnsubscribeChromeTab(unsubscribeUri: String) {
        moduleAdapter.provideCustomTabsLauncher().launch(unsubscribeUri, requireActivity())
    }

    private fun moveMail() {
        ChooseFolderDialogFragment.newInstance(mailViewModel.accountId, mailViewModel.folderId).show(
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
        // Only the fragment the user can see updates the activity's menu state, so pages preloaded
        // off screen do not overwrite it.
        if (fragmentVisible) {
            mailViewModel.mailLiveData.value?.let { mailViewItem ->
                val isNewsletter = mailViewItem.smartHeaderType === SmartHeaderType.NEWSLETTER
                // The ad flag false and empty ad type mark this as a real mail; unsubscribe is
                // offered only for newsletters with a non-empty unsubscribe URI.
                activityCallback.onMailLoaded(
                    mailViewItem.hasAttachment,
                    mailViewItem.mailId,
                    mailViewItem.accountId,
                    false,
                    "",
                    isNewsletter && !StringUtils.isEmpty(mailViewItem.newsletterUnsubscribeUri),
                )
            }

            // If both values are present, the ad call runs second and its state wins.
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
        mailViewModel.markMailAsRead(mail)

        val tag = getSmartViewFragmentTag(mail.uid)
        val smartInboxFragment = childFragmentManager.findFragmentByTag(tag)
        // Stays false when no tracking fragment exists yet, so onSmartHeaderCollector reports
        // visibility once the header fragment is created.
        onSmartHeaderVisibleHandled = (smartInboxFragment is SmartInboxViewTrackingCallback) && smartInboxFragment.onPageVisible()
    }

    fun mailScrolledAway() {
        // The view model is told first, so it stops treating the mail as shown before the header's
        // invisibility is reported.
        mailViewModel.setFragmentVisible(false)

        mailViewModel.currentMail?.let { mail ->
            val tag = getSmartViewFragmentTag(mail.uid)
            val smartInboxFragment = childFragmentManager.findFragmentByTag(tag)
            if (smartInboxFragment is SmartInboxViewTrackingCallback) {
                smartInboxFragment.onPageInvisible()
            }
        }
    }

    companion object {
        private const val ASK_DISPOSITION_DIALOG_TAG = "AskToSendDispositionConfirmationDialogFragment"

        private fun getSmartViewFragmentTag(mailUid: String?): String {
            // Tags are keyed by mail uid so each page's header fragment can be found separately; a
            // null uid gives the tag "smart_view_fragment_null".
            return "smart_view_fragment_$mailUid"
        }
    }
}
