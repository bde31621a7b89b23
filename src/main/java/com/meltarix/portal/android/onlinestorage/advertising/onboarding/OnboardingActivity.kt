/*
 * Hosts the onboarding screens full-screen behind transparent system bars and display cutouts,
 * then places a single OnboardingFragment into the root container; show starts it from any
 * activity.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import kotlin.jvm.JvmStatic

class OnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)

        enableEdgeToEdge()

        val window = this.window

        // Lets content draw behind the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // API 30 and above allow ALWAYS, which lets content extend into cutouts on every edge;
        // older levels use SHORT_EDGES.
        val desiredMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // Writing only on change avoids a needless layout update, and reassigning the attributes
        // is what makes the window apply the new cutout mode.
        if (window.attributes.layoutInDisplayCutoutMode != desiredMode) {
            window.attributes.layoutInDisplayCutoutMode = desiredMode
            window.attributes = window.attributes
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Stops the system from adding a contrast scrim over the transparent bars on API 29
            // and above.
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        setContentView(R.layout.cloud_activity_onboarding)

        val rootView: View? = findViewById(R.id.root)
        if (rootView != null) {
            ViewGroupCompat.installCompatInsetsDispatch(rootView)
        }

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.root, OnboardingFragment.getInstance(), OnboardingFragment::class.java.name)
                .commit()
        }
    }

    companion object {
        const val IS_ONBOARDING_FLOW_EXTRA = "IS_ONBOARDING_FLOW"

        @JvmStatic
        fun show(activity: Activity) {
            activity.startActivity(Intent(activity, OnboardingActivity::class.java))
        }
    }
}
