/*
 * Wraps a component activity as a no-argument function that returns a view model factory, for
 * callers expecting a factory-producing lambda.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default view model factory
class GeneralPreferencesActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    /**
     * Reads the property on each call, so the factory is fetched from the activity at call time,
     * not when this object is built.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
