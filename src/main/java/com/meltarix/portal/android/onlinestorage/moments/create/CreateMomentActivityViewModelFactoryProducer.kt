/*
 * Supplies the activity's default view model factory, reading it at each call rather than when
 * this object is built.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class CreateMomentActivityViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
