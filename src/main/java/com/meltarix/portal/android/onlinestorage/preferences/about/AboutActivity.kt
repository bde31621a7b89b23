/*
 * Sets up an edge-to-edge screen with a toolbar and back arrow and adds the about fragment once.
 */
package com.meltarix.portal.android.onlinestorage.preferences.about

import android.os.Bundle
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewGroupCompat

import com.meltarix.portal.android.onlinestorage.activity.BaseActivity
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.getBrandedStatusBarStyle

/**
 * Hosts the about screen (AboutPreferenceFragment) opened from the navigation drawer.
 */
class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(statusBarStyle = getBrandedStatusBarStyle())
        setContentView(R.layout.cloud_activity_about)
        findViewById<View>(R.id.root)?.let {
            // Installs compat insets dispatch on the root so window insets reach its children the
            // same way on older API levels; skipped when the layout has no root view.
            ViewGroupCompat.installCompatInsetsDispatch(it)
        }
        setTitle(R.string.cloud_menu_info)
        setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, AboutPreferenceFragment.newInstance())
                .commit()
        }
    }
}
