/*
 * Supplies the view model store by reading the activity's store each time it is invoked.
 */
package com.meltarix.portal.ui.attachment.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
