/*
 * Fetches an account's post-notice status through its mail communicator and maps the state string
 * in the response onto PostAviseUserState. A failed HTTP response throws PostAviseException, while
 * a missing body or an unrecognized state becomes UNKNOWN.
 */
package com.meltarix.portal.ui.post

import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.ui.post.exception.PostAviseException

class PostAviseRequestManager(private val mailCommunicatorProvider: MailCommunicatorProvider) {

    fun getPostAviseStatus(accountUuid: String): PostAviseUserState {
        val response = mailCommunicatorProvider.getMailCommunicator(accountUuid).postAviseStatus
        if (response.isSuccessful.not()) {
            throw PostAviseException("Getting user state request isn't successful")
        }
        val responseBody = response.body()
        // A null body yields a null state that matches no stateId, so it falls through to UNKNOWN.
        return when (responseBody?.state) {
            PostAviseUserState.TAN_REQUESTED.stateId -> {
                // A non-null state matched here means the body is non-null; showReminder then
                // splits "tan-requested" into two states.
                if (responseBody.showReminder) {
                    PostAviseUserState.TAN_REQUESTED_SHOW_REMINDER
                } else {
                    PostAviseUserState.TAN_REQUESTED
                }
            }
            PostAviseUserState.TAN_VERIFIED.stateId -> PostAviseUserState.TAN_VERIFIED
            PostAviseUserState.UNKNOWN.stateId -> PostAviseUserState.UNKNOWN
            else -> PostAviseUserState.UNKNOWN
        }
    }
}
