/*
 * Supplies a Meta Audience Network bidder token, or null when it can't. getBidderToken first
 * checks that the active accounts have Meta ads enabled, then that the SDK reports itself
 * initialized, and only then fetches the token on ioDispatcher. Both Lazy dependencies are
 * resolved on each call.
 */
package com.meltarix.portal.android.mail.advertising.domain

import android.content.Context

import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.BidderTokenProvider
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository

import dagger.Lazy

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

import timber.log.Timber

internal class MetaBidderTokenProviderImpl(
    private val appContext: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val accountManager: Lazy<AccountManager>,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
) : MetaBidderTokenProvider {

    private val debugPreferences = appContext.getSharedPreferences(
        /* name = */ "debug.advertisement",
        /* mode = */ Context.MODE_PRIVATE,
    )

    override suspend fun getBidderToken(): String? {
        // first() reads only the current enablement value, so a later change affects only the next
        // call.
        return if (activeAccountsHaveMetaAdsEnabledFlow(accountManager.get(), remoteConfigsRepository.get()).first()) {
            // MetaSdkInitializer starts SDK initialization asynchronously, so calls made early in
            // the app's life can return null here.
            if (!AudienceNetworkAds.isInitialized(appContext)) {
                Timber.d("MetaSDK: bidder token skipped, Audience Network SDK not initialized yet.")
                return null
            }
            setDebugTestAdType()
            // The SDK token call runs on ioDispatcher rather than on the caller's dispatcher.
            withContext(ioDispatcher) {
                BidderTokenProvider.getBidderToken(appContext)
            }
        } else {
            null
        }
    }

    private fun setDebugTestAdType() {
    }
}
