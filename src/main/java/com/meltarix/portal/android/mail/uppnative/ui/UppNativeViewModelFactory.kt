/*
 * Builds UppNativeViewModelImpl for the lifecycle ViewModel provider. It passes the seven injected
 * collaborators in constructor order, plus a SavedStateHandle created from the creation extras.
 * Any other requested class fails with an IllegalStateException.
 */
package com.meltarix.portal.android.mail.uppnative.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfig
import com.meltarix.portal.android.mail.uppnative.orchestrator.CanvasEventParser
import com.meltarix.portal.android.mail.uppnative.orchestrator.ContentRequester
import com.meltarix.portal.android.mail.uppnative.orchestrator.ReceivedContentParser
import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeConfigManager

@Suppress("LongParameterList")
internal class UppNativeViewModelFactory(
    private val featureConfig: UppNativeFeatureConfig,
    private val uppNativeConfigManager: UppNativeConfigManager,
    private val contentRequester: ContentRequester,
    private val receivedContentParser: ReceivedContentParser,
    private val canvasEventParser: CanvasEventParser,
    private val uppNativeErrorManager: UppNativeErrorManager,
    private val accountManager: AccountManager
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // This throws if the extras lack the saved-state and store owner keys, so the factory only
        // works through a provider that supplies them. Each call makes a fresh handle.
        val savedStateHandle = extras.createSavedStateHandle()

        return when {
            // isAssignableFrom also matches a supertype of the impl, such as ViewModel itself, so
            // those requests also receive an UppNativeViewModelImpl.
            modelClass.isAssignableFrom(UppNativeViewModelImpl::class.java) -> {
                UppNativeViewModelImpl(
                    featureConfig,
                    uppNativeConfigManager,
                    contentRequester,
                    receivedContentParser,
                    canvasEventParser,
                    uppNativeErrorManager,
                    accountManager,
                    savedStateHandle
                ) as T
            }
            else -> {
                // Reached for any class unrelated to the impl; error() throws
                // IllegalStateException naming that class.
                error("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
