package com.meltarix.portal.android.onlinestorage.shares.list.modern

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Owner producer used by `viewModels()`: supplies the fragment itself as the ViewModelStoreOwner.
 */
internal class NewSharesFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    /**
     * Always returns the captured fragment, so the view model is scoped to this fragment's store
     * rather than the activity's.
     */
    override fun invoke(): Fragment = fragment
}
