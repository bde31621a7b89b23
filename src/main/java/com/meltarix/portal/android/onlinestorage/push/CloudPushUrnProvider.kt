package com.meltarix.portal.android.onlinestorage.push

/**
 * Builds the push receiver URN from the host type, the brand number and the FCM token.
 */
class CloudPushUrnProvider {

    /**
     * @param isAllInOne  is the current application type can be all-in-one or not
     * @param brand       brand of application
     * @param token       FCM registration token for the application instance
     * @return push urn string, required to register push info for an account
     */
    fun getPushUrn(isAllInOne: Boolean, brand: Int, token: String): String {
        val appId: String
        if (isAllInOne) {
            appId = getAllInOnePushAppNameSpace(brand)
        } else {
            appId = getStandalonePushAppNameSpace(brand)
        }

        // With an unknown brand the namespace is empty, so the result is "urn:fcm:<token>"; for
        // brand 1 standalone it is "urn:webdecloud:fcm:<token>".
        return "urn$appId:fcm:$token"
    }

    /**
     * if the application type is "all in one", the namespace should contain the name of the corresponding mail brand
     *
     * @param brand brand of application
     * @return the brand-dependent namespace for the push urn
     */
    private fun getAllInOnePushAppNameSpace(brand: Int): String =
            when (brand) {
                // Brands 0, 5 and 6 share one namespace.
                0, 5, 6 -> ":gmxmail"
                1 -> ":webdemail"
                2 -> ":mcommail"
                3 -> ":euemail"
                else -> ""
            }

    /**
     * if the application type is "standalone" the namespace contains the name of the corresponding cloud brand
     *
     * @param brand brand of application
     * @return the brand-dependent namespace for the push urn
     */
    private fun getStandalonePushAppNameSpace(brand: Int): String =
            when (brand) {
                // Same brand grouping as the all-in-one mapping, but with cloud namespaces.
                0, 5, 6 -> ":gmxcloud"
                1 -> ":webdecloud"
                2 -> ":mcomcloud"
                3 -> ":euecloud"
                else -> ""
            }
}
