/*
 * Builds MobileBundleViewModel for ViewModelProvider, passing in the provider and the IO
 * dispatcher picked by the Dispatcher qualifier. modelClass is ignored, so the unchecked cast
 * holds only when MobileBundleViewModel is requested.
 */
package com.meltarix.portal.ui.mobilebundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import kotlin.coroutines.CoroutineContext

internal class MobileBundleViewModelFactory(
    private val sharedLoginUrlProvider: MobileBundleSharedLoginUrlProvider,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val backgroundDispatcher: CoroutineContext,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MobileBundleViewModel(sharedLoginUrlProvider, backgroundDispatcher) as T
}
