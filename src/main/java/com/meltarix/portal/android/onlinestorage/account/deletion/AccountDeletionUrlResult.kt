package com.meltarix.portal.android.onlinestorage.account.deletion

/**
 * Outcome of fetching the account deletion page: the URL to open, or an error to show.
 */
sealed class AccountDeletionUrlResult {
    class Success(val accountDeletionUrl: String) : AccountDeletionUrlResult()

    object Error : AccountDeletionUrlResult()
}
