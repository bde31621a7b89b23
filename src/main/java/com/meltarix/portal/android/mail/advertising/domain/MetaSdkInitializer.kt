/*
 * Initializes the Meta Audience Network SDK in the background while Meta ads are enabled for the
 * active accounts. initialize() launches a collector in a private scope that is never cancelled.
 * On each true emission it starts SDK initialization unless the SDK already reports itself
 * initialized. Results are only logged, and a false emission leaves an initialized SDK as it is.
 */
package com.meltarix.portal.android.mail.advertising.domain

import android.content.Context

import com.facebook.ads.AudienceNetworkAds
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

class MetaSdkInitializer(
    private val appContext: Context,
    private val accountManager: AccountManager,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * With SupervisorJob, a failure in one launched collector doesn't cancel the scope.
     */
    private val scope: CoroutineScope = CoroutineScope(context = SupervisorJob() + ioDispatcher)

    /**
     * Each call launches another collector on the same flow.
     */
    fun initialize() {
        scope.launch {
            activeAccountsHaveMetaAdsEnabledFlow(accountManager, remoteConfigsRepository).collect { metaIsEnabled ->
                if (!metaIsEnabled) {
                    Timber.d("MetaSDK: Meta PIBA is disabled. Skipping Meta Audience Network SDK initialization.")
                } else {
                    // For emissions true, false, true, the second true is skipped once the first
                    // initialization has completed.
                    if (!AudienceNetworkAds.isInitialized(appContext)) {
                        AudienceNetworkAds
                            .buildInitSettings(appContext)
                            .withInitListener {
                                Timber.d("MetaSDK: ${it.message}")

                                // A failed initialization is only logged; another attempt happens
                                // only on a later true emission.
                                if (it.isSuccess) {
                                    Timber.d("MetaSDK: Audience Network SDK initialized successfully.")
                                }
                            }
                            .initialize()
                    }
                }
            }
        }
    }
}
