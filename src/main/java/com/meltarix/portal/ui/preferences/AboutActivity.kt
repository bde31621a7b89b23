/*
 * Shows the about preference fragment in a single container. For a logged-in user it also attaches
 * the permission playout logic fragment, so the privacy entry can open a layer. The guest intent
 * sets a flag that skips that fragment; tryOpenPrivacyPermissionPlayout then finds no logic
 * fragment and only logs.
 */
package com.meltarix.portal.ui.preferences

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.BaseActivity
import com.meltarix.portal.ui.permissionPlayOut.PPPContainer
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper
import com.meltarix.portal.ui.permissionPlayOut.Usecase
import timber.log.Timber
import javax.inject.Inject

/**
 * The "about" screen: legal texts, licences, version, feedback and privacy settings (AboutPreferenceFragment). The
 * privacy settings open the permission playout of the account over this screen.
 */
class AboutActivity : BaseActivity() {

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var permissionPlayOutHelper: PermissionPlayOutHelper

    override val screenName: String = "about"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before the base
        // class or any fragments restored there can reach them.
        ComponentProvider.getApplicationComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withfragmentcontainer)
        setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing it would discard that restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    AboutPreferenceFragment.newInstance(intent.getBooleanExtra(EXTRA_OPENED_FROM_NEWS_TAB, false))
                )
                .commit()
        }
        // Runs on every onCreate, recreation included; addPPPLogicFragment checks for the tag, so
        // a restored logic fragment is not duplicated.
        if (!intent.getBooleanExtra(EXTRA_GUEST, false)) {
            permissionPlayOutHelper.addPPPLogicFragment(supportFragmentManager, PPPContainer.About)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens the privacy permission playout of [account].
     */
    fun tryOpenPrivacyPermissionPlayout(account: Account) {
        // An account without a UUID cannot be named in the use case, so nothing happens.
        val accountUuid = account.uuid ?: return
        // With no logic fragment attached, as on the guest screen, the request is only logged at
        // verbose level.
        permissionPlayOutHelper.findLogicFragment(supportFragmentManager)
            ?.onPppTriggerClicked(Usecase.Privacy(PRIVACY_LAYER, accountUuid))
            ?: Timber.v("No permission playout logic attached")
    }

    companion object {
        private const val EXTRA_OPENED_FROM_NEWS_TAB = "opened_from_news_tab"
        private const val EXTRA_GUEST = "guest"
        private const val PRIVACY_LAYER = "privacy"

        @JvmStatic
        fun getIntent(context: Context, openedFromNewsTab: Boolean): Intent =
            Intent(context, AboutActivity::class.java).putExtra(EXTRA_OPENED_FROM_NEWS_TAB, openedFromNewsTab)

        /**
         * The about screen before any account is logged in (from the login screens): without the permission playout.
         */
        @JvmStatic
        fun getGuestIntent(context: Context): Intent =
            Intent(context, AboutActivity::class.java).putExtra(EXTRA_GUEST, true)
    }
}
