/*
 * Shows a confirmation dialog for unsubscribing from a newsletter, in a plain variant or one whose
 * second button marks the mail as spam. newInstance builds the generic dialog arguments and adds
 * the variant flag, account id and mail id to the same bundle. onCreate injects dependencies,
 * checks that the host implements UnsubscribeNewsletterConsentCallback and reads those ids back.
 * The button handlers forward the choice to the host and, only in the spam variant, launch a
 * tracking call on the IO dispatcher.
 */
package com.meltarix.portal.mailview.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.mail.dialog.GenericDialogFragment
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mailview.MailViewModule
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Bundle keys for the extras stored next to the generic dialog arguments; onCreate reads them back
 * with the same keys.
 */
private const val EXTRA_MARK_AS_SPAM_VARIANT = "extra.markAsSpamVariant"
private const val EXTRA_ACCOUNT_ID = "extra.accountId"
private const val EXTRA_MAIL_ID = "extra.mailId"

class UnsubscribeConsentDialogFragment : GenericDialogFragment() {

    companion object {
        const val TAG = "UNSUBSCRIBE_CONSENT_DIALOG"

        @JvmStatic
        fun newInstance(accountId: Long, mailId: Long, hasMarkAsSpamButton: Boolean = false): UnsubscribeConsentDialogFragment {
            val context = MailViewModule.mailViewComponent.context

            val fragment = UnsubscribeConsentDialogFragment()
            // Both variants use the same message and the unsubscribe action as the positive
            // button. The spam variant swaps in its own title and uses the mark-as-spam action as
            // the negative button, while the plain variant shows the platform cancel label there.
            val args = if (hasMarkAsSpamButton) {
                GenericDialogFragment.getGenericArgsBundle(
                    context.getString(R.string.mail_view_unsubscribe_dialog_mark_as_spam_title),
                    context.getString(R.string.mail_view_unsubscribe_dialog_message),
                    context.getString(R.string.mail_view_unsubscribe_dialog_unsubscribe_action),
                    context.getString(R.string.mail_view_unsubscribe_dialog_mark_as_spam_action),
                    cancelable = true
                )
            } else {
                GenericDialogFragment.getGenericArgsBundle(
                    context.getString(R.string.mail_view_unsubscribe_dialog_title),
                    context.getString(R.string.mail_view_unsubscribe_dialog_message),
                    context.getString(R.string.mail_view_unsubscribe_dialog_unsubscribe_action),
                    context.getString(android.R.string.cancel),
                    cancelable = true
                )
            }

            // The extras go into the arguments bundle, so onCreate reads them from arguments
            // rather than from the saved instance state.
            args.apply {
                putBoolean(EXTRA_MARK_AS_SPAM_VARIANT, hasMarkAsSpamButton)
                putLong(EXTRA_ACCOUNT_ID, accountId)
                putLong(EXTRA_MAIL_ID, mailId)
            }

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These defaults hold until onCreate runs; -1 is also what onCreate stores when an id is
     * missing from the arguments.
     */
    private var hasSpamButton = false
    private var accountId = -1L
    private var mailId = -1L

    @Inject
    lateinit var moduleAdapter: MailViewModuleAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before any click handler, because trackButtonClick uses
        // moduleAdapter.
        MailViewModule.mailViewComponent.inject(this)

        val parent = activity
        val fragment = parentFragment

        // Either the activity or the parent fragment may be the host. Checking here makes a
        // missing callback fail at creation instead of at the first click.
        if (parent !is UnsubscribeNewsletterConsentCallback &&
            fragment !is UnsubscribeNewsletterConsentCallback
        ) {
            throw IllegalStateException("Parent has to implement UnsubscribeNewsletterConsentCallback")
        }

        hasSpamButton = requireArguments().getBoolean(EXTRA_MARK_AS_SPAM_VARIANT, false)
        accountId = requireArguments().getLong(EXTRA_ACCOUNT_ID, -1)
        mailId = requireArguments().getLong(EXTRA_MAIL_ID, -1)
    }

    /**
     * In the plain variant this button is cancel, so it only dismisses. In the spam variant it
     * also calls markAsSpamAnyway and tracks the tap.
     */
    override fun onNegativeButtonClicked() {
        dismissAllowingStateLoss()

        if (hasSpamButton) {
            getConsentCallback().markAsSpamAnyway()
            val additionalInformation = UserInteractionInfo(
                componentPath = "layer.dialog.reportspam",
                userAction = "markasspam",
                userActionObject = "mail",
                eventType = "tap"
            )

            trackButtonClick(MailViewTrackerSections.MAILVIEW_UNSUBSCRIBE_SPAM_DIALOG_SPAM, additionalInformation)
        }
    }

    /**
     * The host is asked to unsubscribe in both variants, but the tap is only tracked in the spam
     * variant.
     */
    override fun onPositiveButtonClicked() {
        getConsentCallback().unsubscribeFromNewsletter()

        if (hasSpamButton) {
            val additionalInformation = UserInteractionInfo(
                componentPath = "layer.dialog.unsubscribe",
                userAction = "unsubscribe",
                userActionObject = "mail",
                eventType = "tap"
            )

            trackButtonClick(MailViewTrackerSections.MAILVIEW_UNSUBSCRIBE_SPAM_DIALOG_UNSUBSCRIBE, additionalInformation)
        }
    }

    private fun trackButtonClick(
        trackerSection: TrackerSection,
        userInteractionInfo: UserInteractionInfo?
    ): Job {
        // Runs in the fragment's lifecycleScope on the IO dispatcher, so the mail lookup below
        // stays off the main thread.
        return lifecycleScope.launch(Dispatchers.IO) {
            // With no interaction info, the action is tracked with an empty list and the mail is
            // not looked up.
            if (userInteractionInfo == null) {
                moduleAdapter.trackSingleMailAction(trackerSection, FolderType.SmartFolder.Newsletter, mailId, accountId, "", emptyList())
                return@launch
            }

            // listOfNotNull drops the mail info when getMail finds nothing, so the list holds one
            // or two entries.
            val additionalInformation =
                listOfNotNull(userInteractionInfo, moduleAdapter.getMail(mailId)?.toMailMessageInfo())

            moduleAdapter.trackSingleMailAction(trackerSection, FolderType.SmartFolder.Newsletter, mailId, accountId, "", additionalInformation)
        }
    }

    /**
     * The activity is tried first, then the parent fragment. The unchecked cast would throw if
     * neither matched, which the check in onCreate rules out.
     */
    private fun getConsentCallback(): UnsubscribeNewsletterConsentCallback =

            activity as? UnsubscribeNewsletterConsentCallback
                ?: parentFragment as UnsubscribeNewsletterConsentCallback
}
