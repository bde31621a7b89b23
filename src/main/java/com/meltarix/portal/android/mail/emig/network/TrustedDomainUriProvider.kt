/*
 * Chooses the base URLs that DomainFetcher calls. It asks the default account's network
 * communicator for its PAC and uses the URIs that PAC exposes. It falls back to fixed constants
 * when there is no default account, when one of the caught exceptions is thrown, or when the
 * exposer or URI is null. The PAC is requested again on every call.
 */
package com.meltarix.portal.android.mail.emig.network

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider

class TrustedDomainUriProvider(
    private val accountManager: AccountManager,
    private val networkCommunicatorProvider: NetworkCommunicatorProvider
) {

    fun provideTopTrustedTrustedDomainsUri(): String {
        val pacExposer = getPacExposer() ?: return TOP_TRUSTED_URL
        return pacExposer.emigServiceTopAllUri ?: TOP_TRUSTED_URL
    }

    fun provideCheckForTrustedDomainsUri(): String {
        val pacExposer = getPacExposer() ?: return SINGLE_TRUSTED_URL
        return pacExposer.emigTrustClassificationUri ?: SINGLE_TRUSTED_URL
    }

    /**
     * Returns null instead of throwing for IllegalStateException, RequestException and
     * LoginException. Any other exception reaches the caller of the provide methods.
     */
    private fun getPacExposer(): PacExposer? {
        val accountIdentifier = accountManager.getDefaultAccount()?.accountId ?: return null
        return try {
            networkCommunicatorProvider
                .getNetworkCommunicator(accountIdentifier)
                .requestPAC()
                ?.pacExposer
        } catch (exception: IllegalStateException) {
            null
        } catch (exception: RequestException) {
            null
        } catch (exception: LoginException) {
            null
        }
    }

    /**
     * The fallback bases end in a slash so the segment DomainFetcher adds replaces the empty last
     * segment rather than producing a double slash.
     */
    companion object {
        const val TOP_TRUSTED_URL = "https://domaincheck.example/1/rest/Domains/Top/Trusted/"
        const val SINGLE_TRUSTED_URL = "https://domaincheck.example/1/rest/EmigTrustClassification/"
    }
}
