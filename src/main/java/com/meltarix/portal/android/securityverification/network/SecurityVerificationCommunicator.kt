/*
 * Suspending contract for the three security verification calls: fetching a confirmation process's
 * metadata, listing unverified login obligations, and sending the user's answer. Each returns the
 * Retrofit Response, so callers must check its status before using the body. The @Throws
 * annotations declare RequestException for Java callers.
 */
package com.meltarix.portal.android.securityverification.network

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.securityverification.UserAnswer
import com.meltarix.portal.android.securityverification.network.rest.ConfirmationProcessMetadataResponse
import com.meltarix.portal.android.securityverification.network.rest.unverifiedlogin.UnverifiedLoginObligationBody
import retrofit2.Response

interface SecurityVerificationCommunicator {

    @Throws(RequestException::class)
    suspend fun requestConfirmationMetadata(confirmationUuid: String): Response<ConfirmationProcessMetadataResponse>

    @Throws(RequestException::class)
    suspend fun requestUnverifiedLoginObligation(): Response<List<UnverifiedLoginObligationBody>>

    @Throws(RequestException::class)
    suspend fun sendUserAnswer(confirmationUuid: String, userAnswer: UserAnswer): Response<Any>

}
