/*
 * Adds the current account uuid as a "uuid" query parameter to an account-settings action URI.
 */
package com.meltarix.portal.android.mail.ucl.factory.actions

import android.net.Uri

internal class AccountSettingsActionEnricher : UriActionEnricher {
    override fun enrichAction(actionUri: Uri, accountUuid: String): String {
        return actionUri
            .buildUpon()
            .appendQueryParameter("uuid", accountUuid)
            .build()
            .toString()
    }
}
