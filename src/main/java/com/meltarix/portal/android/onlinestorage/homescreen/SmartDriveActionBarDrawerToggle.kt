/*
 * Bridges drawer callbacks from the toolbar toggle into the SmartDrive screen. Opening is passed
 * to the navigation drawer fragment, which is looked up by tag in the parent fragment manager.
 * Closing is reported to the view model as an action, so the two events take different routes.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleActionBarDrawerToggle
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationDrawerFragment

internal class SmartDriveActionBarDrawerToggle(
    activity: AppCompatActivity,
    layout: DrawerLayout,
    toolbar: Toolbar,
    @StringRes openDrawerContentDescRes: Int,
    @StringRes closeDrawerContentDescRes: Int,
    private val smartDriveFragment: SmartDriveFragment
) : ModuleActionBarDrawerToggle(
    activity,
    layout,
    toolbar,
    openDrawerContentDescRes,
    closeDrawerContentDescRes
) {
    /**
     * The safe cast and safe call make this do nothing if no fragment has that tag or if the
     * tagged fragment is not a NavigationDrawerFragment.
     */
    override fun onDrawerOpened(drawerView: View) {
        (
            smartDriveFragment.parentFragmentManager.findFragmentByTag(
                NavigationDrawerFragment.TAG
            ) as? NavigationDrawerFragment
            )?.onDrawerOpened()
    }

    override fun onDrawerClosed(drawerView: View) {
        smartDriveFragment.viewModel.onAction(SmartDriveScreen.Action.OnDrawerClosed)
    }
}
