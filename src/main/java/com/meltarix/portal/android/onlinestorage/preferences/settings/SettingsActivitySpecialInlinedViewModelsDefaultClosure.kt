/*
 * Adapts a ComponentActivity into a no-argument function that returns the activity's default
 * ViewModel factory, for use where a factory-producing lambda is expected.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default ViewModel factory.
class SettingsActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    /**
     * Reads the activity's property on every call, so this class never caches a factory itself.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
