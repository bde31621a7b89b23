/*
 * Submits outgoing mail through a Retrofit interface kept by this class. The
 * ModuleNetworkCommunicator base class receives the readiness check and the initializer as
 * overrides. submitMail hands executeNetworkCallableBlocking a lambda that takes an auth token,
 * together with the interface type and the OAuth scope provider. restService stays null until
 * initRetrofitService builds it, and while it is null the lambda throws
 * ServiceNotInitializedException.
 */
package com.meltarix.portal.android.mail.outboxsync.network

import android.content.Context
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.outboxsync.operation.network.MailSubmissionCommunicator
import com.meltarix.portal.android.mail.outboxsync.operation.network.MailSubmissionRequestBody
import com.meltarix.portal.android.mail.outboxsync.operation.network.MailSubmissionRetrofitRestInterface
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.util.Objects

internal class OutboxSyncNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator), MailSubmissionCommunicator {

    /**
     * The scope hint is read from the resolver's pacExposer.mailServiceAtHint each time the
     * provider is asked, not captured here.
     */
    private val draftOAuthScope: OAuthScopeProvider = OAuthScopeProvider.ByHint { resolver -> resolver.pacExposer.mailServiceAtHint }

    /**
     * This is replaced on every successful initRetrofitService call.
     */
    private var restService: MailSubmissionRetrofitRestInterface? = null

    /**
     * isInstance returns false for null, so the result is false before initialization and for any
     * other interface type.
     */
    public override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        return retrofitInterfaceType.isInstance(restService)
    }

    /**
     * The check passes for MailSubmissionRetrofitRestInterface or any of its supertypes; other
     * types are only logged. requireNonNull throws NullPointerException when mailServiceBaseUri is
     * null.
     */
    public override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        if (retrofitInterfaceType.isAssignableFrom(MailSubmissionRetrofitRestInterface::class.java)) {
            restService = RetrofitServiceBuilder(applicationContext, Objects.requireNonNull(pacExposer.mailServiceBaseUri))
                    .setOkHttpClient(okHttpClient)
                    .build(MailSubmissionRetrofitRestInterface::class.java)
        } else {
            Timber.e("Service %s cannot be initialized", retrofitInterfaceType)
        }
    }

    @Throws(IOException::class, RequestException::class)
    override fun submitMail(requestBody: MailSubmissionRequestBody, forwardedMailId: String?, replayedMailId: String?, uuid: String?): Response<ResponseBody> {
        return executeNetworkCallableBlocking({ authToken: String -> restService?.sendMessage(authToken, requestBody, forwardedMailId, replayedMailId, uuid, true) ?: throw ServiceNotInitializedException(MailSubmissionRetrofitRestInterface::class.java)}, MailSubmissionRetrofitRestInterface::class.java, draftOAuthScope)
    }
}
