/*
 * Exposes the activity's ViewModelStore as a no-argument function that reads the current store on
 * each call.
 */
package com.meltarix.portal.android.inapppurchase.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
