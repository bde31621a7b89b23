/*
 * Stores per-account One Inbox choices and spotlight flags and publishes each account's current
 * OneInboxState as an observable map.
 */
package com.meltarix.portal.mail.maillist

import kotlinx.coroutines.flow.StateFlow

interface OneInboxRepository {
    fun isOneInboxSpotLightExpandIconShown(accountId: Long): Boolean
    fun setOneInboxSpotLightExpandIconShown(accountId: Long)

    suspend fun hasUsedOneInbox(accountId: Long): Boolean

    /**
     * StateFlow always holds a current map, so new collectors get the latest states right away.
     */
    val userIdOneInboxStateMapFlow: StateFlow<Map<Long, OneInboxState>>

    suspend fun isOneInboxChosen(accountId: Long): Boolean

    /**
     * Takes a nullable account id.
     */
    fun updateState(accountId: Long?)

    suspend fun onOneInboxChange(accountUuid: String, isOneInboxChosen: Boolean)

    fun isOneInboxAvailableByPermission(accountUuid: String): Boolean

    fun isCategoryTeaserSpotlightShown(accountId: Long): Boolean
    fun setCategoryTeaserSpotlightShown(accountId: Long)
}
