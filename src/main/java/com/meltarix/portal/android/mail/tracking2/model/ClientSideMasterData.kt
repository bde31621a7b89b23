package com.meltarix.portal.android.mail.tracking2.model

/**
 * Client side information.
 */
data class ClientSideMasterData(
    val userLevel: UserLevel
)
