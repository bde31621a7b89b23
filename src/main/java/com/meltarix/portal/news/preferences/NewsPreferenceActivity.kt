/*
 * Hosts the news settings fragment in the shared single-fragment layout, with a toolbar whose up
 * arrow closes the activity.
 */
package com.meltarix.portal.news.preferences

import android.os.Bundle
import android.view.MenuItem
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.BaseActivity

/**
 * The settings of the news module (NewsPreferenceFragment).
 */
class NewsPreferenceActivity : BaseActivity() {

    override val screenName: String = "news_settings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withfragmentcontainer)
        setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The fragment is added only on a first start: after recreation the fragment manager
        // restores the existing one, and replacing it again would build a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, NewsPreferenceFragment.newInstance())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes this activity instead of navigating to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
