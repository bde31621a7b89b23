/*
 * Maps a parsed link to its destination by path: any path starting with cloud/ becomes a
 * CloudDestination, the two upsell paths become an InAppPurchaseDestination, and anything else
 * throws IllegalArgumentException, which callers must handle.
 */
package com.meltarix.portal.android.mail.alertcenter.universal.link

class UniversalLinkDestinationFactory {
    @Throws(IllegalArgumentException::class)
    fun getDestination(link: UniversalLink): UniversalLinkDestination<*> =
        when {
            link.domainAreaAndAction.startsWith("cloud/") -> {
                CloudDestination(
                    domainAreaAndAction = link.domainAreaAndAction,
                    data = link.queryParameters
                )
            }
            InAppPurchaseDestination.isDomainSupported(link.domainAreaAndAction) -> {
                InAppPurchaseDestination(data = link.queryParameters)
            }

            else -> throw IllegalArgumentException("Unknown domain area and action: ${link.domainAreaAndAction}")
        }
}
