/*
 * Adds a fixed set of query parameters to a tracking URI: app environment, device language, the
 * account's country code, package name, a persistent user-agent id and the current visit id. The
 * parameters go onto a builder made from the input, so the given Uri itself is left unchanged.
 */
package com.meltarix.portal.android.mail.tracking.enrichers

import android.content.Context
import android.net.Uri
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider
import com.meltarix.portal.android.mail.tracking2.VisitIdProvider

class TrackingEnricher(
    val appContext: Context,
    val userAgentIdProvider: UserAgentIdProvider,
    val visitIdProvider: VisitIdProvider
) {

    suspend fun enrich(uri: Uri, account: Account2): Uri {
        val builder = uri.buildUpon()

        builder.appendQueryParameter("t2a2w_appenv", "androidapp")

        // Only the first locale of the configuration is used; German in Austria gives "de-AT", and
        // a locale without a country gives "de-".
        val currentLocale = appContext.resources.configuration.locales[0]
        builder.appendQueryParameter("t2a2w_devlang", "${currentLocale.language}-${currentLocale.country}")
        builder.appendQueryParameter("t2a2w_devreg", account.countryCodeIso)
        builder.appendQueryParameter("t2a2w_swname", appContext.packageName)
        // The first read of userAgentId may create and store a new identifier.
        builder.appendQueryParameter("t2a2w_ua", userAgentIdProvider.userAgentId)
        builder.appendQueryParameter("t2a2w_vid", visitIdProvider.getVisitId())
        return builder.build()
    }
}
