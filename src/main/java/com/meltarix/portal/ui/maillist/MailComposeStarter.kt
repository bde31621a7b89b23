package com.meltarix.portal.ui.maillist

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.compose.MailComposeActivity
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.injection.ComponentProvider

/**
 * Utility class to start compose message activity.
 */
class MailComposeStarter {

    /**
     * Start compose activity
     *
     * @param activity activity to start compose from
     * @param accountId account to send mail from
     */
    @JvmOverloads
    fun startCompose(activity: Activity, accountId: Long, draftMailId: Long = 0) {
        val intent = createComposeIntent(activity, accountId, draftMailId)
        activity.startActivity(intent)
    }

    @JvmOverloads
    fun createComposeIntent(context: Context, accountId: Long, draftMailId: Long = 0): Intent {
        // Draft id 0 means a new mail; only a positive id opens an existing draft.
        val intent = Intent(context, MailComposeActivity::class.java)
        intent.putExtra("account_id_key", accountId)
        intent.putExtra("draft_id_key", draftMailId)
        // The "open_draft" action is set only for ids above zero, so negative ids also compose a
        // new mail.
        if (draftMailId > 0) {
            intent.action = "open_draft"
        }

        // The unified account id stands for the message cache default account; pass the id of the
        // actual default account along.
        if (accountId == AccountTypes.UNIFIED_ACCOUNT_ID) {
            val defaultAccount = ComponentProvider.getApplicationComponent().preferences.defaultAccount
            intent.putExtra("default_account_id_key", defaultAccount?.id)
        }
        // FLAG_ACTIVITY_CLEAR_TASK only clears the task when combined with FLAG_ACTIVITY_NEW_TASK,
        // which callers would have to add.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return intent
    }

    /**
     * Start reply message compose activity.
     *
     * @param activity activity to start from
     * @param mailId quoted message id
     */
    fun startReplyMessage(activity: Activity, mailId: Long) {
        val intent = getReplyMessageIntent(activity, mailId)
        activity.startActivity(intent)
    }

    /**
     * Return reply message compose intent
     *
     * @param context           context
     * @param mailId            quoted message id
     * @param fromNotification  True if the intent should be created for a notification action
     *
     * @return reply message compose intent
     */
    fun getReplyMessageIntent(context: Context, mailId: Long, fromNotification: Boolean = false): Intent {
        // Reply, reply-all, forward and resend all carry the quoted mail id under the same key and
        // differ only in the intent action.
        val intent = Intent(context, MailComposeActivity::class.java)
        intent.putExtra("quote_mail_id_key", mailId)
        intent.action = "reply"
        // Only the reply intent carries the notification flag, so notification actions can build
        // it from a plain Context.
        intent.putExtra("FROM_NOTIFICATION", fromNotification)
        return intent
    }

    /**
     * Start reply-all message compose activity.
     *
     * @param activity activity to start from
     * @param mailId quoted message id
     */
    fun startReplyAllMessage(activity: Activity, mailId: Long) {
        val intent = getReplyAllMessageIntent(activity, mailId)
        activity.startActivity(intent)
    }

    private fun getReplyAllMessageIntent(context: Context, mailId: Long): Intent {
        val intent = Intent(context, MailComposeActivity::class.java)
        intent.putExtra("quote_mail_id_key", mailId)
        intent.action = "reply_all"
        return intent
    }

    /**
     * Start forward message compose activity.
     *
     * @param activity activity to start from
     * @param mailId quoted message id
     */
    fun startForwardMessage(activity: Activity, mailId: Long) {
        val intent = getForwardMessageIntent(activity, mailId)
        activity.startActivity(intent)
    }

    private fun getForwardMessageIntent(context: Context, mailId: Long): Intent {
        val intent = Intent(context, MailComposeActivity::class.java)
        intent.putExtra("quote_mail_id_key", mailId)
        intent.action = "forward"
        return intent
    }

    /**
     * Start resend message compose activity.
     *
     * @param activity activity to start from
     * @param mailId quoted message id
     */
    fun startResendMessage(activity: Activity, mailId: Long) {
        val intent = getResendMessageIntent(activity, mailId)
        activity.startActivity(intent)
    }

    private fun getResendMessageIntent(context: Context, mailId: Long): Intent {
        val intent = Intent(context, MailComposeActivity::class.java)
        intent.putExtra("quote_mail_id_key", mailId)
        intent.action = "resend"
        return intent
    }
}
