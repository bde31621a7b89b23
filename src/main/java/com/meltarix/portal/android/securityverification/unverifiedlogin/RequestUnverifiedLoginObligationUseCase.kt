/*
 * Resolves one account's pending login confirmation on the background dispatcher. It returns null
 * early at two gates, checked in order: an unsupported brand, then a disabled flag in the remote
 * config. Only after both pass does it fetch a network communicator for the account ID and request
 * obligations. The first returned entry becomes an obligation tagged Source.Request. The config
 * read sits outside the try, so its exceptions propagate, while communicator and request failures
 * are logged and turn into null.
 */
package com.meltarix.portal.android.securityverification.unverifiedlogin

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AppAsSecondFactorConfig
import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Retrieves the [UnverifiedLoginObligation] of an account, if its brand is supported and the
 * login verification confirmation prompt is enabled in the remote config.
 */
class RequestUnverifiedLoginObligationUseCase(
    private val moduleAdapter: SecurityVerificationModuleAdapter,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val supportedBrands: Set<AccountBrand>,
    private val backgroundDispatcher: CoroutineDispatcher
) {

    /**
     * The whole body runs on backgroundDispatcher, and each return@withContext leaves the lambda
     * with that value as the result.
     */
    suspend operator fun invoke(account: Account2): UnverifiedLoginObligation? = withContext(backgroundDispatcher) {
        if (!supportedBrands.contains(account.brand)) {
            Timber.d("Client confirmation request is not supported for ${account.brand} brand!")
            return@withContext null
        }

        // This read is not covered by the catch below.
        val appForSfoConfig = remoteConfigsRepository.getAppConfig(AppAsSecondFactorConfig::class)
        if (!appForSfoConfig.isLoginVerificationConfirmationPromptEnabled) {
            Timber.d("Client confirmation request is disabled, for the time being!")
            return@withContext null
        }

        return@withContext try {
            val securityVerificationCommunicator =
                moduleAdapter.getSecurityVerificationNetworkCommunicator(account.accountId)

            val response = securityVerificationCommunicator.requestUnverifiedLoginObligation()

            // These checks make sure the body exists and has at least one entry before first() is
            // called; if it has several, the rest are ignored.
            if (response.isSuccessful && !response.body().isNullOrEmpty()) {
                // A blank confirmationProcessSecret makes the constructor throw
                // IllegalArgumentException, which the catch below turns into null.
                UnverifiedLoginObligation(
                    accountId = account.accountId,
                    confirmationId = response.body()!!.first().confirmationProcessSecret,
                    source = Source.Request
                )
            } else {
                null
            }
        } catch (exception: Exception) {
            Timber.e(exception, "Unable to query client confirmation processes: ${exception.message}")
            null
        }
    }
}
