/*
 * Hosts timeline search. onCreate makes the window edge-to-edge with transparent system bars and
 * drawing into display cutouts, then inflates the layout and installs compat insets dispatch on
 * the root. It then sets the toolbar up as an action bar with up navigation and adds the search
 * suggestions fragment only on first creation. The companion startActivity launches it with a
 * plain explicit intent.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat

import com.meltarix.portal.android.onlinestorage.activity.BaseActivity
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle

class TimelineSearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enable edge-to-edge with branded status bar
        enableEdgeToEdge(statusBarStyle = getBrandedStatusBarStyle())

        // Make system bars transparent
        with(window) {
            // Lets content draw under the system bars, so views must apply insets themselves,
            // which is why compat insets dispatch is installed after inflation.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            @Suppress("DEPRECATION")
            statusBarColor = Color.TRANSPARENT
            @Suppress("DEPRECATION")
            navigationBarColor = Color.TRANSPARENT

            // Api < 30 doesn't know LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, fall back to LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            val cutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            } else {
                LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // The attributes are reassigned only when the mode differs, because assigning the
            // attributes object back to the window is what applies the edited cutout mode.
            if (attributes.layoutInDisplayCutoutMode != cutoutMode) {
                attributes.layoutInDisplayCutoutMode = cutoutMode
                attributes = attributes
            }
            // Disable contrast enforcement
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }
        }
        setContentView(R.layout.cloud_activity_timeline_search)

        // If the root view is not found, the safe call skips insets dispatch setup instead of
        // crashing.
        findViewById<View?>(R.id.root)?.let { ViewGroupCompat.installCompatInsetsDispatch(it) }

        setupToolbar()
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setHomeActionContentDescription(R.string.close)
        }

        // On recreation the fragment manager restores the existing fragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    TimelineSearchSuggestionsFragment.newInstance(),
                    "TimelineSearchSuggestionsFragment"
                )
                .commit()
        }
    }

    companion object {
        /**
         * Lets Java callers invoke TimelineSearchActivity.startActivity without going through
         * Companion.
         */
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, TimelineSearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
