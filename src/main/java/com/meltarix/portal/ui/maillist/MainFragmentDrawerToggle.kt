/*
 * Drawer toggle that passes drawer open and close events on to the navigation drawer fragment.
 * Each event launches a coroutine in the activity's lifecycle scope, finds the fragment by its tag
 * and calls the matching trigger. With no activity or no such fragment, nothing is triggered.
 */
package com.meltarix.portal.ui.maillist

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleActionBarDrawerToggle
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.navigationDrawer.ui.NavigationDrawerFragment
import kotlinx.coroutines.launch

class MainFragmentDrawerToggle(
    private val activity: AppCompatActivity?,
    drawerLayout: DrawerLayout?,
    toolbar: Toolbar?,
    openDrawerContentDescRes: Int,
    closeDrawerContentDescRes: Int,
    val tracker: MailModuleTracker,
) : ModuleActionBarDrawerToggle(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes) {

    var accountId: Long = -1L

    override fun onDrawerOpened(drawerView: View) {
        // Launching in the activity's lifecycle scope cancels this work when the activity is
        // destroyed.
        activity?.lifecycleScope?.launch {
            getNavDrawerFragment()?.triggerDrawerIsOpened()
        }
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        activity?.lifecycleScope?.launch {
            getNavDrawerFragment()?.triggerDrawerClosed()
        }
    }

    /**
     * The as? cast yields null when the tagged fragment is missing or of another type.
     */
    private fun getNavDrawerFragment() =
        activity?.supportFragmentManager?.findFragmentByTag(NavigationDrawerFragment.TAG) as? NavigationDrawerFragment
}
