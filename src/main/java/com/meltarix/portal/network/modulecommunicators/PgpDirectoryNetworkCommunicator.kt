/*
 * Adapts the pgp directory lookup to the shared module network layer. A Retrofit service for the
 * directory is built from a PacExposer's base URI and the injected OkHttpClient, and each
 * public-key lookup runs as a blocking callable through the base class together with a scope hint.
 * The nullable service field is the only state, and the lookup fails with
 * ServiceNotInitializedException until initRetrofitService has stored a service.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context

import com.meltarix.android.pgp.trinity.rest.PgpDirectoryCommunicator
import com.meltarix.android.pgp.trinity.rest.TrinityPGPDirectoryRestService
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Backend calls for the pgp directory service.
 */
class PgpDirectoryNetworkCommunicator

constructor(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator), PgpDirectoryCommunicator {

    // Stays null until initRetrofitService succeeds; the readiness check and the lookup both read
    // it.
    private var trinityPgdDirectoryRestService: TrinityPGPDirectoryRestService? = null

    // Reads the directory hint from the resolver's PacExposer whenever it is invoked; a null hint
    // is handed to ByHint unchanged.
    private val trinityPgdDirectoryOAuthScope: (PacsAndResolver) -> String? = { pacsAndResolver ->
        pacsAndResolver.pacExposer.pgpDirectoryAtHint
    }

    // isInstance returns false for null, so this reports false until a service has been built.
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean =
        retrofitInterfaceType.isInstance(trinityPgdDirectoryRestService)

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // Accepts the service interface or any supertype of it, such as Any::class.java; an
        // unrelated interface type throws and leaves the field unchanged.
        if (!retrofitInterfaceType.isAssignableFrom(TrinityPGPDirectoryRestService::class.java)) {
            throw RuntimeException("Service $retrofitInterfaceType cannot be initialized")
        }
        trinityPgdDirectoryRestService = RetrofitServiceBuilder(
                applicationContext,
                pacExposer.pgpDirectoryBaseUri
        ).setOkHttpClient(okHttpClient).build(TrinityPGPDirectoryRestService::class.java)
    }

    @Throws(RequestException::class)
    override fun getPublicKeyByEmail(email: String, eTag: String?): Response<ResponseBody> =
        executeNetworkCallableBlocking(
            NetworkCallable {
                // The callable's argument goes first, then the email and the optional eTag; a null
                // field raises ServiceNotInitializedException instead of returning null.
                trinityPgdDirectoryRestService?.getPublicKeyByEmail(
                    it,
                    email,
                    eTag
                ) ?: throw ServiceNotInitializedException(TrinityPGPDirectoryRestService::class.java)
            },
            TrinityPGPDirectoryRestService::class.java,
            OAuthScopeProvider.ByHint(trinityPgdDirectoryOAuthScope)
        )

}
