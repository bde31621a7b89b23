/*
 * Connects app code to the in-app-purchase library's API, which each method fetches anew from
 * InAppPurchaseLibInitializer.iapComponent. It checks whether an entry point is available and
 * fetches tracking info for an entry point, first mapped for the account through
 * EntryPoint.getEntryPointForAccount. Suspend and runBlocking variants exist, and tracking info is
 * turned into a query-style label string.
 */
package com.meltarix.portal.iap

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.inapppurchase.persistence.entities.TrackingInfo
import com.meltarix.portal.android.mail.premium.EntryPoint
import kotlinx.coroutines.runBlocking

class IapWrapper {

    companion object {
        /**
         * Drops null or blank values, then joins the rest as key=value pairs with "&"; for
         * example, campaign "spring" with variant null gives "campaign=spring".
         */
        fun createLabelString(map: Map<String, String?>) = map
            .filterValues { !it.isNullOrBlank() }
            .map { (key, value) -> "$key=$value" }
            .joinToString("&")
    }

    suspend fun isEntryPointAvailable(entrypoint: String): Boolean {
        val iapApi = InAppPurchaseLibInitializer.iapComponent.provideApi()
        return iapApi.isEntryPointAvailable(entrypoint)
    }

    /**
     * Blocks the calling thread until the suspend lookup completes.
     */
    fun isEntryPointAvailableBlocking(entrypoint: String): Boolean {
        return runBlocking {
            val iapApi = InAppPurchaseLibInitializer.iapComponent.provideApi()
            iapApi.isEntryPointAvailable(entrypoint)
        }
    }

    suspend fun getTrackingInfoForEntryPoint(
        account: Account,
        entryPoint: EntryPoint
    ): TrackingInfo? {
        return InAppPurchaseLibInitializer.iapComponent.provideApi()
            .getTrackingInfoForEntryPoint(
                EntryPoint.getEntryPointForAccount(account.isGMXCom, entryPoint)
            )
    }

    internal fun TrackingInfo.convertToLabelString(): String =
            createLabelString(
                mapOf("campaign" to campaign, "variant" to variant)
            )

    fun getTrackingLabelsForEntryPoint(isGMXCom: Boolean, entryPoint: EntryPoint): String {
        return runBlocking {
            val iapApi = InAppPurchaseLibInitializer.iapComponent.provideApi()
            val id = EntryPoint.getEntryPointForAccount(isGMXCom, entryPoint)
            // Yields an empty string when the library has no tracking info for the mapped id.
            iapApi.getTrackingInfoForEntryPoint(id)?.convertToLabelString() ?: ""
        }
    }
}
