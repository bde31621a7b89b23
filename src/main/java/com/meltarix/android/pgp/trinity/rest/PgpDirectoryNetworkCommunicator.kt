/*
 * Queries the PGP directory REST service on behalf of one account. getPublicKeyByEmail passes a
 * callable to the inherited executeNetworkCallableBlocking, together with the service class and
 * the OAuth scope. The callable uses the Retrofit service that initRetrofitService builds from the
 * PacExposer's directory base URI, and isRetrofitServiceReady reports whether that service exists
 * yet.
 */
package com.meltarix.android.pgp.trinity.rest

import android.content.Context
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator.OAuthScopeProvider
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response

class PgpDirectoryNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context): ModuleNetworkCommunicator(networkCommunicator), PgpDirectoryCommunicator {

    /**
     * Null until initRetrofitService runs; while it is null the callable throws
     * ServiceNotInitializedException instead of making a request.
     */
    private var trinityPgdDirectoryRestService: TrinityPGPDirectoryRestService? = null
    /**
     * The scope is computed by a lambda from the PacsAndResolver's directory hint rather than
     * fixed at construction.
     */
    private val trinityPgdDirectoryOAuthScope = OAuthScopeProvider.ByHint { pacsAndResolver: PacsAndResolver ->
        pacsAndResolver.pacExposer.pgpDirectoryAtHint
    }

    /**
     * Returns the raw Response synchronously, so the caller waits for it and reads status and
     * headers itself; eTag may be null.
     */
    @Throws(RequestException::class)
    override fun getPublicKeyByEmail(email: String, eTag: String?): Response<ResponseBody> {
        ///////////////////////////////////////////////////////////////////////////
        // PgpDirectoryCommunicator interface implementation
        ///////////////////////////////////////////////////////////////////////////
        return this.executeNetworkCallableBlocking(NetworkCallable{ accessToken: String ->
            trinityPgdDirectoryRestService?.getPublicKeyByEmail(
                accessToken,
                email,
                eTag
            ) ?: throw ServiceNotInitializedException(TrinityPGPDirectoryRestService::class.java)
        }, TrinityPGPDirectoryRestService::class.java, trinityPgdDirectoryOAuthScope)
    }

    ///////////////////////////////////////////////////////////////////////////
    // NetworkCommunicator implementation
    ///////////////////////////////////////////////////////////////////////////
    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // isAssignableFrom accepts the directory service interface or any of its supertypes, such
        // as Any::class.java; any other type is rejected with a RuntimeException.
        if (!retrofitInterfaceType.isAssignableFrom(TrinityPGPDirectoryRestService::class.java)) {
            throw RuntimeException("Service $retrofitInterfaceType cannot be initialized")
        }

        // Each call builds a new service and replaces any earlier one, using the shared
        // OkHttpClient so that client's settings apply to directory requests.
        this.trinityPgdDirectoryRestService =
            RetrofitServiceBuilder(applicationContext,pacExposer.pgpDirectoryBaseUri)
                .setOkHttpClient(okHttpClient)
                .build(TrinityPGPDirectoryRestService::class.java)
    }

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // isInstance on null is false, so this returns false before initialization and for any
        // type the service does not implement.
        return retrofitInterfaceType.isInstance(this.trinityPgdDirectoryRestService)
    }

}
