package com.meltarix.portal.android.onlinestorage.shares.picker

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * Binds lazily, so the view is looked up on first access only; touching it before the fragment has
 * a view makes requireView throw. applyBlock runs once.
 */
fun <ViewT : View> Fragment.lazyBindView(@IdRes idRes: Int, applyBlock: ((ViewT) -> Unit)? = null): Lazy<ViewT> {
    return lazyUnsynchronized {
        val view: ViewT = requireView().findViewById(idRes)
        if (applyBlock != null) applyBlock(view)
        view
    }
}
