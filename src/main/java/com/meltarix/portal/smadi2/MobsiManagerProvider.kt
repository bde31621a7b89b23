/*
 * Creates a new MobsiManager bound to the given account on every provide call.
 */
package com.meltarix.portal.smadi2

import com.meltarix.portal.account.Account
import com.meltarix.portal.manager.MobsiManager

class MobsiManagerProvider {
    fun provide(account: Account) = MobsiManager(account)
}
