/*
 * Calls the content endpoint through a Retrofit service that is built lazily from the base URI in
 * the PAC data. Requests go through the base class's executeNetworkCallable, which hands the
 * lambda an access token. The interface type and a hint-based OAuth scope are passed along with
 * it. The request DTO is turned into string query parameters by a Jackson mapper configured at
 * construction.
 */
package com.meltarix.portal.android.mail.uppnative.data.network

import android.content.Context

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeContentRequestDto
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeContentResponseDto
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException

import java.util.LinkedHashMap

import okhttp3.OkHttpClient

import retrofit2.Response

import timber.log.Timber

private const val REACH_TAG = "UppNative"

/**
 * Implementation offering interface to call the upp native rest endpoint.
 */
class UppNativeNetworkCommunicatorImpl(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator), UppNativeNetworkCommunicator {

    /**
     * Stays null until initRetrofitService succeeds. Until then the readiness check reports false
     * and fetchContentUrl throws ServiceNotInitializedException.
     */
    private var uppService: UppNativeRestInterface? = null
    private val objectMapper = ObjectMapper()
    /**
     * Resolves the scope from the smAdiAtHint value read from the PAC exposer.
     */
    private val uppOAuthScope = OAuthScopeProvider.ByHint { resolver ->
        resolver.pacExposer.smAdiAtHint
    }

    init {
        objectMapper.registerKotlinModule()
        // With NON_NULL, null DTO properties are left out of the converted map, so they are never
        // sent as query parameters.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
    }

    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // isInstance is false for null, so this is true only after a successful initialization.
        return retrofitInterfaceType.isInstance(uppService)
    }

    @Throws(RequestException::class)
    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // The check happens before the type check, so a missing base URI fails with
        // RequestException even for an unsupported interface type.
        if (pacExposer.smAdiBaseUri.isNullOrEmpty()) {
            throw RequestException("PACs does not contain a smAdiBaseUri, can not initRetrofitService")
        }
        // This passes when the requested type is UppNativeRestInterface itself or one of its
        // supertypes. Any other type throws IllegalArgumentException.
        if (retrofitInterfaceType.isAssignableFrom(UppNativeRestInterface::class.java)) {
            Timber.tag(REACH_TAG).d("Initializing Smadi interface at ${pacExposer.smAdiBaseUri}")

            uppService = RetrofitServiceBuilder(
                applicationContext, pacExposer.smAdiBaseUri!!
            ).setOkHttpClient(okHttpClient)
                .build(UppNativeRestInterface::class.java)
        } else {
            throw IllegalArgumentException(
                "Service $retrofitInterfaceType cannot be initialized"
            )
        }
    }

    @Throws(RequestException::class)
    override suspend fun fetchContentUrl(
        request: UppNativeContentRequestDto
    ): Response<UppNativeContentResponseDto> {
        // The lambda builds a Call for the given token; if the service has not been built yet, it
        // throws instead.
        return executeNetworkCallable(
            { accessToken: String ->
                uppService?.fetchContentUrl(
                    accessToken = accessToken, params = mapParamsForRestCall(request)
                )
                    ?: throw ServiceNotInitializedException(
                        UppNativeRestInterface::class.java
                    )
            },
            UppNativeRestInterface::class.java,
            uppOAuthScope
        )
    }
    
    /**
     * Helper function for encoding the params appropriate for the rest call.
     *
     * @param request The params used to build a request to call the endpoint.
     * @return A map of params suitable for the rest call.
     */
    fun mapParamsForRestCall(request: UppNativeContentRequestDto): Map<String, String> {
        // Jackson converts the DTO's properties into a map keyed by property name.
        val requestMap: Map<String, *> = objectMapper.convertValue(
            request,
            object : TypeReference<Map<String, Any>>() {}
        )
        val encodedRequestMap = LinkedHashMap<String, String>(requestMap.size)
        for (entry in requestMap.entries) {
            // Each value is turned into text with toString, so an Int 5 becomes "5" and true
            // becomes "true". The LinkedHashMap keeps the order the mapper produced.
            encodedRequestMap[entry.key] = entry.value.toString()
        }
        return encodedRequestMap
    }
}
