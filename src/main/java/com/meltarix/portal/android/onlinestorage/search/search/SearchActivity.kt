/*
 * Hosts the search screen for one folder. It injects its dependencies, draws edge to edge behind
 * transparent system bars and cutouts, and pads the toolbar by insets. It then adds a
 * SearchFragment for the folder id from the start intent, falling back to the root alias. Back
 * press and the toolbar's home button both finish the activity, and each resume logs a screen-view
 * event.
 */
package com.meltarix.portal.android.onlinestorage.search.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle

class SearchActivity : AppCompatActivity() {

    /**
     * Filled by the injection call in onCreate; reading either field before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var onlineStorageAccountManager: OnlineStorageAccountManager
    internal lateinit var analyticsHelper: SearchAnalyticsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onResume, which uses analyticsHelper.
        ComponentProvider.getApplicationComponent().inject(this)

        enableEdgeToEdge(
            statusBarStyle = getBrandedStatusBarStyle(),
        )

        window.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            // API 30 and above use ALWAYS; older versions use SHORT_EDGES, which lets content
            // extend into cutouts only on the short screen edges.
            val cutoutMode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                } else {
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            // Params are written only when the mode differs, which avoids a needless window
            // update.
            if (attributes.layoutInDisplayCutoutMode != cutoutMode) {
                attributes.layoutInDisplayCutoutMode = cutoutMode
                // Reassign so the window picks up the changed layout params
                attributes = attributes
            }

            // Contrast enforcement exists from API 29 on; turning it off stops the system from
            // drawing a scrim over the transparent bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }
        }

        setContentView(R.layout.cloud_activity_resourcebrowser)
        // Makes inset dispatch below the root follow the newer platform behaviour on older
        // versions, so the toolbar's listener sees consistent insets.
        findViewById<View>(R.id.root)?.let { ViewGroupCompat.installCompatInsetsDispatch(it) }

        val resourceId = resourceIdFromBundle
        handleBackPress()
        setupToolbar()
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, SearchFragment.newInstance(resourceId), "SearchFragment")
                .commit()
        }
    }

    private fun handleBackPress() {
        // Tied to this activity's lifecycle and always enabled, so every back press finishes the
        // activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        trackActivityPi()
    }

    private fun trackActivityPi() {
        analyticsHelper.logScreenViewEvent()
    }

    /**
     * Uses the RESOURCE_ID_KEY extra when present, else the root folder alias; the !! throws if
     * the key exists but holds null or a non-string value.
     */
    private val resourceIdFromBundle: String
        get() {
            val extras = intent.extras
            return if (extras != null && extras.containsKey(RESOURCE_ID_KEY)) {
                extras.getString(RESOURCE_ID_KEY)!!
            } else {
                SmartDriveCommunicator.aliases.root
            }
        }

    private fun setupToolbar() {
        // Pads the top and horizontal sides by system bar and cutout insets, keeping the toolbar
        // clear of them now that content draws edge to edge.
        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            toolbar.setPaddingInsetUpdateListener(
                insetsType = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
                sides = InsetsSides.Horizontal + InsetsSides.Top,
                shouldConsumeInsets = true,
            )
            setSupportActionBar(toolbar)
        }
        // A null up indicator restores the theme's default icon; its description is the close
        // string because the button finishes the activity.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(null)
            setHomeActionContentDescription(R.string.close)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns false even after finishing, so normal menu handling continues, for example in
        // fragments.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return false
    }

    companion object {
        const val CODE_SEARCH = 105
        private const val RESOURCE_ID_KEY = "RESOURCE_ID_KEY"

        fun startActivity(activity: Activity, resourceId: String) {
            activity.startActivity(getStartIntent(activity, resourceId))
        }

        /**
         * Builds the intent whose extra is read back by resourceIdFromBundle.
         */
        fun getStartIntent(context: Context, resourceId: String): Intent {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra(RESOURCE_ID_KEY, resourceId)
            return intent
        }
    }
}
