/*
 * Builds the intent that takes the user from the welcome tour to the host activity, opening mail
 * for the given account in a fresh task.
 */
package com.meltarix.portal.welcometour

import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.welcometour.WelcomeTourModuleAdapter
import com.meltarix.portal.ui.HostActivity

class WelcomeTourModuleAdapterImpl : WelcomeTourModuleAdapter {

    override fun getHostActivityIntent(context: Context, accountId: AccountId): Intent {
        return Intent(context, HostActivity::class.java).apply {
            // With both flags, any existing task is cleared, so the host activity becomes the root
            // and back does not return to the tour.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            action = "open_mail_account"
            putExtra(EXTRA_FROM_NOTIFICATION, false)
            putExtra("MailListFragment.AccountId", accountId.databaseId)
        }
    }

    companion object {
        const val EXTRA_FROM_NOTIFICATION = "EXTRA_FROM_NOTIFICATION"
    }
}
