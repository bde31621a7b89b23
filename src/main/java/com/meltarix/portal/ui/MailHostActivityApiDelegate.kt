package com.meltarix.portal.ui

import android.os.Handler
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.compose.ui.platform.ComposeView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.mail.maillist.view.FragmentsSharedViewModel
import com.meltarix.portal.ui.hostactivity.DrawerIndicatorChanger

class MailHostActivityApiDelegate(
    private val hostActivity: HostActivity,
    private val supportActionBar: ActionBar?,
    private val navigationDrawer: DrawerLayout,
    private val drawerIndicatorChanger: DrawerIndicatorChanger,
    private var composeNavBar: ComposeView,
    private var fragmentsSharedViewModel: FragmentsSharedViewModel,
    private val handler: Handler = Handler(hostActivity.mainLooper)
) : HostActivityApi {

    /**
     * The host keeps the fragment it shows, so this answers the host's current main fragment.
     */
    override val currentMainFragment: Fragment?
        get() = hostActivity.currentMainFragment

    override fun isDrawerOpened(): Boolean {
        return navigationDrawer.isDrawerOpen(Gravity.START)
    }

    override fun closeDrawer() {
        navigationDrawer.closeDrawer(Gravity.START)
    }

    override fun openDrawer(animate: Boolean) {
        navigationDrawer.openDrawer(Gravity.START, animate)
    }

    override fun enableDrawer(enable: Boolean) {
        if (enable) {
            navigationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            // A locked drawer stays closed and cannot be opened by a swipe.
            navigationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    @Deprecated("")
    override fun updateToolbarTitle(newTitle: String, subTitle: String) {
        supportActionBar?.title = newTitle
        supportActionBar?.subtitle = subTitle
    }

    override fun showHamburger(shouldShowHamburger: Boolean) {
        // The requested state is stored first and applied later, so rapid calls within
        // BURGER_STATE_THROTTLE_TIME collapse into one update.
        drawerIndicatorChanger.drawerIndicatorEnabledIntermediate = shouldShowHamburger
        // Any pending apply is cancelled, so only the last requested state runs, 100 ms after the
        // last call.
        removeCallbacks(drawerIndicatorChanger)
        postDelayed(drawerIndicatorChanger, BURGER_STATE_THROTTLE_TIME)
    }

    override fun showBottomNavigation() {
        // In single-module mode the bottom navigation is never shown or hidden here.
        if (hostActivity.isInMultiModuleMode()) {
            composeNavBar.visibility = View.VISIBLE
        }
    }

    override fun hideBottomNavigation() {
        if (hostActivity.isInMultiModuleMode()) {
            composeNavBar.visibility = View.GONE
        }
    }

    override fun isShowingInterception(): Boolean {
        return fragmentsSharedViewModel.isUppLayerVisible
    }

    /**
     * Removes the specified {@link java.lang.Runnable} from the event queue of the handler.
     *
     * @param r the {@link java.lang.Runnable} instance to be removed
     */
    fun removeCallbacks(r: Runnable) {
        handler.removeCallbacks(r)
    }

    /**
     * Posts the specified action to the event queue of the handler.
     *
     * @param r {@link java.lang.Runnable} containing the action to run.
     */
    fun post(r: Runnable) {
        handler.post(r)
    }

    /**
     * Posts the specified action to the event queue of the handler, delayed by the time specified.
     *
     * @param r {@link java.lang.Runnable} containing the action to run.
     * @param delay delay in milliseconds
     */
    fun postDelayed(r: Runnable, delay: Long) {
        handler.postDelayed(r, delay)
    }
}
