/*
 * Shows the sharing picker as a dialog fragment over an edge-to-edge window with transparent
 * system bars. onCreate sets up the window, reads the resource and screen origin from the intent
 * extras, and finishes with RESULT_FAILED if there is no resource. Otherwise it shows the fragment
 * only on first creation, because after recreation the fragment manager restores it. The companion
 * start helpers fill the same extras and play the slide-in transition. onPause plays the slide-out
 * transition once the activity is finishing.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen

class SharingPickerActivity : AccountStateAwareActivity() {

    /**
     * Resolved on first access, so it must not be read before setContentView; setupViewListeners
     * runs after it.
     */
    private val background: View by lazyBindView(this, R.id.background)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ComponentProvider.getApplicationComponent().inject(this)

        val statusBarStyle = getBrandedStatusBarStyle()

        enableEdgeToEdge(statusBarStyle = statusBarStyle)

        // Draw transparent system bars behind the content
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // From API 30 the content may extend into cutouts on every edge; below that, only on the
        // short edges.
        val cutoutMode = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            else -> WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Assigning attributes back to the window is what applies the changed field. The check
        // skips a needless layout update when the mode is already set.
        if (window.attributes.layoutInDisplayCutoutMode != cutoutMode) {
            window.attributes.layoutInDisplayCutoutMode = cutoutMode
            window.attributes = window.attributes
        }

        // These setters exist from API 29; turning them off stops the system from drawing its own
        // contrast scrim over the transparent bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        setContentView(R.layout.cloud_activity_sharingpicker)
        findViewById<View>(R.id.background)?.let {
            ViewGroupCompat.installCompatInsetsDispatch(it)
        }

        val resource = intent.extras?.getParcelable<Resource>(KEY_RESOURCE)
        val screenOrigin = intent.extras?.getSerializable(KEY_SCREEN_ORIGIN) as FileOpenScreen

        // A launch with a null resource, which the start helpers allow, ends here with result code
        // 5 before any listener or fragment is set up.
        if (resource == null) {
            setResult(RESULT_FAILED)
            finish()
            return
        }

        setupViewListeners()
        if (savedInstanceState == null) {
            addSharingPickerFragment(resource, screenOrigin)
        }
    }

    /**
     * The safe cast makes this a no-op when the tagged fragment is absent or does not implement
     * the listener.
     */
    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        (supportFragmentManager.findFragmentByTag(SHARING_PICKER_FRAGMENT_TAG) as? OnEnterAnimationCompleteListener)
            ?.onEnterAnimationCompleted()
    }

    private fun addSharingPickerFragment(resource: Resource, screenOrigin: FileOpenScreen) {
        // A selected account is required; the !! throws when there is none.
        val accountId = accountManager.selectedAccountId!!
        SharingPickerDialogFragment.newInstance(accountId, resource, screenOrigin)
            .show(supportFragmentManager, SHARING_PICKER_FRAGMENT_TAG)
    }

    private fun setupViewListeners() {
        // A tap on the area behind the dialog closes the whole activity.
        background.setOnClickListener { finish() }
    }

    override fun onPause() {
        super.onPause()
        // Only a finishing activity gets the slide-out pair, so a pause for any other reason plays
        // no exit animation.
        if (isFinishing) {
            setTransitions(this)
        }
    }

    companion object {
        const val KEY_RESOURCE = "key_resource"
        const val KEY_SCREEN_ORIGIN = "key_screen_origin"

        const val SHARING_PICKER_FRAGMENT_TAG = "SharingPickerFragmentTag"

        /**
         * A custom result code, distinct from RESULT_OK (-1) and RESULT_CANCELED (0).
         */
        const val RESULT_FAILED = 5
        const val REQUEST_CODE_EDIT_SHARE = 17

        @JvmStatic
        fun start(activity: Activity, resource: Resource?, screenOrigin: FileOpenScreen, requestCode: Int) {
            val intent = Intent(activity, SharingPickerActivity::class.java)
            intent.putExtra(KEY_RESOURCE, resource)
            intent.putExtra(KEY_SCREEN_ORIGIN, screenOrigin)
            activity.startActivityForResult(intent, requestCode, null)
            setTransitions(activity)
        }

        @JvmStatic
        fun start(fragment: Fragment, resource: Resource?, screenOrigin: FileOpenScreen, requestCode: Int) {
            val intent = Intent(fragment.context, SharingPickerActivity::class.java)
            intent.putExtra(KEY_RESOURCE, resource)
            intent.putExtra(KEY_SCREEN_ORIGIN, screenOrigin)
            fragment.startActivityForResult(intent, requestCode, null)
            setTransitions(fragment.requireActivity())
        }

        /**
         * Starts without a request code, so the caller never receives RESULT_FAILED.
         */
        @JvmStatic
        fun startActivity(fragment: Fragment, resource: Resource?, screenOrigin: FileOpenScreen) {
            val intent = Intent(fragment.context, SharingPickerActivity::class.java)
            intent.putExtra(KEY_RESOURCE, resource)
            intent.putExtra(KEY_SCREEN_ORIGIN, screenOrigin)
            fragment.startActivity(intent)
            setTransitions(fragment.requireActivity())
        }

        /**
         * The same slide-in and slide-out pair is used both when the activity opens and when it
         * finishes.
         */
        private fun setTransitions(activity: Activity) {
            activity.overridePendingTransition(R.anim.cloud_slide_in_bottom, R.anim.cloud_slide_out_bottom)
        }
    }
}
