package com.meltarix.portal.mail.maillist.view

/**
 * Outcome of a One Inbox switch: whether One Inbox is chosen now, whether the user made the change
 * and the account it belongs to.
 */
data class OneInboxSyncState(
    val oneInboxChosen: Boolean,
    val changedByUser: Boolean,
    val accountUUid: String,
)
