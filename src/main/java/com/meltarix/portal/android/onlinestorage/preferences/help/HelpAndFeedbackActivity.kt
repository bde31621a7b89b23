/*
 * Hosts HelpAndFeedbackFragment in an edge-to-edge window with transparent system bars. It
 * inflates the layout and picks the title from whether the host is all-in-one. The fragment is
 * added to fragment_container only on first creation.
 */
package com.meltarix.portal.android.onlinestorage.preferences.help

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat

import com.meltarix.portal.android.onlinestorage.activity.BaseActivity
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle

import kotlin.jvm.JvmStatic

class HelpAndFeedbackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge(statusBarStyle = getBrandedStatusBarStyle())

        // Draw behind the system bars and the display cutout
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // From API 30, ALWAYS extends content into cutouts on every edge. Older levels use
        // SHORT_EDGES, which covers cutouts on the short edges only.
        val cutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Writes only when the mode differs. Reassigning window.attributes makes the window apply
        // the changed field, which mutating the returned params alone does not do.
        if (window.attributes.layoutInDisplayCutoutMode != cutoutMode) {
            window.attributes.layoutInDisplayCutoutMode = cutoutMode
            window.attributes = window.attributes
        }
        // From API 29 the system may draw a contrast scrim behind the bars. Turning it off keeps
        // the bars fully transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        setContentView(R.layout.cloud_activity_help_and_feedback)

        // Installs compat inset dispatch on the root so window insets reach sibling views
        // consistently on older API levels. This is skipped if the layout has no view with the
        // root id.
        findViewById<View>(R.id.root)?.let {
            ViewGroupCompat.installCompatInsetsDispatch(it)
        }

        // Reads the application component directly, so the component must be ready by the time
        // this activity is created.
        setTitle(getString(getTitleRes(ComponentProvider.getApplicationComponent().hostApi.isAllInOne)))

        setupToolbar()
        // The !! throws if setupToolbar did not install an action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Runs only on first creation; on recreation with saved state the fragment is restored.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, HelpAndFeedbackFragment.newInstance())
                .commit()
        }
    }

    companion object {
        /**
         * Public and static, so callers outside the activity can resolve the same title resource
         * without an instance.
         */
        @JvmStatic
        @StringRes
        fun getTitleRes(isAllInOne: Boolean): Int {
            return if (isAllInOne) {
                R.string.cloud_drawer_menu_help
            } else {
                R.string.cloud_faq_help_and_feedback
            }
        }
    }
}
