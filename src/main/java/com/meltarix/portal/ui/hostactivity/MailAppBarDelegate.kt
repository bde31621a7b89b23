/*
 * Brings the collapsible top app bar and the Compose bottom navigation back into view: the bar
 * expands with animation, and the navigation slides up only when its coordinator behavior is a
 * HideBottomViewOnScrollBehavior.
 */
package com.meltarix.portal.ui.hostactivity

import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.meltarix.portal.android.mail.commons.ui.AppBarDelegate
import com.meltarix.portal.mail.R

class MailAppBarDelegate(private val activity: Activity) : AppBarDelegate {

    /**
     * Both views are looked up lazily, so the activity's layout must be set before the first call.
     */
    private val appBar: AppBarLayout by lazy { activity.findViewById(R.id.container_toolbar) }
    private val animatedBottomNavigationView: ComposeView by lazy { activity.findViewById(R.id.compose_navbar) }

    /**
     * The navigation view must have CoordinatorLayout params, or the cast throws.
     */
    override fun showTopAndBottomBars() {
        appBar.setExpanded(true, true)
        (animatedBottomNavigationView.layoutParams as CoordinatorLayout.LayoutParams).behavior
            .let { it as? HideBottomViewOnScrollBehavior }
            ?.slideUp(animatedBottomNavigationView)
    }
}
