package com.meltarix.portal.android.remoteconfig.models

/**
 * Brands to identify the accounts.
 */
enum class AccountBrand {
    /**
     * UNKNOWN covers accounts that match none of the named brands.
     */
    GMX, GMXNET, GMXCOM, WEBDE, MAILCOM, EUE, UNKNOWN
}
