/*
 * Extends the module drawer toggle so that drawer state changes reach the smart drive screen.
 * Closing the drawer reports an action to the fragment's view model. Opening it notifies the
 * navigation drawer fragment found in the parent fragment manager.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleActionBarDrawerToggle
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationDrawerFragment
import kotlin.reflect.full.safeCast

class SmartDriveFragmentGetActionBarDrawerToggleClosure(
    activity: AppCompatActivity,
    drawerLayout: DrawerLayout,
    toolbar: Toolbar,
    openRes: Int,
    closeRes: Int,
    private val fragment: SmartDriveFragment,
) : ModuleActionBarDrawerToggle(activity, drawerLayout, toolbar, openRes, closeRes) {

    override fun onDrawerClosed(drawerView: View) {
        fragment.viewModel.onAction(SmartDriveScreen.Action.OnDrawerClosed)
    }

    override fun onDrawerOpened(drawerView: View) {
        // The lookup goes by tag and then a checked cast, so if no fragment has that tag, or it
        // has another type, opening does nothing.
        fragment.parentFragmentManager
            .findFragmentByTag(NavigationDrawerFragment.TAG)
            ?.let { NavigationDrawerFragment::class.safeCast(it) }
            ?.onDrawerOpened()
    }
}
