/*
 * Hosts the web-login entry screen and launches the concrete login flows from it. onCreate first
 * injects the lateinit dependencies, then reads the caller's Source from the intent and builds the
 * WebLoginViewModel with it. It then wires back handling, sets the Compose content, observes the
 * force-update flag and starts the config download. The Compose closures and the view model call
 * back into the internal members to open settings, start sign-up or launch a login activity.
 * onResume repeats the force-update check each time the screen returns to the foreground.
 */
package com.meltarix.portal.android.mail.login.weblogin

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.LoginType
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.application.ForceAppUpdateHelper
import com.meltarix.portal.android.mail.login.authcodegrant.CodeGrantActivity
import com.meltarix.portal.android.mail.login.authcodegrant.model.LoginData
import com.meltarix.portal.android.mail.login.developerdialog.DeveloperDialogListener
import com.meltarix.portal.android.mail.login.login.ui.LoginActivity
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.weblogin.connection.InternetConnectionService
import com.meltarix.portal.android.mail.login.weblogin.models.AuthenticationConfig
import com.meltarix.portal.android.mail.login.weblogin.models.Screen
import com.meltarix.portal.android.mail.tracking.Tracker

class WebLoginMainActivity : AppCompatActivity(), DeveloperDialogListener {

    /**
     * These four injected fields and connectionService are assigned by inject() in onCreate;
     * reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var loginModuleAdapter: LoginModuleAdapter

    lateinit var customTabsLauncher: CustomTabsLauncher

    lateinit var forceAppUpdateHelper: ForceAppUpdateHelper

    lateinit var tracker: Tracker

    lateinit var connectionService: InternetConnectionService

    private lateinit var source: Source

    internal lateinit var viewModel: WebLoginViewModel

    /**
     * Registered during construction, which the Activity Result API requires before the activity
     * is started; the callback uses viewModel, which is set in onCreate before any result can
     * arrive.
     */
    internal val signUpActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.signUpResult(result)
    }

    /**
     * Enabled from creation, so it always intercepts back; only Screen.MAIN finishes the activity,
     * and every other screen swallows the press.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (viewModel.uiState.value.screen) {
                Screen.MAIN -> finish()
                else -> {
                    // Back press is not supported
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the factory below, which reads tracker, loginModuleAdapter and
        // connectionService.
        LoginModule.getLoginInjectionComponent().inject(this)

        // The extra holds an enum ordinal written by getIntent(context, source); when absent, as
        // with getIntent(context), the default 0 picks Source.values()[0].
        source = Source.values()[intent.getIntExtra(KEY_SOURCE, 0)]

        val factory = WebLoginViewModelFactory(
            this,
            tracker,
            source,
            AuthenticationConfig(
                getString(R.string.loginRegisterUrl),
                getString(R.string.loginForgottenPasswordUrl),
                ConfigurationCompat.getLocales(resources.configuration)[0]!!
            ),
            AccountModule.getAccountInjectionComponent().provideAccountManager(),
            loginModuleAdapter,
            connectionService
        )
        // The provider returns the instance retained across configuration changes, so the factory
        // is only used when none exists yet.
        viewModel = ViewModelProvider(
            this, factory
        )[WebLoginViewModel::class.java]

        // Passing this as lifecycle owner removes the callback automatically when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        setupComposeUI()

        // The observer is lifecycle-bound, and only a true value triggers the helper; false is
        // ignored.
        viewModel.isForceUpdateRequired().observe(this) { forceUpdate ->
            if (forceUpdate) {
                forceAppUpdateHelper.checkForceUpdateAvailability(this)
            }
        }

        viewModel.downloadCocosConfigs()
    }

    /**
     * Running this on every resume means the check is repeated after the user returns from another
     * screen or app.
     */
    override fun onResume() {
        super.onResume()
        viewModel.checkCocosForceAppUpdate()
    }

    /**
     * Developer-dialog callback: wraps the chosen credentials and brand.value in LoginData.Test
     * and starts the code-grant activity with the current source.
     */
    override fun onUserSelected(email: String, password: String, brand: AccountBrand) {
        startActivity(
            CodeGrantActivity.getDeveloperLoginIntent(
                this,
                LoginData.Test(email, password, brand.value),
                source
            )
        )
    }

    private fun setupComposeUI() {
        setContent {
            LooksTheme(content = WebLoginMainActivitySetupComposeUIClosure1x1(this@WebLoginMainActivity))
        }
    }

    /**
     * On API 29 (Q) and above this opens the internet connectivity panel; below that it falls back
     * to the Wi-Fi settings screen.
     */
    internal fun startSettingsActivity(context: Context) {
        context.startActivity(
            Intent().apply {
                action = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Settings.Panel.ACTION_INTERNET_CONNECTIVITY
                    else -> Settings.ACTION_WIFI_SETTINGS
                }
            }
        )
    }

    /**
     * Only PASSWORD_GRANT opens LoginActivity; any other LoginType goes to the code-grant
     * new-login flow, and both receive the current source.
     */
    internal fun launchLoginActivityByType(type: LoginType) {
        when (type) {
            LoginType.PASSWORD_GRANT -> startActivity(LoginActivity.getIntent(this, source))
            else -> startActivity(
                CodeGrantActivity.getNewLoginIntent(
                    this,
                    source
                )
            )
        }
    }

    companion object {
        private const val KEY_SOURCE = "source"

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, WebLoginMainActivity::class.java)
        }

        @JvmStatic
        fun getIntent(context: Context, source: Source): Intent {
            return Intent(context, WebLoginMainActivity::class.java).apply {
                // Stores the ordinal, not the enum itself, which onCreate turns back into a Source
                // through Source.values().
                putExtra(KEY_SOURCE, source.ordinal)
            }
        }
    }
}
