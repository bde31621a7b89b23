package com.meltarix.portal.android.onlinestorage.shares.picker

import androidx.fragment.app.Fragment

/**
 * Returns the same fragment it was built with on every call.
 */
private class ViewModelsFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
