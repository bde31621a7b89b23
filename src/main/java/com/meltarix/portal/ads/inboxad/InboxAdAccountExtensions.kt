/*
 * Builds an InboxAdAccount from an Account, failing with NullPointerException when uuid or
 * toAccountId() is null.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdAccount

import java.util.Objects

fun Account.toInboxAdAccount(): InboxAdAccount {
    return InboxAdAccount(
        Objects.requireNonNull(uuid), Objects.requireNonNull(toAccountId()), id
    )
}
