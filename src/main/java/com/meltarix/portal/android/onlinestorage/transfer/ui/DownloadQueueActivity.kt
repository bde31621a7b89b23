/*
 * Hosts the download queue fragment in an edge-to-edge window with transparent system bars and
 * content drawn into the display cutout. onCreate configures the window before setContentView,
 * then installs inset dispatch on the root view and sets up the toolbar. It adds the fragment only
 * on first creation. The companion builds the launching Intent, whose boolean extra decides
 * whether the toolbar's up button is drawn as a close icon.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle

class DownloadQueueActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize edge-to-edge with the AMX-branded status bar
        enableEdgeToEdge(statusBarStyle = getBrandedStatusBarStyle())

        // Re-configure for full edge-to-edge content behind system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // Let content extend into the display cutout area
        val desiredCutout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 and later allow ALWAYS, which draws into cutouts on every edge; earlier
            // versions fall back to SHORT_EDGES.
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // Writes only when the mode differs; assigning window.attributes back to itself makes the
        // window apply the changed layout params.
        if (window.attributes.layoutInDisplayCutoutMode != desiredCutout) {
            window.attributes.layoutInDisplayCutoutMode = desiredCutout
            window.attributes = window.attributes
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29, this disables the scrim the system may draw behind the bars, which
            // would otherwise cover the transparent colors set above.
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        setContentView(R.layout.cloud_activity_download_queue)

        // Install WindowInsets listener for proper inset handling
        findViewById<View>(R.id.root)?.let { root ->
            ViewGroupCompat.installCompatInsetsDispatch(root)
        }

        setupToolbar()

        // replace runs only on first creation; when the activity is recreated the restored
        // fragment is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, DownloadQueueFragment.newInstance(), "DownloadQueueFragment")
                .commit()
        }
    }

    public override fun setupToolbar() {
        super.setupToolbar()
        // Relies on super.setupToolbar having installed an action bar; the !! throws if it has
        // not.
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(getString(R.string.cloud_menu_transfers_downloads))

        maybeSetCloseButton()
    }

    private fun maybeSetCloseButton() {
        // Called after setDisplayHomeAsUpEnabled, so only the indicator icon is swapped and the up
        // action stays enabled.
        if (isHomeButtonClose) {
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.cloud_ic_action_close)
        }
    }

    private val isHomeButtonClose: Boolean
        get() {
            val args: Bundle? = intent.extras

            // Returns false when the Intent has no extras or lacks the key, as with Intents not
            // built by newInstance.
            return args != null && args.containsKey(SHOW_CLOSE_BUTTON) &&
                    args.getBoolean(SHOW_CLOSE_BUTTON)
        }

    companion object {

        private const val SHOW_CLOSE_BUTTON = "SHOW_CLOSE_BUTTON"

        @JvmOverloads
        fun startActivity(activity: Activity, showCloseButton: Boolean = false) {
            activity.startActivity(newInstance(activity, showCloseButton))
        }

        @JvmOverloads
        fun newInstance(context: Context, showCloseButton: Boolean = false): Intent {
            val intent = Intent(context, DownloadQueueActivity::class.java)
            intent.putExtra(SHOW_CLOSE_BUTTON, showCloseButton)
            return intent
        }
    }
}
