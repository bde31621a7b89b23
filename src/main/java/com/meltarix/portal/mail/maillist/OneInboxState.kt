/*
 * Bundles one account's One Inbox flags. isOn defaults to true only if all four flags are true.
 */
package com.meltarix.portal.mail.maillist

/**
 * copy() keeps the old isOn unless it is passed, so changing a flag through copy does not
 * recompute it.
 */
data class OneInboxState(
    val accountId: Long,
    val isOneInboxChosen: Boolean,
    val isOneInboxActive: Boolean,
    val isOneInboxFeatureEnabled: Boolean,
    val isSmartInboxSetupFeatureEnabled: Boolean,
    val isOn: Boolean = isOneInboxChosen && isOneInboxActive && isSmartInboxSetupFeatureEnabled && isOneInboxFeatureEnabled,
)
