/*
 * Maps each supported account brand to its UAS string resources, giving either a service id or a
 * token-login URL built from a host; brands without an entry get null. Both methods are stateless
 * and read strings through the given Context.
 */
package com.meltarix.portal.authentication.util

import android.content.Context
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.authentication.R

object UasBrandResolver {

    @JvmStatic
    fun getRestServiceId(appContext: Context, brand: AccountBrand): String? {
        // Each listed brand reads its own resource; any other brand returns null, so callers must
        // handle a missing service id.
        return when (brand) {
            AccountBrand.GMXNET -> appContext.getString(R.string.GMX_uas_service_id)
            AccountBrand.GMXCOM -> appContext.getString(R.string.GMXCOM_uas_service_id)
            AccountBrand.WEBDE -> appContext.getString(R.string.WEBDE_uas_service_id)
            AccountBrand.MAILCOM -> appContext.getString(R.string.MAILCOM_uas_service_id)
            AccountBrand.EUE -> appContext.getString(R.string.EUE_uas_service_id)
            else -> null
        }
    }

    @JvmStatic
    fun getUasBaseUrl(appContext: Context, brand: AccountBrand): String? {
        val baseUrl = when (brand) {
            AccountBrand.GMXNET -> appContext.getString(R.string.GMX_uas_host)
            AccountBrand.GMXCOM -> appContext.getString(R.string.GMXCOM_uas_host)
            AccountBrand.WEBDE -> appContext.getString(R.string.WEBDE_uas_host)
            AccountBrand.MAILCOM -> appContext.getString(R.string.MAILCOM_uas_host)
            AccountBrand.EUE -> appContext.getString(R.string.EUE_uas_host)
            else -> null
        }
        return baseUrl?.let { "https://$it/tokenlogin" }
    }
}
