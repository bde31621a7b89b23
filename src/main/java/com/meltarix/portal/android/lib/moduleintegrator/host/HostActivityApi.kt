/*
 * Lets code ask its hosting screen to control and query the navigation drawer, toolbar and bottom
 * navigation, and to read the fragment currently shown as main content.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host

import androidx.fragment.app.Fragment

interface HostActivityApi {
    fun openDrawer(animate: Boolean)
    fun closeDrawer()
    fun enableDrawer(enable: Boolean)
    fun showHamburger(shouldShowHamburger: Boolean)
    fun isDrawerOpened(): Boolean
    fun isShowingInterception(): Boolean
    @Deprecated("Deprecated")
    fun updateToolbarTitle(newTitle: String, subTitle: String)
    val currentMainFragment: Fragment?
    fun hideBottomNavigation()
    fun showBottomNavigation()
}
