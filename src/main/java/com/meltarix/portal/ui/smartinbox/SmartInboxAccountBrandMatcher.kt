package com.meltarix.portal.ui.smartinbox

import com.meltarix.portal.account.Account

/**
 * Support depends only on the isWEBDE and isGMXNet flags.
 */
class SmartInboxAccountBrandMatcher {

    fun isAccountSupported(account: Account): Boolean {
        return account.isWEBDE || account.isGMXNet
    }
}
