/*
 * Starts one sync of all accounts' user infos the first time the observed lifecycle reaches the
 * started state, running it in that owner's lifecycle scope.
 */
package com.meltarix.portal.android.mail.userinfo.sync

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.mail.userinfo.di.UserInfoScope
import kotlinx.coroutines.launch

@UserInfoScope
internal class UserInfoAppLifecycleObserver(private val syncUserInfosUseCase: SyncUserInfosUseCase) :
    DefaultLifecycleObserver {

    /**
     * Per-instance flag so later returns to the started state do not sync again.
     */
    private var started = false

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (started.not()) {
            started = true
            owner.lifecycleScope.launch { syncUserInfosUseCase() }
        }
    }
}
