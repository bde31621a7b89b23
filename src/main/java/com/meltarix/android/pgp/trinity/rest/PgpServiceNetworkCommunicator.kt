/*
 * Sends authorised, blocking requests to the PGP REST service for the encrypted changelog, the PGP
 * settings and the private key safe. Each request method wraps its service call in a
 * NetworkCallable that receives a token, and hands it to the inherited
 * executeNetworkCallableBlocking together with one shared OAuth scope. The Retrofit proxy lives in
 * a nullable field that only initRetrofitService sets. Until that happens, each callable throws
 * ServiceNotInitializedException, and isRetrofitServiceReady returns false.
 */
package com.meltarix.android.pgp.trinity.rest

import android.content.Context

import com.meltarix.android.pgp.trinity.rest.data.PGPSettings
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
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

class PgpServiceNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator), PgpServiceCommunicator {

    /**
     * Null until initRetrofitService runs. Each callable reads this field when it executes, not
     * when it is created, so a later initialisation is still picked up.
     */
    private var trinityPgrService: TrinityPGPRestService? = null

    /**
     * One scope object is shared by every request; its lambda takes the PGP service hint from
     * whichever PacsAndResolver it is given.
     */
    private val trinityPgrOAuthScope = OAuthScopeProvider.ByHint { pacsAndResolver: PacsAndResolver -> pacsAndResolver.pacExposer.pgpServiceAtHint }

    @Throws(RequestException::class)
    override fun deleteEncryptedChangelog(): Response<ResponseBody?> {
        // The callable throws if the service field is still null, so the blocking executor gets an
        // exception instead of a null response.
        val callable = NetworkCallable { token -> trinityPgrService?.deleteEncryptedChangelog(token) ?: throw ServiceNotInitializedException(TrinityPGPRestService::class.java) }
        return executeNetworkCallableBlocking(callable, TrinityPGPRestService::class.java, trinityPgrOAuthScope)
    }

    @Throws(RequestException::class)
    override fun getEncryptedChangelog(eTag: String?): Response<ResponseBody?> {
        // eTag is forwarded unchanged, including null.
        val networkCallable = NetworkCallable { token -> trinityPgrService?.getEncryptedChangelog(token, eTag) ?: throw ServiceNotInitializedException(TrinityPGPRestService::class.java) }
        return executeNetworkCallableBlocking(networkCallable, TrinityPGPRestService::class.java, trinityPgrOAuthScope)
    }

    @Throws(RequestException::class)
    override fun getPGPSettings(): Response<PGPSettings> {
        val callable = NetworkCallable { token -> trinityPgrService?.getPGPSettings(token) ?: throw ServiceNotInitializedException(TrinityPGPRestService::class.java) }
        return executeNetworkCallableBlocking(callable, TrinityPGPRestService::class.java, trinityPgrOAuthScope)
    }

    @Throws(RequestException::class)
    override fun getPrivateKeySafe(): Response<ResponseBody?> {
        val callable = NetworkCallable { token -> trinityPgrService?.getPrivateKeySafe(token) ?: throw ServiceNotInitializedException(TrinityPGPRestService::class.java) }
        return executeNetworkCallableBlocking(callable, TrinityPGPRestService::class.java, trinityPgrOAuthScope)
    }

    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // isAssignableFrom accepts TrinityPGPRestService itself or any of its supertypes; for
        // example, Object::class.java passes, but any unrelated interface falls through to the
        // exception.
        if (retrofitInterfaceType.isAssignableFrom(TrinityPGPRestService::class.java)) {
            // The service is built against pacExposer.pgpServiceUri with the injected client;
            // calling this again replaces the earlier instance.
            trinityPgrService = RetrofitServiceBuilder(applicationContext, pacExposer.pgpServiceUri)
                .setOkHttpClient(okHttpClient)
                .build(TrinityPGPRestService::class.java)
        } else {
            throw RuntimeException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // isInstance(null) is false, so this reports false before initialisation; afterwards it is
        // true for TrinityPGPRestService and any of its supertypes.
        return retrofitInterfaceType.isInstance(trinityPgrService)
    }

    @Throws(RequestException::class)
    override fun putEncryptedChangelog(eTag: String?, typedFile: RequestBody?): Response<ResponseBody?> {
        // Both eTag and the body may be null and are passed through as given.
        val callable = NetworkCallable { token -> trinityPgrService?.putEncryptedChangelog(token, eTag, typedFile) ?: throw ServiceNotInitializedException(TrinityPGPRestService::class.java) }
        return executeNetworkCallableBlocking(callable, TrinityPGPRestService::class.java, trinityPgrOAuthScope)
    }
}
