/*
 * Wraps the pgp service's settings, private key safe and encrypted changelog calls for the shared
 * module network layer. initRetrofitService builds one Retrofit service from the PacExposer's pgp
 * service URI and the injected OkHttpClient and stores it in a nullable field. Each of the five
 * calls then runs as a blocking NetworkCallable through the base class, with the same service type
 * and the pgp service scope hint. Any call made before that field is set throws
 * ServiceNotInitializedException.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context

import com.meltarix.android.pgp.trinity.rest.PgpServiceCommunicator
import com.meltarix.android.pgp.trinity.rest.TrinityPGPRestService
import com.meltarix.android.pgp.trinity.rest.data.PGPSettings
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.auth.NetworkCallable
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.PacsAndResolver
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Backend calls for the pgp service.
 */
class PgpServiceNetworkCommunicator

constructor(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator), PgpServiceCommunicator {

    // Null until initRetrofitService runs; every call below checks it inside its callable, not
    // beforehand.
    private var trinityPgrService: TrinityPGPRestService? = null

    // Shared by all five calls, so they all request with the same pgpServiceAtHint value, which
    // may be null.
    private val trinityPgrOAuthScope: (PacsAndResolver) -> String? = { pacsAndResolver ->
        pacsAndResolver.pacExposer.pgpServiceAtHint
    }

    // False while the field is null, because isInstance(null) is false.
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean =
        retrofitInterfaceType.isInstance(trinityPgrService)

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // Only the service interface or a supertype passes; asking for, say, the directory
        // interface throws RuntimeException and leaves the field unchanged.
        if (!retrofitInterfaceType.isAssignableFrom(TrinityPGPRestService::class.java)) {
            throw RuntimeException("Service $retrofitInterfaceType cannot be initialized")
        }
        // Calling this again replaces any earlier service instance in the field.
        trinityPgrService = RetrofitServiceBuilder(
                applicationContext,
                pacExposer.pgpServiceUri)
                .setOkHttpClient(okHttpClient).build(TrinityPGPRestService::class.java)
    }

    @Throws(RequestException::class)
    override fun getPGPSettings(): Response<PGPSettings> =
        executeNetworkCallableBlocking(
            NetworkCallable {
                // The field is read when the callable runs, not when it is created, so the service
                // only has to be initialized before that point.
                trinityPgrService?.getPGPSettings(it)
                        ?: throw ServiceNotInitializedException(TrinityPGPRestService::class.java)
            },
            TrinityPGPRestService::class.java,
            OAuthScopeProvider.ByHint(trinityPgrOAuthScope)
        )


    @Throws(RequestException::class)
    override fun getPrivateKeySafe(): Response<ResponseBody> =
        executeNetworkCallableBlocking(
            NetworkCallable {
                trinityPgrService?.getPrivateKeySafe(it)
                        ?: throw ServiceNotInitializedException(TrinityPGPRestService::class.java)
            },
            TrinityPGPRestService::class.java,
            OAuthScopeProvider.ByHint(trinityPgrOAuthScope)
        )

    @Throws(RequestException::class)
    override fun getEncryptedChangelog(eTag: String?): Response<ResponseBody> =
        executeNetworkCallableBlocking(
            NetworkCallable {
                // The eTag may be null and is forwarded unchanged after the callable's argument.
                trinityPgrService?.getEncryptedChangelog(it, eTag)
                        ?: throw ServiceNotInitializedException(TrinityPGPRestService::class.java)
            },
            TrinityPGPRestService::class.java,
            OAuthScopeProvider.ByHint(trinityPgrOAuthScope)
        )

    @Throws(RequestException::class)
    override fun putEncryptedChangelog(eTag: String?, typedFile: RequestBody?): Response<ResponseBody> =
        executeNetworkCallableBlocking(
            NetworkCallable {
                // The Java interface takes the token, the eTag and the body in this order; both of the
                // last two are nullable, so they must not be swapped.
                trinityPgrService?.putEncryptedChangelog(it, eTag, typedFile)
                        ?: throw ServiceNotInitializedException(TrinityPGPRestService::class.java)
            },
            TrinityPGPRestService::class.java,
            OAuthScopeProvider.ByHint(trinityPgrOAuthScope)
        )

    @Throws(RequestException::class)
    override fun deleteEncryptedChangelog(): Response<ResponseBody> =
        executeNetworkCallableBlocking(
            NetworkCallable {
                // As in the other calls, the callable's argument is the only parameter sent, and a
                // missing service throws instead of yielding null.
                trinityPgrService?.deleteEncryptedChangelog(it)
                        ?: throw ServiceNotInitializedException(TrinityPGPRestService::class.java)
            },
            TrinityPGPRestService::class.java,
            OAuthScopeProvider.ByHint(trinityPgrOAuthScope)
        )
}
