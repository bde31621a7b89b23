package com.meltarix.portal.android.mail.maildrop.config

/** An adapter providing information about PayMail nature of the account identified with [accountId]. */
interface PayMailAdapter {
    /** Returns `true` if the account identified by [accountId] is PayMail. */
    fun isPayMailAccount(accountId: String): Boolean
}
