package com.meltarix.portal.android.securityverification.confirmation.domain.metadata

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Domain Usecase to load confirmation metadata from backend.
 *
 * @param moduleAdapter allows communication with the rest of the application.
 */
internal class LoadConfirmationMetadataUseCase(
    private val moduleAdapter: SecurityVerificationModuleAdapter,
    private val tracker: Tracker,
    private val backgroundDispatcher: CoroutineDispatcher
) {

    /**
     * Carries out the operation this usecase should do.
     *
     * @param accountId The account ID of the account for which the metadata is fetched.
     * @param confirmationProcessUuid A confirmation process UUID for which metadata is fetched.
     * @param uiVariantTrackingLabel The tracking label of the UI variant.
     *
     * @return `ConfirmationMetadata` to be used to display information about the login that is confirmed or denied or null in the case of an error.
     */
    @Throws(RequestException::class)
    suspend operator fun invoke(accountId: AccountId, confirmationProcessUuid: String, uiVariantTrackingLabel: String): ConfirmationMetadata? {
        // The network request runs on the background dispatcher, so callers can suspend here from
        // the main thread.
        return withContext(backgroundDispatcher) {
            try {
                val communicator = moduleAdapter.getSecurityVerificationNetworkCommunicator(accountId)
                val metadataResponse = communicator.requestConfirmationMetadata(confirmationProcessUuid)
                // Non-2xx responses become RequestException so they take the same null-returning
                // path as other failures.
                if (!metadataResponse.isSuccessful) {
                    throw RequestException("Request failed. Response code: ${metadataResponse.code()}. Description: ${metadataResponse.message()}")
                }
                // A successful response without a body is treated as a failure too.
                val bodyLoginResponse = metadataResponse.body() ?: throw RequestException("Request failed. Response body was null")

                return@withContext ConfirmationMetadata.from(bodyLoginResponse).also {
                    Timber.i("Confirmation metadata loaded: $it")
                }
            } catch (e: RequestException) {
                handleError(e)
                null
            } catch (e: AccountUnavailableException) {
                handleError(e)
                null
            } catch (e: IOException) {
                handleError(e)
                null
            }
        }
    }

    /**
     * Logs at warning level with the cause attached.
     */
    private fun handleError(cause: Throwable) {
        Timber.w(cause, "Confirmation metadata loading failed")
    }
}
