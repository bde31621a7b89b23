/*
 * Appends the fixed deletionSuccessUrl query parameter to the deletion service URI from PacExposer
 * and returns the result as a string.
 */
package com.meltarix.portal.account.deletion

import android.net.Uri
import com.meltarix.portal.android.lib.rest.PacExposer

class AccountDeletionUriBuilder {

    /**
     * appendQueryParameter percent-encodes the redirect value, and any query already on the URI
     * keeps its parameters, with this one added last.
     */
    fun getUri(pacs: PacExposer): String {
        return Uri.parse(pacs.accountDeletionServiceUri)
            .buildUpon()
            .appendQueryParameter(ACCOUNT_DELETION_SUCCESS_QUERY_PARAM, ACCOUNT_DELETION_SUCCESS_REDIRECT_URI)
            .build()
            .toString()
    }

    companion object {
        const val ACCOUNT_DELETION_SUCCESS_QUERY_PARAM = "deletionSuccessUrl"

        const val ACCOUNT_DELETION_SUCCESS_REDIRECT_URI = "web://account-deletion-success"
    }
}
