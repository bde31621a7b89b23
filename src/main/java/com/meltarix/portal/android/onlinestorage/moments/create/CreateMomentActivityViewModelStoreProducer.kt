/*
 * Supplies the activity's view model store, read at each call, so view models are kept per
 * activity.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class CreateMomentActivityViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
