/*
 * Has the cleaner's push manager remove the pusher for this account.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account

suspend fun removePusherStep(cleaner: AccountDataCleaner, account: Account) {
    cleaner.pushManager.removePusher(account)
}
