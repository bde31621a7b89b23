package com.meltarix.portal.mailview.ui

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.QuickContactBadge
import android.widget.TextView
import android.widget.Toast
import androidx.compose.material3.SnackbarDuration
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.commons.smartinbox.SmartHeaderType
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.helper.AskToSendDispositionConfirmationDialogFragmentConfirmationCallback
import com.meltarix.portal.mailview.helper.SmartInboxHeaderCallback
import com.meltarix.portal.mailview.viewitem.InboxAdViewItem
import com.meltarix.portal.mailview.viewitem.MailBodyItem
import com.meltarix.portal.mailview.viewitem.MailViewItem
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment
import com.meltarix.portal.ui.dialog.ConfirmDeleteMessageDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class MailViewFragment : Fragment(), ScrollNotifier.ScrollListener,
    AskToSendDispositionConfirmationDialogFragmentConfirmationCallback,
    ChooseFolderDialogFragment.OnFolderChosenInterface,
    UnsubscribeNewsletterConsentCallback, MenuItem.OnMenuItemClickListener,
    ConfirmDeleteMessageDialogFragment.OnDeleteDialogListener,
    SmartInboxHeaderCallback {

    @Inject
    lateinit var moduleAdapter: MailViewModuleAdapter

    @JvmField
    @Inject
    var preferences: PreferencesInterface? = null

    @Inject
    lateinit var contacts: Contacts

    private var mailBodyShown = false
    private var isInitialized = false
    private var fragmentVisible = false
    private lateinit var senderTextView: TextView
    private lateinit var labelTimestamp: TextView
    private lateinit var txtMailEmptyText: TextView
    private lateinit var labelSubject: TextView
    private lateinit var pgpIconView: ImageView
    private lateinit var priorityIcon: ImageView
    private lateinit var contactPicture: QuickContactBadge
    private lateinit var fromView: TextView
    private lateinit var replyToView: TextView
    private lateinit var ccView: TextView
    private lateinit var bccView: TextView
    private lateinit var toView: TextView
    private lateinit var replyToViewGroup: ViewGroup
    private lateinit var ccViewGroup: ViewGroup
    private lateinit var bccViewGroup: ViewGroup
    private lateinit var toViewGroup: ViewGroup
    private lateinit var webView: MessageWebView

    @Inject
    @JvmField
    var context: Context? = null

    /**
     * Callback for messages delete confirmation dialog.
     */
    override fun directlyDeleteSelectedMails() {
        lifecycleScope.launch {
            // An endless inbox ad is handed to the view model as an ad and the screen closes
            // without the deleted-messages toast. Every other case, including an ad whose live
            // data is still null, goes through deleteMail.
            if (mailViewModel.isInboxAd()) {
                val inboxAdViewItem: InboxAdViewItem? = mailViewModel.getInboxAdLiveData().getValue()
                if (inboxAdViewItem != null && inboxAdViewItem.isEndlessAd()) {
                    mailViewModel.handleDeleteEndlessAd(inboxAdViewItem)
                    requireActivity().finish()
                    return@launch
                }
            }
            mailViewModel.deleteMail()
            // The quantity is fixed at 1 because this screen deletes exactly one message.
            val message = resources.getQuantityString(com.meltarix.portal.mail.maillist.R.plurals.messages_deleted_toast, 1)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            requireActivity().finish()
        }
    }

    /**
     * Smart-inbox teaser setup runs for any header type other than NONE, and the sender ad is
     * added only for NEWSLETTER. Both look up their child fragment by tag first, so calling this
     * again for the same mail adds nothing twice.
     */
    protected fun displayMail(mail: MailViewItem) {
        if (mail.getSmartHeaderType() !== SmartHeaderType.NONE) {
            initSmartInboxView(mail)
        }
        if (mail.getSmartHeaderType() === SmartHeaderType.NEWSLETTER) {
            onSmartHeaderAd(mail.getMailSenderId())
        }
        initMail(mail)
        initMailAttachments(mail)
    }

    private fun initMail(mail: MailViewItem) {
        // Header fields are filled once per fragment. Later emissions of the same mail leave
        // sender, recipients, badge and the onMailLoaded callback untouched.
        if (!isInitialized) {
            isInitialized = true

            senderTextView.text = mail.getSender()
            labelTimestamp.text = mail.getFormattedDate()
            labelSubject.text = mail.getSubject()
            setContactClick(mail.getFrom())
            fromView.text = mail.getFrom()

            // The reply-to, cc, bcc, to and priority rows are only ever switched to VISIBLE here
            // and never hidden again. They rely on the layout starting them hidden.
            mail.getReplyTo().ifPresent { replyTo: String? ->
                replyToViewGroup.setVisibility(View.VISIBLE)
                replyToView.text = replyTo
            }

            mail.getCc().ifPresent { cc: String? ->
                ccViewGroup.setVisibility(View.VISIBLE)
                ccView.text = cc
            }

            mail.getBcc().ifPresent { bcc: String? ->
                bccViewGroup.setVisibility(View.VISIBLE)
                bccView.text = bcc
            }

            mail.getTo().ifPresent { to: String? ->
                toViewGroup.setVisibility(View.VISIBLE)
                toView.text = to
            }

            mail.getPriorityIcon().ifPresent { icon: Int? ->
                priorityIcon.setImageResource(icon!!)
                priorityIcon.setVisibility(View.VISIBLE)
            }

            // The activity hears about the loaded mail only if the fragment is visible at the
            // moment of first initialization. The unsubscribe flag needs both a NEWSLETTER header
            // and a non-empty unsubscribe URI.
            if (fragmentVisible) {
                val isFromNewsletterSender = mail.getSmartHeaderType() === SmartHeaderType.NEWSLETTER

                activityCallback.onMailLoaded(
                    mail.getHasAttachment(),
                    mail.getMailId(),
                    mail.getAccountId(),
                    false, "",
                    isFromNewsletterSender && !StringUtils.isEmpty(mail.getNewsletterUnsubscribeUri())
                )
            }

            updateContactBadge(mail)
            initTrustedMailFields(mail)
            if (mail.isEncrypted()) {
                pgpIconView.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CLOUD_UPLOAD) {
            // Any other result code, such as a cancel, shows nothing.
            when (resultCode) {
                RESULT_OK -> {
                    showSnackbar(StringValue.of(R.string.tus_upload_ok), SnackbarDuration.Short)
                }
                RESULT_ERROR -> {
                    // An error result is expected to carry an Intent. A null data here throws on
                    // the !! before any toast is shown.
                    val errorMessage = moduleAdapter.getCloudErrorMessage(data!!)

                    Toast.makeText(context, getString(errorMessage), Toast.LENGTH_LONG).show()
                    Timber.e("Error while uploading attachment to cloud")
                }
            }
        }
    }
    private fun onContactPictureClick(fragment: MailViewFragment, view: View?) {
        // Clicking the badge without a handler app would do nothing visible, so a snackbar is
        // shown instead.
        if (fragment.moduleAdapter.canHandleShowOrCreateContact(fragment.requireContext())) {
            fragment.contactPicture.onClick(view)
        } else {
            fragment.showSnackbar(StringValue.of(R.string.no_application_found), SnackbarDuration.Short)
        }
    }

    private fun setContactClick(senderAddress: String?) {
        val contactBundle = contacts.createNewContactBundle(senderAddress)
        // The same bundle supplies the lookup address under the "email" key and the extras for
        // creating a contact.
        contactPicture.assignContactFromEmail(contactBundle.getString("email"), true, contactBundle)
    }

    protected fun displayBody(mailBodyItem: MailBodyItem) {
        if (!mailViewModel.isInboxAd()) {
            val currentMail = mailViewModel.getCurrentMail()
            Timber.d("Displaying mail body for id: %s, isBodyPresent: %s, isBodyReady: %s, isLoading: %s, isEmpty: %s, isError: %s"
                , currentMail?.id
                , mailBodyItem.isBodyPresent()
                , mailBodyItem.isBodyReady()
                , mailBodyItem.isLoading()
                , mailBodyItem.isEmpty()
                , mailBodyItem.isError())

            // The empty-text label and the web view are shown exclusively, both driven by
            // isBodyPresent.
            txtMailEmptyText.setVisibility(if (mailBodyItem.isBodyPresent()) View.GONE else View.VISIBLE)
            webView.setVisibility(if (mailBodyItem.isBodyPresent()) View.VISIBLE else View.GONE)

            mailBodyItem.getTextBody()
                .ifPresent { textBody: String? ->
                    Timber.d("Displaying text body for id: %s", mailViewModel.getCurrentMail()?.id)
                    if (!StringUtils.isEmpty(textBody)) {
                        // A blank text body is skipped so the web view keeps its current content.
                        webView.loadDataWithBaseURL("http://", textBody!!, "text/html", "utf-8", null)
                    }
                }

            // A body URL is loaded here only after scheduleWebViewLoadingUrlIfMailBodyNotShown has
            // run. Before that, only the inline text body is rendered.
            if (mailBodyShown) {
                // new content loaded
                loadWebViewUrl(mailBodyItem)
            }
        }
    }

    fun reloadAd(): Boolean {
        mailViewModel.getCurrentMail()?.getMailSenderId()?.let { onSmartHeaderAd(it) }

        // Reports true only when an ad body was actually reloaded, which needs the body already
        // shown, an inbox ad, and ad data present.
        val reloaded = mailBodyShown && mailViewModel.isInboxAd() && mailViewModel.getInboxAdLiveData().getValue() != null
        if (reloaded) {
            loadInboxAdBody(mailViewModel.getInboxAdLiveData().getValue()!!)
        }
        return reloaded
    }

    fun scheduleWebViewLoadingUrlIfMailBodyNotShown() {
        // first loading for the ad
        mailViewModel.getInboxAdLiveData().observe(
            getViewLifecycleOwner()
        ) { inboxAdViewItem: InboxAdViewItem ->
            if (webView.getUrl() != inboxAdViewItem.getBodyUrl()) {
                // Skipping an unchanged URL avoids reloading the ad each time the live data emits
                // again.
                loadInboxAdBody(inboxAdViewItem)
            }
        }

        // The flag keeps the body observer from being registered twice on repeated calls. Once it
        // is set, displayBody also loads body URLs.
        if (!mailBodyShown) {
            mailBodyShown = true
            mailViewModel.getMailBodyItem().observe(viewLifecycleOwner) { mail: MailBodyItem ->
                loadWebViewUrl(
                    mail
                )
            }
        }
    }

    /**
     * Mail errors are replayed only once a message has been loaded. For ads, only a missing
     * connection is reported.
     */
    private fun maybeShowErrorSnackbar() {
        if (!mailViewModel.isInboxAd() && mailViewModel.getMessageLiveData().getValue() != null) {
            mailViewModel.showLastError()
        } else if (mailViewModel.isInboxAd() && !mailViewModel.hasActiveNetworkConnection()) {
            showLongSnackBar(com.meltarix.portal.mail.maillist.R.string.toast_no_connection)
        }
    }

    private fun loadWebViewUrl(mail: MailBodyItem) {
        mail.getBodyUri().ifPresent { htmlBodyUri: String? ->
            Timber.d("html body uri $htmlBodyUri ")
            // The !! assumes ifPresent never yields a null URI.
            webView.loadUrl(htmlBodyUri!!)
        }
    }

    private fun initSmartInboxView(mailViewItem: MailViewItem) {
        val tag = getSmartViewFragmentTag(mailViewItem.getMailUid())
        val preferencesFragment = childFragmentManager.findFragmentByTag(tag)

        if (preferencesFragment != null) {
            // When Fragment already exists we do not have to create it again.
            return
        }

        // An unknown account passes a null uuid on to the teaser.
        val account = preferences!!.getAccount(mailViewItem.getAccountId())
        val smartInboxUuid = account?.uuid
        mailViewModel.showSmartInboxTeaser(smartInboxUuid, mailViewItem)
    }

    private fun onSmartHeaderAd(mailSenderId: String?) {
        mailSenderId?.let {
            val tag = getSmartHeaderAdFragmentTag(it)
            val fragment = childFragmentManager.findFragmentByTag(tag)

            if (fragment != null) {
                return
            }

            val smartHeaderAdFragment = moduleAdapter.createSmartHeaderAdFragment(it)

            // Committing now lets the following lookup by tag find the fragment at once. Allowing
            // state loss lets it run even after the state was saved.
            childFragmentManager.beginTransaction()
                .replace(R.id.smart_header_ad_container, smartHeaderAdFragment, tag)
                .commitNowAllowingStateLoss()
        }
    }

    companion object {

        /**
         * Result codes are checked against these values. RESULT_OK matches the platform's
         * Activity.RESULT_OK value of -1.
         */
        private const val REQUEST_CODE_CLOUD_UPLOAD = 777
        private const val RESULT_ERROR = 1
        private const val RESULT_OK = -1


    }

}
