/*
 * Supplies the activity's view model store as a no-argument function object.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CreateMomentActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    /**
     * The store is read on each call.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
