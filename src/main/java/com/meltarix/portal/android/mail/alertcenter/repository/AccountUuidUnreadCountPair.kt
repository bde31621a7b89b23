package com.meltarix.portal.android.mail.alertcenter.repository

data class AccountUuidUnreadCountPair(
    val accountUuid: String,
    val unreadCount: Int
)
