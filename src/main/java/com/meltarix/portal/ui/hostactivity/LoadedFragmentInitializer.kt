/*
 * Sets up the host activity's navigation once a module fragment is loaded. Callers record the
 * origin with setComingFrom before calling initialize, which uses it to pass a back-navigation
 * flag to showHamburger and then attaches any drawer toggle to the drawer; subclasses supply run.
 */
package com.meltarix.portal.ui.hostactivity

import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleActionBarDrawerToggle
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi
import com.meltarix.portal.ui.HostActivity

abstract class LoadedFragmentInitializer(private val hostActivity: HostActivity) : Runnable {

    var loadedFragment: ModuleFragmentApi? = null

    var loadedFragmentPosition = 0
    var comingFrom: String? = null

    /**
     * A null bundle keeps any earlier comingFrom; a bundle without the key resets it to null.
     */
    fun setComingFrom(bundle: Bundle?) {
        if (bundle == null) return
        comingFrom = bundle.getString("HostActivity.COMING_FROM_KEY")
    }

    fun initialize(actionBarDrawerToggle: ModuleActionBarDrawerToggle? = null, navigationDrawer: DrawerLayout) {
        if (null != comingFrom) {
            handleComingFrom()
        }
        if (actionBarDrawerToggle != null) {
            actionBarDrawerToggle.syncState()
            navigationDrawer.addDrawerListener(actionBarDrawerToggle)
        }
    }

    private fun handleComingFrom() {
        val showBackNavigation: Boolean
        // Both known origins give false; any other non-null origin gives true.
        when (comingFrom) {
            "HostActivity.COMING_FROM_ONE_INBOX" -> {
                showBackNavigation = false
            }
            "HostActivity.COMING_FROM_SMART_SERVICE_LABEL" -> {
                showBackNavigation = false
            }
            else -> {
                showBackNavigation = true
            }
        }
        hostActivity.showHamburger(showBackNavigation)
    }
}
