package com.meltarix.portal.ui.login.reenter

import androidx.fragment.app.FragmentActivity
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.event.ForceLogoutEvent
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.tracking.MailTrackerSections
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Handles a login the server no longer accepts: the user is told by a notification to enter the password again, and
 * the activity in front (through the sticky [ForceLogoutEvent]) shows the login failed dialog.
 */
class LogoutEventManager(
    private val trackerHelper: Tracker,
    private val preferences: Preferences,
    private val mailAppMonProxy: MailAppMonProxy,
    private val enterPasswordNotificationManager: EnterPasswordNotificationManager,
) : NetworkCommunicatorProvider.LogoutListener {

    override fun onLogoutReceived(accountId: AccountId, reason: Int) {
        val account = preferences.getAccount(accountId.uuid) ?: return
        onLogoutReceived(account, reason)
    }

    /**
     * [loginName] is the account's login name or email address.
     */
    fun onLogoutReceived(loginName: String?, errorCode: Int) {
        val account = preferences.getAccountByName(loginName) ?: return
        onLogoutReceived(account, errorCode)
    }

    private fun onLogoutReceived(account: Account, errorCode: Int) {
        Timber.w("Login of an account no longer accepted, error code %d", errorCode)
        enterPasswordNotificationManager.showNotification(account)
        EventBus.getDefault().postSticky(ForceLogoutEvent(account.loginName, errorCode))
    }

    /**
     * Shows the login failed dialog for the event's account in [activity], unless it is showing already.
     */
    fun handleForceLogoutEvent(event: ForceLogoutEvent, activity: FragmentActivity) {
        val account = preferences.getAccountByName(event.userName) ?: return
        val uuid = account.uuid ?: return
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(LoginFailedDialogFragment.LOGIN_FAILED_TAG) != null) {
            return
        }
        LoginFailedDialogFragment.newInstance(uuid).show(fragmentManager, LoginFailedDialogFragment.LOGIN_FAILED_TAG)
        trackerHelper.callTracker(account.id, MailTrackerSections.LOGIN_FAILED_RELOGIN_DIALOG_VIEW)
    }
}
