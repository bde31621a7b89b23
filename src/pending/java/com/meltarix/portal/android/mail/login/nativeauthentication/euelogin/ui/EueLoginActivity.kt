/*
 * Hosts the login screen and the single login fragment inside it. onCreate turns on edge-to-edge
 * drawing, reads the tracking Source from the launching intent, injects dependencies and then
 * builds the view model, which drives screenshot blocking, force-update checks and the config
 * download. On a fresh start one EueLoginFragment is placed under a fixed tag, which the Compose
 * developer dialog later looks up to run a test login. The fragment calls back through
 * EueLoginFragmentInterface for the tracking source and for the progress dialog.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.mail.commons.util.extension.getStatusBarStyle
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.application.ForceAppUpdateHelper
import com.meltarix.portal.android.mail.login.developerdialog.DeveloperDialogComposable
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.tracking.Tracker
import javax.inject.Inject
import timber.log.Timber

class EueLoginActivity : AppCompatActivity(), EueLoginFragmentInterface {

    /**
     * Created in onCreate and cleared in onDestroy; the safe calls in showLoading make it a no-op
     * when null.
     */
    private var loginProgressDialog: LoginProgressDialog? = null

    @Inject
    lateinit var tracker: Tracker

    @Inject
    internal lateinit var eueLoginActivityViewModelFactory: EueLoginActivityViewModelFactory

    private lateinit var viewModel: EueLoginActivityViewModel

    @Inject
    lateinit var forceAppUpdateHelper: ForceAppUpdateHelper

    /**
     * Reading this through getTrackingSource before onCreate assigns it throws, because it is
     * lateinit.
     */
    private lateinit var source: Source

    override fun getTrackingSource(): Source = source

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val statusBarStyle = getStatusBarStyle()
        enableEdgeToEdge(statusBarStyle = statusBarStyle)
        updateNavBarContrastForOrientation()

        setContentView(R.layout.activity_login)

        // The extra holds an enum ordinal, so getIntent(context) without a source falls back to
        // index 0, the first Source entry; an ordinal outside the entries range would throw here.
        source = Source.entries[intent.getIntExtra(EXTRA_SOURCE_ORDINAL, 0)]

        // Must run before the ViewModelProvider call below, which reads the injected factory.
        LoginModule.getLoginInjectionComponent().inject(this)

        handleBackPress()

        loginProgressDialog = LoginProgressDialog(this)

        viewModel = ViewModelProvider(this, eueLoginActivityViewModelFactory).get(EueLoginActivityViewModel::class.java)

        // Blocks screenshots and screen recording unless allowed by the view model
        if (!viewModel.isScreenshotEnabled()) {
            window.setFlags(FLAG_SECURE, FLAG_SECURE)
        }

        // The observer is bound to this activity's lifecycle; results for
        // FORCE_UPDATE_REQUEST_CODE are handed back to the helper in onActivityResult.
        viewModel.isForceUpdateRequired().observe(this) { forceAppUpdateRequired ->
            if (forceAppUpdateRequired) {
                forceAppUpdateHelper.checkForceUpdateAvailability(this)
            }
        }
        viewModel.downloadCocosConfigs()

        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            // Both branches show the login fragment; only an initial login first checks the
            // install referral and removes previous accounts.
            if (viewModel.isInitialLogin()) {
                viewModel.checkForInstallationReferral()
                viewModel.removePreviousAccounts()
                startLoginFragment()
            } else {
                startLoginFragment()
            }
        }

        // The view is looked up nullably, so a layout without it shows no developer dialog;
        // visibility is collected only while the lifecycle is active.
        findViewById<ComposeView>(R.id.composable_content)?.setContent {
            val isDeveloperDialogVisible by viewModel.getDeveloperDialogVisibility().collectAsStateWithLifecycle()
            if (isDeveloperDialogVisible) {
                val brand = BrandHelper.detectBrand(
                    applicationContext =
                    application
                )
                // onLogin finds the fragment by the tag startLoginFragment uses and passes the
                // test credentials with true; with no fragment the tap is ignored.
                DeveloperDialogComposable(
                    brand = brand,
                    onGoBack = {
                        viewModel.hideDeveloperDialog()
                    },
                    onLogin = { test ->
                        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_LOGIN)
                        if (fragment != null) {
                            (fragment as EueLoginFragment).doLogin(test.loginName, test.password, true)
                        }
                    }
                )
            }
        }
    }

    private fun handleBackPress() {
        // Back always finishes the activity, whichever fragment is shown.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
    }

    private fun startLoginFragment() {
        val loginFragment = EueLoginFragment()
        // replace drops any fragment already in the container, so repeated calls leave one under
        // the tag; commitAllowingStateLoss still commits after state is saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.containerFrameLayout, loginFragment, FRAGMENT_TAG_LOGIN)
            .commitAllowingStateLoss()
    }

    /**
     * Only force-update results are forwarded; all others are logged as a warning.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == FORCE_UPDATE_REQUEST_CODE) {
            forceAppUpdateHelper.handleAppUpdateResult(resultCode, this)
        } else {
            Timber.w("Unhandled activity request code: $requestCode, result code: $resultCode")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loginProgressDialog?.dismiss()
        loginProgressDialog = null
    }

    override fun onLoginLongClicked() {
    }

    /**
     * The new intent replaces the stored one, but source was read in onCreate and keeps its old
     * value.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        startLoginFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Runs on each return to the foreground, so the check repeats whenever the user comes back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.checkCocosForceAppUpdate()
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            loginProgressDialog?.show()
        } else {
            // hide keeps the dialog for reuse, whereas onDestroy dismisses it.
            loginProgressDialog?.hide()
        }
    }

    companion object {
        private const val REGISTRATION_REQUEST_CODE = 7893
        private const val FORCE_UPDATE_REQUEST_CODE = 5678
        private const val EXTRA_SOURCE_ORDINAL = "source_ordinal"
        /**
         * Startup, onNewIntent and the developer dialog lookup must all use this same tag.
         */
        private const val FRAGMENT_TAG_LOGIN = "LoginFragment"

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, EueLoginActivity::class.java)
        }

        @JvmStatic
        fun getIntent(context: Context, source: Source): Intent {
            return Intent(context, EueLoginActivity::class.java).apply {
                putExtra(EXTRA_SOURCE_ORDINAL, source.ordinal)
            }
        }
    }
}
