/*
 * Starts advertisement-status tracking for the app's accounts once the lifecycle first starts.
 * Each emitted account list starts one coordinator per account in parallel. One failed start does
 * not cancel the others.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.premium.advertisementstatus.coordinator.AdvertisementStatusCoordinatorFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.collectLatest

internal class AdvertisementStatusAppLifecycleObserver constructor(
    private val advertisementStatusCoordinatorFactory: AdvertisementStatusCoordinatorFactory,
    private val accountManager: AccountManager
) : DefaultLifecycleObserver {

    /**
     * Never reset, so later onStart calls return early while the first collection keeps running
     * until lifecycleScope is cancelled.
     */
    private var started = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        if (started) {
            return
        }
        started = true

        owner.lifecycleScope.launch {
            // A new account list cancels the previous block, including unfinished start calls,
            // before starting coordinators for the new list.
            accountManager.accountsFlow.collectLatest { accounts ->
                supervisorScope {
                    accounts.forEach { account ->
                        launch {
                            // on onStart we are always on main thread
                            advertisementStatusCoordinatorFactory.get(account.accountId.uuid).start()
                        }
                    }
                }
            }
        }
    }
}
