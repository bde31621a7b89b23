/*
 * A function object that always returns the one fragment it was built with.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.fragment.app.Fragment

private class ThisFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
