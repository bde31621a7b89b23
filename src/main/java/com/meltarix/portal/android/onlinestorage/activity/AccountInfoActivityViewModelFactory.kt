/*
 * Builds view models for the account info screen and hands each one the same deletion URL
 * provider, host API, avatar repository and IO coroutine context. A request for
 * AccountInfoViewModel or any of its supertypes gets a new AccountInfoViewModel. Any other class
 * fails with an IllegalStateException.
 */
package com.meltarix.portal.android.onlinestorage.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.onlinestorage.account.deletion.AccountDeletionUrlProvider
import kotlin.coroutines.CoroutineContext

internal class AccountInfoActivityViewModelFactory(
    private val accountDeletionUrlProvider: AccountDeletionUrlProvider,
    private val hostApi: HostApi,
    private val accountAvatarRepository: AccountAvatarRepository,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast is sound here because isAssignableFrom guarantees that an
     * AccountInfoViewModel is a T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(AccountInfoViewModel::class.java) -> AccountInfoViewModel(
            accountDeletionUrlProvider,
            hostApi,
            accountAvatarRepository,
            ioDispatcher
        ) as T

        else ->
            error("${modelClass.canonicalName} is not assignable from SharedWithMeViewModel")
    }
}
