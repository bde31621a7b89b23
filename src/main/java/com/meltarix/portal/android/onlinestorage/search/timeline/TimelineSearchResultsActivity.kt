/*
 * Shows timeline search results in two fragments that share one set of search parameters. The
 * companion's startActivity packs the optional parameters, a dialog flag and a title into intent
 * extras. onCreate reads those extras to build both fragments. onResume logs a screen-view event
 * chosen by whether the parameters carry geo data. The "TimelineSearchDialogFragment" tag links
 * onCreate, which adds the filter fragment under it, to onOptionsItemSelected, which finds that
 * fragment again to toggle it.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class TimelineSearchResultsActivity : BaseActivity() {
    /**
     * Set by the inject call in onCreate, which runs before onResume reads it.
     */
    @Inject
    internal lateinit var timelineAnalyticsHelper: TimelineAnalyticsHelper


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)

        // required for edge-to-edge
        enableEdgeToEdge(getBrandedStatusBarStyle())
        window.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            // From API R, ALWAYS lets content draw into cutouts on every edge; older versions get
            // SHORT_EDGES.
            val cutoutMode = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                }
                else -> {
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
            // Assigning attributes back to itself pushes the changed layout params to the window;
            // the guard skips that update when the mode already matches.
            if (attributes.layoutInDisplayCutoutMode != cutoutMode) {
                attributes.layoutInDisplayCutoutMode = cutoutMode
                attributes = attributes
            }
            // These contrast flags exist from API Q; turning them off keeps the transparent bars
            // free of a system-drawn scrim.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }
        }
        setContentView(R.layout.cloud_activity_timeline_search_results)

        val root = findViewById<View>(R.id.root)
        // Installs compat inset dispatch on the root so child views receive insets the same way
        // across API levels; skipped if the layout has no root id.
        root?.let { ViewGroupCompat.installCompatInsetsDispatch(it) }

        setupToolbar()

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setHomeActionContentDescription(R.string.close)
        }

        // With no extra the parameters are null, and both fragments receive that null.
        val searchParams = if (intent.hasExtra(SEARCH_PARAMS_EXTRA)) {
            intent.getParcelableExtra<TimelineSearchParams>(SEARCH_PARAMS_EXTRA)
        } else {
            null
        }

        // After recreation the fragment manager restores both fragments itself, so adding them
        // again here would create duplicates.
        if (savedInstanceState == null) {
            val showDialog = intent.getBooleanExtra(SHOW_SEARCH_PARAMS_DIALOG, false)

            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    TimelineFragment.newInstance(TimelineType.TIMELINE_SEARCH, searchParams),
                    "SearchFragment"
                )
                .commit()

            supportFragmentManager.beginTransaction()
                .add(
                    R.id.dialog_container,
                    TimelineSearchFilterFragment.newInstance(searchParams, showDialog),
                    "TimelineSearchDialogFragment"
                )
                .commit()
        }

        // Runs on every creation, recreation included; a missing title extra leaves the title
        // null.
        supportActionBar?.title = intent.getStringExtra(TITLE_EXTRA)
    }

    public override fun onResume() {
        super.onResume()
        // Searches without geo text or geo ids (all, photos, videos, or no params) log the all
        // photos and videos screen view; geo and text searches log the geo one.
        val searchParams = intent.getParcelableExtra<TimelineSearchParams>(SEARCH_PARAMS_EXTRA)
        // Example: with null parameters both checks are true, so the all photos and videos event
        // is logged.
        if (searchParams?.geoSearchByText == null && searchParams?.geoSearchByIds == null) {
            timelineAnalyticsHelper.logSearchAllPhotosVideosScreenViewEvent()
        } else {
            timelineAnalyticsHelper.logSearchGeoScreenViewEvent()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag("TimelineSearchDialogFragment")

        // Only the filter item is consumed, and only while the tagged filter fragment exists; any
        // other item goes to the superclass.
        if (item.itemId == R.id.filter && fragment != null && fragment is TimelineSearchFilterFragment) {
            fragment.toggleVisibility()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val SHOW_SEARCH_PARAMS_DIALOG = "show_search_params_dialog"
        private const val TITLE_EXTRA = "title"
        private const val SEARCH_PARAMS_EXTRA = "search_params"

        /**
         * A null searchParams puts no extra, which makes hasExtra false in onCreate. The dialog
         * flag is always written, so onCreate's false default applies only to intents built
         * elsewhere.
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            searchParams: TimelineSearchParams? = null,
            showSearchParamsDialog: Boolean = true,
            title: String
        ) {
            val intent = Intent(context, TimelineSearchResultsActivity::class.java)
            searchParams?.let {
                intent.putExtra(SEARCH_PARAMS_EXTRA, it)
            }
            intent.putExtra(SHOW_SEARCH_PARAMS_DIALOG, showSearchParamsDialog)
            context.startActivity(intent.putExtra(TITLE_EXTRA, title))
        }
    }
}
