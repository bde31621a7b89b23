/*
 * Turns the result of the in-app purchase screen into app actions. On a successful purchase it
 * notifies the purchase library's entry point manager when that feature is on, reports the payment
 * to PremiumModule for the account, and tells the caller whether the bought SKU is provisional.
 * The same handling is offered as a launcher registered on an ActivityResultCaller and as a plain
 * function for results obtained elsewhere. Whether a SKU is provisional depends only on its
 * membership in a fixed list.
 */
package com.meltarix.portal.android.mail.premium

import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResult
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResultContract
import timber.log.Timber

/**
 * Like any registerForActivityResult call, this must run before the caller reaches STARTED. The
 * returned launcher is launched with the Intent the contract expects. The default onUpsellSuccess
 * ignores the outcome.
 */
fun ActivityResultCaller.setupInAppPurchaseActivityLauncher(
    onUpsellSuccess: (purchasedSkuInformation: PurchasedSkuInformation) -> Unit = { _ -> }
): ActivityResultLauncher<Intent> {
    return registerForActivityResult(InAppPurchaseActivityResultContract()) { result ->
        Timber.d("Got result from InAppPurchaseActivityResultContract: %s", result)

        when (result) {
            is InAppPurchaseActivityResult.PurchaseSuccess -> {
                // Only the entry point manager call depends on featureEnabled. The payment report
                // and the callback below run for every successful purchase.
                InAppPurchaseLibInitializer.iapComponent.entryPointManager().apply {
                    if (featureEnabled) {
                        onPurchasePerformed(result.accountUuid)
                    }
                }

                PremiumModule.onSuccessfulPayment(accountUuid = result.accountUuid)

                // A purchasedSku equal to any string in adFreeSkus or cloudSkus yields
                // NotProvisional, and any other value yields Provisional. So a SKU missing from
                // those lists is treated as provisional.
                onUpsellSuccess.invoke(
                    when (result.purchasedSku) {
                        in nonProvisionalSkus -> PurchasedSkuInformation.NotProvisional
                        else -> PurchasedSkuInformation.Provisional
                    }
                )
            }

            InAppPurchaseActivityResult.Error.ExceptionThrown -> {
                Timber.e("Exception thrown")
                // todo: implement error screen with the two options:
                // Open DRF Bestell-FAQ / Contact DRF
            }

            InAppPurchaseActivityResult.Error.BillingClientConnection -> {
                Timber.e("Billing client connection error")
                // todo: implement error screen with the two options:
                // Retry / Cancel
            }

            InAppPurchaseActivityResult.Error.NoProducts -> {
                Timber.w("No products found")
            }

            InAppPurchaseActivityResult.Error.Unknown -> {
                Timber.w("Unknown result")
            }
        }
    }
}

/**
 * Same handling as the launcher callback above, for callers that receive an
 * InAppPurchaseActivityResult themselves. onUpsellSuccess is invoked only for PurchaseSuccess,
 * after the payment has been reported.
 */
fun handleUpsellingResult(
    result: InAppPurchaseActivityResult,
    onUpsellSuccess: (purchasedSkuInformation: PurchasedSkuInformation) -> Unit
) {
    Timber.d("Got result from InAppPurchaseActivityResultContract: %s", result)

    when (result) {
        is InAppPurchaseActivityResult.PurchaseSuccess -> {
            InAppPurchaseLibInitializer.iapComponent.entryPointManager().apply {
                if (featureEnabled) {
                    onPurchasePerformed(result.accountUuid)
                }
            }

            PremiumModule.onSuccessfulPayment(accountUuid = result.accountUuid)

            onUpsellSuccess.invoke(
                when (result.purchasedSku) {
                    in nonProvisionalSkus -> PurchasedSkuInformation.NotProvisional
                    else -> PurchasedSkuInformation.Provisional
                }
            )
        }

        InAppPurchaseActivityResult.Error.ExceptionThrown -> {
            Timber.e("Exception thrown")
            // todo: implement error screen with the two options:
            // Open DRF Bestell-FAQ / Contact DRF
        }

        InAppPurchaseActivityResult.Error.BillingClientConnection -> {
            Timber.e("Billing client connection error")
            // todo: implement error screen with the two options:
            // Retry / Cancel
        }

        InAppPurchaseActivityResult.Error.NoProducts -> {
            Timber.w("No products found")
        }

        InAppPurchaseActivityResult.Error.Unknown -> {
            Timber.w("Unknown result")
        }
    }
}

/**
 * Matching uses exact string equality, so each entry must equal the purchasedSku value character
 * for character.
 */
private val adFreeSkus = listOf(
    "mammi.176379.account1", "mammi.176379.account2", "mammi.176379.account3",
    "mammi.176383.account1", "mammi.176383.account2", "mammi.176383.account3",
    "mammi.176373.account1", "mammi.176373.account2", "mammi.176373.account3",
    "mammi.176377.account1", "mammi.176377.account2", "mammi.176377.account3"
)

private val cloudSkus = listOf(
    "mammi.141840.cloud3", "mammi.141840.account1", "mammi.141840.account3",
    "mammi.141840.account2", "mammi.141840.cloud2", "mammi.141840.cloud1",
    "mammi.174870.account1", "mammi.174870.account2", "mammi.174870.account3",
    "mammi.174870.cloud1", "mammi.174870.cloud2", "mammi.174872.account1",
    "mammi.174872.account2", "mammi.174872.cloud1", "mammi.174872.cloud2",
    "mammi.174922.account.1", "mammi.174922.account.2", "mammi.174922.cloud1",
    "mammi.174922.cloud2", "mammi.174924.account1", "mammi.174924.account2",
    "mammi.174924.cloud1", "mammi.174924.cloud2",
    "mammi.141842.account3",  "mammi.141842.account1", "mammi.141842.account2",
    "mammi.141842.cloud2", "mammi.141842.cloud3", "mammi.141842.cloud1",
    "mammi.174876.account1", "mammi.174876.account2", "mammi.174876.account3",
    "mammi.174876.os1", "mammi.174876.os2",
    "mammi.174878.account1", "mammi.174878.account2", "mammi.174878.os1", "mammi.174878.os2",
    "mammi.174926.account1", "mammi.174926.account2", "mammi.174926.os1", "mammi.174926.os2",
    "mammi.174928.account1", "mammi.174928.account2", "mammi.174928.os1", "mammi.174928.os2"
)

/**
 * Built once when the file's top-level properties are initialised. Each in check scans this list
 * in order.
 */
private val nonProvisionalSkus = (adFreeSkus + cloudSkus)
