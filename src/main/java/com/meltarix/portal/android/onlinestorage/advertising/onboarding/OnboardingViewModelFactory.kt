/*
 * Builds OnboardingViewModel for a ViewModelProvider, passing the host API and enqueuer through
 * and creating a new NavigationStore from the stored context for each view model.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.advertising.pcl.local.LocalPclEnqueuer
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationStore

class OnboardingViewModelFactory(
    private val context: Context,
    private val hostApi: HostApi,
    private val localPclEnqueuer: LocalPclEnqueuer
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts only classes that OnboardingViewModel can be assigned to, so the unchecked cast
        // holds; any other class gets an IllegalArgumentException.
        if (modelClass.isAssignableFrom(OnboardingViewModel::class.java)) {
            return OnboardingViewModel(hostApi, NavigationStore(context), localPclEnqueuer) as T
        } else {
            throw IllegalArgumentException(
                "${modelClass.canonicalName} is not assignable from OnboardingViewModel"
            )
        }
    }
}
