@file:JvmName("InboxAdJobKeyKt")

package com.meltarix.portal.android.mail.advertising.domain.inboxad

/**
 * Composite key (accountUuid + folder) of an inbox ad load job.
 */
fun inboxAdJobKey(accountUuid: String, folder: String): String = "${accountUuid}_${folder}"
