/*
 * The loaded smart-actions state: a content list plus optional contract info, which deserialize
 * builds from JSON.
 */
package com.meltarix.portal.android.mail.mailsync.response

data class SmartActionsResponse(
    val content: List<Content>,
    val contractInfo: ContractInfo?,
) : SmartActionsLoadingState
