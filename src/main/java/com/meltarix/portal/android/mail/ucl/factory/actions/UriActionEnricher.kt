package com.meltarix.portal.android.mail.ucl.factory.actions

import android.net.Uri

/**
 * Rewrites a server action uri for one host before it is used.
 */
internal interface UriActionEnricher {
    /**
     * Gives an action uri with new params or null.
     * @param actionUri - action uri from server.
     * @param accountUuid - current account uuid.
     * @return uri with modifications or null if action is not valid.
     */
    fun enrichAction(actionUri: Uri, accountUuid: String): String?
}
