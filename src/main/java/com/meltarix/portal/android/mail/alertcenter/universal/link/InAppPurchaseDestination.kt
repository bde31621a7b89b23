/*
 * Launches the in-app purchase flow for upsell links, combining account fields from the origin
 * data with the link's query parameters into a request for the caller's result launcher.
 */
package com.meltarix.portal.android.mail.alertcenter.universal.link

import android.content.Context
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest

class InAppPurchaseDestination(
    data: Map<String, String?>
) : UniversalLinkDestination<InAppPurchaseOriginData>(data) {

    override fun navigate(context: Context, originData: InAppPurchaseOriginData) {
        // A link without a campaign parameter, or with it set to null, makes requireNotNull throw
        // IllegalArgumentException before anything launches.
        val facade = IapLaunchRequest.Facade(
            accountUuid = originData.accountId.uuid,
            displayName = originData.email,
            entryPointId = requireNotNull(data["campaign"]),
            obfuscatedAccountId = originData.obfuscatedUserId,
            mediaCode = data["mc"]
        )
        originData.resultLauncher.launch(facade)
    }

    companion object {
        private val supportedDomains = listOf(
            "upsell/showInAppPurchase",
            "upsell/showPurchase"
        )

        fun isDomainSupported(domainAreaAndAction: String) = domainAreaAndAction in supportedDomains
    }
}
