/*
 * Supplies a view model factory on demand by returning the activity's default factory each time it
 * is invoked.
 */
package com.meltarix.portal.ui.attachment.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
