/*
 * Supplies the activity's ViewModelStore as a no-argument function, so view models obtained with
 * it are kept in that store.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
