package com.meltarix.portal.android.mail.advertising.domain.inboxad

// Composite key for per-(account, folder) ad state.
fun inboxAdJobKey(accountUuid: String, folder: String): String = "${accountUuid}_$folder"
