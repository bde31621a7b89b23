/*
 * Wraps a component activity as a no-argument function that returns that activity's default
 * ViewModel factory when called.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class NotificationPreferencesActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    /**
     * The factory is read on every call, not cached at construction.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
