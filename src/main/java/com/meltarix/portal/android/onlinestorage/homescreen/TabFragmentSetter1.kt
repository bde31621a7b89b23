/*
 * Function object that passes each Fragment it receives to its tabState's setFragment.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.fragment.app.Fragment

class TabFragmentSetter1(private val tabState: TabState) : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        tabState.setFragment(fragment)
    }
}
