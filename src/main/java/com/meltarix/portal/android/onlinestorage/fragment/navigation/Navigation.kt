/*
 * Picks the starting fragment from a persisted flag, and updates that flag whenever the timeline
 * or all-files fragment becomes current.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation

import androidx.fragment.app.Fragment
import com.meltarix.portal.android.onlinestorage.explorer.type.AllFilesFragment
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineFragment

class Navigation(private val store: NavigationStore) {

    /**
     * When nothing has been stored yet, the store reports true, so the timeline is the first entry
     * point.
     */
    val entryPoint: Class<out Fragment>
        get() = if (store.isTimelineLastActive) TimelineFragment::class.java else AllFilesFragment::class.java

    fun setCurrentFragment(currentFragment: Class<out Fragment>) {
        // Any other fragment class matches neither branch and leaves the stored flag unchanged.
        when (currentFragment) {
            TimelineFragment::class.java -> store.isTimelineLastActive = true
            AllFilesFragment::class.java -> store.isTimelineLastActive = false
        }
    }
}
