/*
 * Builds NetIdViewModel instances for the lifecycle ViewModelProvider, passing each one the seven
 * collaborators this factory was constructed with.
 */
package com.meltarix.portal.android.mail.netid.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.netid.NetIdModuleAdapter
import com.meltarix.portal.android.mail.netid.model.NetIdTextsProvider
import com.meltarix.portal.android.mail.netid.network.FollowUriBuilder
import com.meltarix.portal.android.mail.netid.network.NetIdModuleNetworkCommunicatorProvider
import com.meltarix.portal.android.mail.netid.network.QueryParser
import com.meltarix.portal.android.mail.netid.timing.LoginTimer

class NetIdViewModelFactory(
    private val moduleAdapter: NetIdModuleAdapter,
    private val textsProvider: NetIdTextsProvider,
    private val queryParser: QueryParser,
    private val followUriBuilder: FollowUriBuilder,
    private val netIdModuleNetworkCommunicatorProvider: NetIdModuleNetworkCommunicatorProvider,
    private val accountManager: AccountManager,
    private val loginTimer: LoginTimer,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because modelClass is ignored: a NetIdViewModel is returned whatever
     * class is requested, so asking for another ViewModel type fails only where the result is used
     * as that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a new NetIdViewModel, and every model from this factory shares the same
        // dependency instances.
        return NetIdViewModel(
            moduleAdapter,
            textsProvider,
            queryParser,
            followUriBuilder,
            netIdModuleNetworkCommunicatorProvider,
            accountManager,
            loginTimer
        ) as T
    }
}
