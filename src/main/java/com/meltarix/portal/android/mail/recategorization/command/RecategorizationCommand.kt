/*
 * Sends one mail recategorization request and returns the outcome as a Result. It builds a request
 * body from the old and new folder names, gets the account's communicator from the provider and
 * forwards the request. Thrown failures become a failed Result, but cancellation is rethrown.
 */
package com.meltarix.portal.android.mail.recategorization.command

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.recategorization.network.RecategorizationCommunicatorProvider
import com.meltarix.portal.android.mail.recategorization.network.request.RecategorizationRequestBody
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody
import retrofit2.Response

class RecategorizationCommand(
    private val recategorizationCommunicatorProvider: RecategorizationCommunicatorProvider
) {
    suspend fun recategorizeMail(
        accountId: AccountId,
        mailUri: String,
        oldFolderName: String,
        newFolderName: String
    ): Result<Response<ResponseBody>> {
        // The old folder name becomes sourceGroup and the new one becomes targetGroup.
        val recategorizationRequestBody = RecategorizationRequestBody(
            sourceGroup = oldFolderName,
            targetGroup = newFolderName
        )
        // The provider lookup runs inside runCatching as well. An exception while creating the
        // communicator lands in the Result, just like one from the request.
        return runCatching {
            val mailViewCommunicator = recategorizationCommunicatorProvider.getMailViewCommunicator(accountId)
            mailViewCommunicator.recategorizeMail(
                mailUri = mailUri,
                recategorizationRequestBody = recategorizationRequestBody
            )
        }.onFailure {
            // coroutine cancellation must reach the caller instead of ending up in the result
            if (it is CancellationException) throw it
        }
    }
}
