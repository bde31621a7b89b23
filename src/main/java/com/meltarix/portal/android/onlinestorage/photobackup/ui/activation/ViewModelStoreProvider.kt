/*
 * Exposes an activity's view model store as a function that reads it on every call.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore
}
