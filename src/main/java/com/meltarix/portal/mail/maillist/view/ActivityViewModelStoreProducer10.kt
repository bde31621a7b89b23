/*
 * Hands back the host activity's ViewModelStore, so view models looked up through it are scoped to
 * the activity rather than the fragment.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProducer10(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
