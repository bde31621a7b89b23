/*
 * Bundles the intent action and account values that PickFileFromCloudActivityContract turns into a
 * launch intent.
 */
package com.meltarix.portal.android.mail.compose.attachment.cloud

import android.accounts.Account

data class IntentData(
    val action: String,
    val accountUuid: String,
    val account: Account,
    val contextEndpoint: String
)
