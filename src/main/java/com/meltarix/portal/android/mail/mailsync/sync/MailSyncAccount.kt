package com.meltarix.portal.android.mail.mailsync.sync

/** The account information needed to initiate a sync */
data class MailSyncAccount(val accountId: Long, val accountUuid: String)
