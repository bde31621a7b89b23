/*
 * Connects the security-verification module to the shared network layer through three Retrofit
 * services: confirmation metadata, user answers and confirmation processes. isRetrofitServiceReady
 * and initRetrofitService let the base class check for and build each service, reading its base
 * URL from a PacExposer. Each request method passes a lambda, its service class and an OAuth scope
 * to executeNetworkCallable. The lambda receives an access token, calls the matching service, and
 * throws ServiceNotInitializedException while that service field is still null. All three scopes
 * take the same hint from the PacExposer.
 */
package com.meltarix.portal.network.modulecommunicators

import android.content.Context
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder
import com.meltarix.portal.android.securityverification.UserAnswer
import com.meltarix.portal.android.securityverification.network.SecurityVerificationCommunicator
import com.meltarix.portal.android.securityverification.network.rest.ClientConfirmationPromptRestInterface
import com.meltarix.portal.android.securityverification.network.rest.ConfirmationProcessPayload
import com.meltarix.portal.android.securityverification.network.rest.SecurityVerificationAnswersPayload
import com.meltarix.portal.android.securityverification.network.rest.SecurityVerificationRestInterface
import com.meltarix.portal.android.securityverification.network.rest.UserAnswersRestInterface
import com.meltarix.portal.authentication.network.ModuleNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.ServiceNotInitializedException
import okhttp3.OkHttpClient
import java.util.Locale

class SecurityVerificationNetworkCommunicator(
    networkCommunicator: NetworkCommunicator,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) : ModuleNetworkCommunicator(networkCommunicator), SecurityVerificationCommunicator {
    /**
     * Each service field stays null until initRetrofitService builds it; isRetrofitServiceReady
     * and the request lambdas read it.
     */
    private var confirmationMetadataService: SecurityVerificationRestInterface? = null
    private var userAnswerService: UserAnswersRestInterface? = null
    private var confirmationProcessesService: ClientConfirmationPromptRestInterface? = null

    /**
     * The three scopes are separate objects, but each resolves from the same
     * securityNotificationAtHint.
     */
    private val confirmationMetadataOAuthScope = OAuthScopeProvider.ByHint {
        it.pacExposer.securityNotificationAtHint
    }
    private val userAnswerOAuthScope = OAuthScopeProvider.ByHint {
        it.pacExposer.securityNotificationAtHint
    }
    private val confirmationProcessOAuthScope = OAuthScopeProvider.ByHint {
        it.pacExposer.securityNotificationAtHint
    }

    /**
     * Checks whether a Rest interface is available.
     *
     * @param retrofitInterfaceType the class of the retrofit interface
     * @return true if retrofit interface is available
     */
    override fun <T : Any> isRetrofitServiceReady(retrofitInterfaceType: Class<T>): Boolean {
        // isInstance is false for null, so a type counts as ready only once a matching field is
        // set; a match in any one of the three fields is enough.
        return (retrofitInterfaceType.isInstance(confirmationMetadataService) ||
            retrofitInterfaceType.isInstance(userAnswerService) ||
            retrofitInterfaceType.isInstance(confirmationProcessesService))
    }

    /**
     * Creates a new instance of the retrofit interface type.
     *
     * @param retrofitInterfaceType The class of the retrofit interface
     * @param pacExposer to get the correct url from
     */
    override fun <T : Any> initRetrofitService(pacExposer: PacExposer, retrofitInterfaceType: Class<T>) {
        // isAssignableFrom is true when the given type is the interface itself or one of its
        // supertypes. For example, passing Any::class.java matches the first branch. An unknown
        // type throws IllegalArgumentException and leaves every field unchanged.
        when {
            retrofitInterfaceType.isAssignableFrom(SecurityVerificationRestInterface::class.java) -> {
                val confirmationProcessProviderBaseUrl = pacExposer.securityNotificationLoginMetadata

                confirmationMetadataService = createRestService(
                    confirmationProcessProviderBaseUrl,
                    SecurityVerificationRestInterface::class.java
                )
            }
            retrofitInterfaceType.isAssignableFrom(UserAnswersRestInterface::class.java) -> {
                val answersBaseUrl = pacExposer.securityNotificationAnswersUri

                userAnswerService = createRestService(answersBaseUrl, UserAnswersRestInterface::class.java)
            }
            retrofitInterfaceType.isAssignableFrom(ClientConfirmationPromptRestInterface::class.java) -> {
                val retrieveManagementUrl = pacExposer.securityNotificationPromptUri

                confirmationProcessesService = createRestService(
                    retrieveManagementUrl,
                    ClientConfirmationPromptRestInterface::class.java
                )
            }
            else -> throw IllegalArgumentException("Service $retrofitInterfaceType cannot be initialized")
        }
    }

    /**
     * Builds a Retrofit service for one base URL on the injected OkHttpClient, so all three
     * services share the same client.
     */
    private fun <T> createRestService(
        baseUrl: String,
        service: Class<T>
    ): T {
        val builder = RetrofitServiceBuilder(
            applicationContext,
            baseUrl
        )
            .setOkHttpClient(okHttpClient)
        return builder.build(service)
    }

    override suspend fun requestConfirmationMetadata(confirmationUuid: String) =
        executeNetworkCallable(
            { accessToken: String ->
                val local = Locale.getDefault()
                val localeString = local!!.toString()
                // Turns the default locale into a lowercase, hyphenated header. For example, en_US
                // becomes en_us and then en-us, which is sent with the metadata request.
                val localeHeader = localeString!!.lowercase(Locale.getDefault())!!.replace("_", "-")
                // A null service makes the lambda throw ServiceNotInitializedException instead of
                // making the call.
                confirmationMetadataService?.confirmationProcessMetadata(
                    accessToken,
                    localeHeader,
                    ConfirmationProcessPayload(confirmationUuid)
                ) ?: throw ServiceNotInitializedException(SecurityVerificationRestInterface::class.java)
            },
            SecurityVerificationRestInterface::class.java,
            confirmationMetadataOAuthScope
        )

    /**
     * The answer and its confirmation UUID travel together in one payload.
     */
    override suspend fun sendUserAnswer(confirmationUuid: String, userAnswer: UserAnswer) =
        executeNetworkCallable(
            { accessToken: String ->
                userAnswerService?.securityVerificationAnswers(
                    accessToken,
                    SecurityVerificationAnswersPayload(confirmationUuid, userAnswer)
                ) ?: throw ServiceNotInitializedException(UserAnswersRestInterface::class.java)
            },
            UserAnswersRestInterface::class.java,
            userAnswerOAuthScope
        )

    /**
     * Only the access token is passed; the call has no other parameter.
     */
    override suspend fun requestUnverifiedLoginObligation() =
        executeNetworkCallable(
            {accessToken: String ->
                confirmationProcessesService?.getConfirmationProcesses(accessToken)
                    ?: throw ServiceNotInitializedException(ClientConfirmationPromptRestInterface::class.java)
            },
            ClientConfirmationPromptRestInterface::class.java,
            confirmationProcessOAuthScope
        )
}
