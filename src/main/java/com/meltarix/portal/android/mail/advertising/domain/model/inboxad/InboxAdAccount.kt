/*
 * Pairs an account's uuid and AccountId with a local numeric id.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.inboxad

import com.meltarix.portal.android.mail.account.data.AccountId

data class InboxAdAccount(val uuid: String, val accountId: AccountId, val localId: Long)
