package com.meltarix.portal.android.mail.ucl.factory.actions

/**
 * Maps a server target uri to the uri to run, given the current account.
 */
fun interface UriActionProvider {
    /**
     * Provides url for UCL action, it will add or modify params if necessary.
     * @param targetUri - uri from the server response.
     * @param accountUuid - current account uuid.
     */
    fun provideAction(targetUri: String, accountUuid: String): String
}
