/*
 * Builds the POST request that creates a legacy login token from user name and password, choosing
 * the endpoint URL from string resources by account brand and adding the app identifier and a
 * fixed client type.
 */
package com.meltarix.portal.authentication.login.legacy.token

import com.meltarix.portal.android.lib.network.FormBodyWithUtf8
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.authentication.R
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authentication.util.StringResourceProvider
import okhttp3.Request

class LegacyTokenRequestBuilder(
    private val stringResourceProvider: StringResourceProvider,
    private val moduleAdapter: AuthenticationModuleAdapter
) {

    fun build(accountBrand: AccountBrand, userName: String, password: String): Request {

        val url = getLoginTokenUrl(accountBrand)

        val requestBuilder = Request.Builder().url(url)
        val requestBody = FormBodyWithUtf8.Builder()
            .add("identifierUrn", PREFIX_URN_IDENTIFIER + userName)
            .add("password", password)
            .add("identifier", moduleAdapter.getAppIdentifier())
            .add("durationType", DurationType.PERMANENT.toString())
            .add("loginClientType", CLIENT_TYPE)
            .build()

        return requestBuilder.post(requestBody).build()
    }

    /**
     * Only WEBDE, MAILCOM, GMXNET, GMXCOM and EUE have URLs; any other brand throws
     * IllegalStateException while the request is being built, before any network call.
     */
    private fun getLoginTokenUrl(accountBrand: AccountBrand): String {

        return when (accountBrand) {
            AccountBrand.WEBDE -> stringResourceProvider.getString(R.string.WEBDE_create_logintoken_url)
            AccountBrand.MAILCOM -> stringResourceProvider.getString(R.string.MAILCOM_create_logintoken_url)
            AccountBrand.GMXNET -> stringResourceProvider.getString(R.string.GMX_create_logintoken_url)
            AccountBrand.GMXCOM -> stringResourceProvider.getString(R.string.GMXCOM_create_logintoken_url)
            AccountBrand.EUE -> stringResourceProvider.getString(R.string.EUE_create_logintoken_url)
            else -> throw IllegalStateException("Brand is unknown")
        }
    }

    companion object {
        /**
         * It is prepended with no separator, so userName must be the bare address.
         */
        const val PREFIX_URN_IDENTIFIER = "urn:identifier:mailto:"
        const val CLIENT_TYPE = "mobiledevice"
    }
}
