/*
 * Wraps an activity as a function that returns the activity's default ViewModel factory each time
 * it is invoked.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory
}
