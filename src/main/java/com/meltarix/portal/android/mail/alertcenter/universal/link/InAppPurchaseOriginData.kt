/*
 * Holds the caller's launcher and account details that InAppPurchaseDestination turns into a
 * purchase request; navigate reads neither brand nor alertItemCard.
 */
package com.meltarix.portal.android.mail.alertcenter.universal.link

import androidx.activity.result.ActivityResultLauncher
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard

data class InAppPurchaseOriginData(
    val resultLauncher: ActivityResultLauncher<IapLaunchRequest>,
    val brand: String,
    val accountId: AccountId,
    val email: String,
    val obfuscatedUserId: String,
    val alertItemCard: AlertItemCard
)
