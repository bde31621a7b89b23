/*
 * Runs as a suspend function on a coroutine scope, registering the account for notification-type
 * news push, and only on reported success records breaking-news notifications as enabled and the
 * account's database id in news preferences.
 */
package com.meltarix.portal.ui.login

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.news.preferences.NewsPreferenceManager
import com.meltarix.portal.news.push.RegisterNewsPushCommand
import com.meltarix.portal.news.push.SubscriptionType
import kotlinx.coroutines.CoroutineScope

internal class MailLoginAdapterSubscribeForNewsPushClosure2(
    private val account: Account2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val success = RegisterNewsPushCommand(
            account.accountInterfaceJava,
            SubscriptionType.NOTIFICATION
        ).doCommand()

        // On failure, preferences stay unchanged.
        if (success) {
            val newsPreferenceManager = NewsPreferenceManager()
            newsPreferenceManager.setBreakingNewsNotificationEnabled(true)
            newsPreferenceManager.setPushUserAccountId(account.accountId.databaseId)
        }
    }
}
