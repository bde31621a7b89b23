/*
 * Reacts to host account events, but only an added account leads to any work; deletion, token
 * refresh and selection are just logged. For an added account, when the always-subscribed breaking
 * news feature is on, it looks up the stored account by the host account's uuid. It then compares
 * that account's id with the current news push account id, and on a match registers the account
 * for news badge pushes. A failed registration is logged and swallowed, so the add event never
 * throws a CommandException.
 */
package com.meltarix.portal.news

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountEvents
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.news.preferences.NewsPreferenceManager
import com.meltarix.portal.news.preferences.NewsPushAccountManager
import com.meltarix.portal.news.push.SubscriptionType

import timber.log.Timber

class AccountEventHandler(
    private val featureManager: FeatureManager,
    private val newsPushAccountManager: NewsPushAccountManager,
    private val preferences: Preferences,
    private val newsPushCommandWrapper: NewsPushCommandWrapper,
    private val trackerHelper: Tracker
) : AccountEvents {

    override fun onAccountDeleted(hostAccount: HostAccount) {
        Timber.w("Called onAccountDeleted - deleted account is %s", hostAccount.toString())
    }

    override fun onAccountAdded(hostAccount: HostAccount) {
        Timber.w("Called onAccountAdded - added account is %s", hostAccount.toString())
        subscribeToBreakingNewsPush(hostAccount)
    }

    private fun subscribeToBreakingNewsPush(hostAccount: HostAccount) {
        // Nothing happens while this toggle is off, and a uuid with no stored account is skipped
        // as well.
        if (featureManager.isFeatureEnabled(FeatureEnum.BREAKING_NEWS_ALWAYS_SUBSCRIBED)) {
            val account = preferences.getAccount(hostAccount.uuid)
            if (account != null) {
                // A new NewsPreferenceManager is created on each call and passed in to read the
                // current news push account id.
                val newsPushAccountId = newsPushAccountManager.getNewsPushAccountId(NewsPreferenceManager())
                Timber.d("Check for news push capability of %s and find existing magazinePushAccountId %s",
                    account, newsPushAccountId)
                // Only the account that already holds news push is registered; any other added
                // account is left alone.
                if (newsPushAccountId == account.id) {
                    Timber.d("New account is matching for news push -> start registering")
                    try {
                        newsPushCommandWrapper.registerForNewsPush(account, SubscriptionType.NEWS_BADGE)
                    } catch (error: CommandException) {
                        Timber.e(error, "Error while registering for news push")
                    }
                }
            }
        }
    }

    override fun onTokenRefreshed(hostAccount: HostAccount) {
        Timber.w("Called onTokenRefreshed - refreshed account is %s", hostAccount.toString())
    }

    override fun onAccountSelected(hostAccount: HostAccount) {
        hostAccount?.let {
            Timber.w("Called onAccountSelected - refreshed account is %s", hostAccount.toString())
        }
    }

}
