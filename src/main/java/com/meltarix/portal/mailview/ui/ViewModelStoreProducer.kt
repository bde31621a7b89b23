/*
 * Lazily supplies the host activity's ViewModelStore, so view models fetched through the Fragment
 * are shared with that activity.
 */
package com.meltarix.portal.mailview.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class ViewModelStoreProducer(private val thisActivityViewModels: Fragment) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    /**
     * Throws if invoked before the fragment is attached.
     */
    override fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore

}
