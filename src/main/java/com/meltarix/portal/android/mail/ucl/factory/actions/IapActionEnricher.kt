/*
 * Copies the "campaign" query value into an added "entrypoint" parameter, or logs an error and
 * returns null when campaign is absent.
 */
package com.meltarix.portal.android.mail.ucl.factory.actions

import android.net.Uri

import timber.log.Timber

internal class IapActionEnricher : UriActionEnricher {
    override fun enrichAction(actionUri: Uri, accountUuid: String): String? {
        // An empty value such as "campaign=" is not null, so it still passes and is copied as
        // empty.
        val campaignEntryPoint = actionUri.getQueryParameter("campaign")
        return if (campaignEntryPoint != null) {
            actionUri
                .buildUpon()
                .appendQueryParameter("entrypoint", campaignEntryPoint)
                .build()
                .toString()
        } else {
            Timber.e("Campaign parameter is required for IAP_LANDING_PAGE")
            null
        }
    }
}
