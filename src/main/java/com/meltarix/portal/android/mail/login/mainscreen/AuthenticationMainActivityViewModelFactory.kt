/*
 * Builds the login main screen's view model for a ViewModelProvider, passing the injected tracker,
 * account manager, login adapter, connectivity service and IO dispatcher straight through. On each
 * create call it first derives an AuthenticationConfig from the device's primary locale and the
 * brand matched to the app package name. It then reads a tracking source index from the saved
 * state in the creation extras. Requests for any other view model class throw.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import android.content.Context
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.mainscreen.models.AuthenticationConfig
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.utils.connection.InternetConnectionService
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.authentication.login.AppBrand
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class AuthenticationMainActivityViewModelFactory(
    private val tracker: Tracker,
    private val context: Context,
    private val accountManager: AccountManager,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val connectivityService: InternetConnectionService,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val backgroundDispatcher: CoroutineContext
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Takes the first locale of the current configuration; the non-null assertion makes an
        // empty locale list throw instead of producing a config.
        val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]!!
        val authenticationConfig = AuthenticationConfig(locale, AppBrand.of(context.packageName))
        // A missing "source" entry defaults to 0, which selects the first Source entry; a stored 2
        // selects the third, and an index outside Source.entries throws.
        val source: Int = extras.createSavedStateHandle()["source"] ?: 0
        return if (modelClass.isAssignableFrom(
                AuthenticationMainActivityViewModel::class.java
            )
        ) {
            AuthenticationMainActivityViewModel(
                tracker,
                Source.entries[source.toInt()],
                authenticationConfig,
                accountManager,
                loginModuleAdapter,
                connectivityService,
                backgroundDispatcher as CoroutineDispatcher
            ) as T
        } else {
            throw IllegalArgumentException("Only ${modelClass.name} can be created by this factory")
        }
    }

}
