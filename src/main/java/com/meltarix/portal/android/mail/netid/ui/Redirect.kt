package com.meltarix.portal.android.mail.netid.ui

/**
 * Side effect carrying the [redirectUri], whether the NetID flow succeeded
 * ([netIdFlowSucceeded]) and an optional [error].
 */
data class Redirect(
    val netIdFlowSucceeded: Boolean,
    val error: NetIdError?,
    val redirectUri: String
) : NetIdSideEffect()
