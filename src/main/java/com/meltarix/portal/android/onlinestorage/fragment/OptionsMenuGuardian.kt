package com.meltarix.portal.android.onlinestorage.fragment

import androidx.fragment.app.Fragment

/**
 * In the all-in-one app the cloud screens share the host's toolbar with other tabs, so a fragment
 * adds options menu items only if the nearest [OptionsMenuAddingDecider] among itself and its
 * parents allows it; the standalone app always allows them.
 */
object OptionsMenuGuardian {
    @JvmStatic
    fun isAllowedToAddOptionsMenu(fragment: Fragment?, isAllInOne: Boolean): Boolean {
        if (!isAllInOne) return true
        var current = fragment
        while (current != null) {
            if (current is OptionsMenuAddingDecider) return current.isAllowedToAddOptionsMenu()
            current = current.parentFragment
        }
        return true
    }
}
