package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences

/**
 * Lets callers resolve an account from Preferences without reversing the call order.
 */
fun Preferences.resolve(accountValue: AccountValue): Account = accountValue.resolve(this)
