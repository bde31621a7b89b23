/*
 * Supplies ChangePasswordViewModel to the lifecycle ViewModelProvider and passes on the four
 * injected dependencies, so the view model takes them through its plain constructor. Each create
 * call builds a new instance, and the provider decides whether to keep and reuse it.
 */
package com.meltarix.portal.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeGrantHandler

import javax.inject.Inject

/**
 * Creates the ChangePasswordViewModel
 */
internal class ChangePasswordViewModelFactory @Inject constructor(
    private val preferences: Preferences,
    private val rxCommandExecutor: RxCommandExecutor,
    private val authorizationCodeGrantHandler: AuthorizationCodeGrantHandler,
    private val changePasswordCommandProvider: ChangePasswordCommandProvider
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check accepts ChangePasswordViewModel or any supertype of it, such as ViewModel. Any
        // other class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(ChangePasswordViewModel::class.java)) {
            throw IllegalArgumentException("Only MyOrdersViewModel can be created by this factory")
        }
        // The cast is unchecked, but the check above guarantees that T is ChangePasswordViewModel
        // or a supertype of it.
        @Suppress("UNCHECKED_CAST")
        return ChangePasswordViewModel(preferences, rxCommandExecutor, authorizationCodeGrantHandler, changePasswordCommandProvider) as T
    }
}
