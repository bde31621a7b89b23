/*
 * Hosts UploadQueueFragment in an edge-to-edge window with a toolbar titled for uploads. onCreate
 * prepares the window first, with transparent bars, a cutout mode and no contrast scrim. It then
 * sets the layout, installs compat insets dispatch and configures the toolbar before adding the
 * fragment. The companion builds the launching Intent, and its SHOW_CLOSE_BUTTON extra decides
 * whether the up indicator is replaced by a close icon.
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
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle
import javax.inject.Inject

/**
 * This view shows a list of all upload transfers.
 *
 * @see BaseActivity
 */
class UploadQueueActivity : BaseActivity() {

    @Inject
    lateinit var hostApi: HostApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge(
            statusBarStyle = getBrandedStatusBarStyle()
        )
        // Together with the transparent bar colors, this lets content draw behind the status and
        // navigation bars, so the layout has to handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // Display cutout handling: always on API 30+, short edges below
        val mode = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS

            else -> WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Writing the attributes back is what applies the new mode to the window. The comparison
        // skips that update when the mode already matches.
        if (window.attributes.layoutInDisplayCutoutMode != mode) {
            window.attributes.layoutInDisplayCutoutMode = mode
            window.attributes = window.attributes
        }

        // Disable system enforced status and navigation bar contrast scrim (Android 10+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        setContentView(R.layout.cloud_activity_upload_queue)

        // If the layout has no view with id root, insets dispatch is not installed.
        findViewById<View>(R.id.root)?.let { view ->
            ViewGroupCompat.installCompatInsetsDispatch(view)
        }

        setupToolbar()

        // The fragment is only added on the first onCreate; after recreation the restored
        // instance is kept.
        if (savedInstanceState == null) {
            // Using replace keeps at most one fragment in the container, and the tag lets it be
            // found by that name later.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, UploadQueueFragment.newInstance(), "UploadQueueFragment")
                .commit()
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()

        // This relies on super.setupToolbar having set an action bar; otherwise the !! throws.
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        supportActionBar!!.title = getString(R.string.cloud_menu_transfers_uploads)

        maybeSetCloseButton()
    }

    private fun maybeSetCloseButton() {
        if (isHomeButtonClose()) {
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.cloud_ic_action_close)
        }
    }

    private fun isHomeButtonClose(): Boolean =
        intent.extras?.run {
            // Missing extras or a missing key give false. For example, newInstance(context) stores
            // false, so the default up arrow stays.
            containsKey(SHOW_CLOSE_BUTTON) && getBoolean(SHOW_CLOSE_BUTTON)
        } ?: false

    companion object {

        private const val SHOW_CLOSE_BUTTON = "SHOW_CLOSE_BUTTON"

        /**
         * Starts the upload queue; by default the up button is shown instead of the close button.
         *
         * @param activity the activity to start from
         */
        @JvmOverloads
        fun startActivity(activity: Activity, showCloseButton: Boolean = false) {
            activity.startActivity(newInstance(activity, showCloseButton))
        }

        @JvmOverloads
        fun newInstance(context: Context, showCloseButton: Boolean = false): Intent {
            val intent = Intent(context, UploadQueueActivity::class.java)
            // The extra is always written, even when false, so isHomeButtonClose reads an explicit
            // value.
            intent.putExtra(SHOW_CLOSE_BUTTON, showCloseButton)
            return intent
        }
    }
}
