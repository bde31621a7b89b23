/*
 * Submits an outgoing mail through a Retrofit submission service. initRetrofitService builds the
 * service, and isRetrofitServiceReady reports whether it exists. submitMail runs the request
 * inside a NetworkCallable through the inherited executor with a hint-based OAuth scope.
 * Submitting before initialization throws ServiceNotInitializedException from inside the callable.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.outboxsync.operation.network.MailSubmissionCommunicator
import com.meltarix.portal.android.mail.outboxsync.operation.network.MailSubmissionRequestBody
import com.meltarix.portal.android.mail.outboxsync.operation.network.MailSubmissionRetrofitRestInterface
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Response

class OutboxSyncNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator), MailSubmissionCommunicator {

    /**
     * Stays null until initRetrofitService runs; submitMail depends on it being set.
     */
    private var restService: MailSubmissionRetrofitRestInterface? = null

    /**
     * Uses the same mail service hint as the mail sync scope, so both communicators take their
     * token scope from one PAC value.
     */
    private val draftOAuthScope = OAuthScopeProvider.ByHint { pacsAndResolver: PacsAndResolver ->
        pacsAndResolver.pacExposer.mailServiceAtHint
    }

    override fun <T : Any> initRetrofitService(
        pacExposer: PacExposer,
        retrofitInterfaceType: Class<T>
    ) {
        // Only MailSubmissionRetrofitRestInterface or a supertype passes; anything else throws
        // RuntimeException and leaves restService as it was.
        if (!retrofitInterfaceType.isAssignableFrom(
                MailSubmissionRetrofitRestInterface::class.java
            )
        ) {
            throw RuntimeException("Service $retrofitInterfaceType cannot be initialized")
        }
        restService = RetrofitServiceBuilder(
            applicationContext,
            pacExposer.mailServiceBaseUri
        )
            .setOkHttpClient(okHttpClient)
            .build(MailSubmissionRetrofitRestInterface::class.java)
    }

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // False while restService is null, since isInstance rejects null.
        return retrofitInterfaceType.isInstance(restService)
    }

    @Throws(RequestException::class, IOException::class)
    override fun submitMail(
        requestBody: MailSubmissionRequestBody,
        forwardedMailId: String?,
        replayedMailId: String?,
        uuid: String?
    ): Response<ResponseBody> {
        // forwardedMailId, replayedMailId and uuid pass through as given, null included, and the
        // last argument is fixed to true for every submission.
        val submitNetworkCallable = NetworkCallable { accessToken ->
            restService?.sendMessage(
                accessToken,
                requestBody,
                forwardedMailId,
                replayedMailId,
                uuid,
                true
            ) ?: throw ServiceNotInitializedException(
                MailSubmissionRetrofitRestInterface::class.java
            )
        }
        return executeNetworkCallableBlocking(
            submitNetworkCallable,
            MailSubmissionRetrofitRestInterface::class.java,
            draftOAuthScope
        )
    }
}
