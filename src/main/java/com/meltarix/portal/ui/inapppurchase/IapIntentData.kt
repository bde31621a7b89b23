/*
 * Bundles an account, entry point and optional media code for purchases.
 */
package com.meltarix.portal.ui.inapppurchase

import com.meltarix.portal.account.Account

data class IapIntentData(
    val account: Account,
    val entrypoint: String,
    val mediaCode: Int?
)
