/*
 * Runs the code-grant login screen: it injects dependencies, reads the request source back from
 * the launching intent, may block screenshots, and hands rendering to a Compose closure that
 * receives the activity. User actions reach the lazily built view model from several places: UI
 * closures, the Chimera callback bundle and the back key. The companion builders pack a
 * CodeGrandRequest and the source ordinal into the intent extras. Injection has to run before
 * setContent, because the closures reach the view model through the injected factory.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.authcodegrant.model.CodeGrandRequest
import com.meltarix.portal.android.mail.login.authcodegrant.model.LoginData
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.webview.UserAgentCreator
import javax.inject.Inject
import timber.log.Timber

/**
 * Displays web view to let the user login with
 * their credentials used by an OAuth provider
 * and intercepts the authorization code to continue
 * with login.
 */
class CodeGrantActivity : AppCompatActivity() {

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var loginModuleAdapter: LoginModuleAdapter

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    internal lateinit var factory: CodeGrantViewModelFactory

    /**
     * Built on first access, so the factory must be injected by then; onCreate injects before any
     * UI exists.
     */
    internal val viewModel: CodeGrantViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LoginModule.getLoginInjectionComponent().inject(this)

        // The source travels as its ordinal. A missing extra falls back to ordinal 0, and an
        // ordinal equal to values().size would throw.
        val source = Source.values()[intent.getIntExtra(EXTRA_SOURCE_ORDINAL, 0)]

        // FLAG_SECURE keeps the window out of screenshots and screen recordings whenever the
        // adapter reports screenshots as disabled.
        if (!loginModuleAdapter.isScreenshotEnabled()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        setContent {
            LooksTheme(content = CodeGrantActivityOnCreateClosure1x1(this, source))
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun getUserAgent(systemUserAgent: String): String {
        return UserAgentCreator(applicationContext).getAppSpecificUserAgent(systemUserAgent)
    }

    /**
     * Bundles the hooks for the Chimera UI: known emails, starting login with an email and brand,
     * crash reporting and handshake outcomes. A failed handshake is both logged and reported as a
     * handled IllegalStateException.
     */
    internal fun initChimeraUiCallback(): ChimeraCallback {
        return ChimeraCallback(
            getAlreadyAddedEmails = ::getAlreadyAddedEmails,
            startCodeGrantCallback = { email: String, brand: String ->
                viewModel.onViewAction(CodeGrantAction.StartLogin(email, brand))
            },
            crashManagerCallback = { exception, message ->
                loginModuleAdapter.submitHandledCrash(exception, message)
            },
            handshakeSucceed = { Timber.i("ChimeraLoginJsInterface: handshake succeed") },
            handshakeFailed = {
                Timber.e("ChimeraLoginJsInterface: handshake failed")
                loginModuleAdapter.submitHandledCrash(
                        IllegalStateException("Handshake failed"),
                        "ChimeraLoginJsInterfaceHandshakeException"
                )
            }
        )
    }

    /**
     * Every account needs a non-null email, otherwise the !! throws; duplicate emails collapse
     * into one set entry.
     */
    private fun getAlreadyAddedEmails(): Set<String> = accountManager.getAccounts().map { it.email!! }.toSet()

    class ChimeraCallback(
        val getAlreadyAddedEmails: () -> Set<String>,
        val startCodeGrantCallback: (String, String) -> Unit,
        val crashManagerCallback: (Throwable, String) -> Unit,
        val handshakeSucceed: () -> Unit,
        val handshakeFailed: () -> Unit
    )

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key's down event is consumed and routed to the view model; every other key
        // gets default handling.
        return if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            viewModel.onBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    companion object {
        fun getNewLoginIntent(context: Context, source: Source): Intent {
            // New logins start at the brand detection URL from resources.
            val loginUrl = context.getString(R.string.login_brand_detection_url)
            val loginData = LoginData.Real(loginUrl)
            val request = CodeGrandRequest.NewLogin(loginData)
            return getLoginIntent(context, request, source)
        }

        internal fun getDeveloperLoginIntent(
            context: Context,
            loginData: LoginData.Test,
            source: Source
        ): Intent {
            val request = CodeGrandRequest.NewLogin(loginData)
            return getLoginIntent(context, request, source)
        }

        fun getReLoginIntent(
            context: Context,
            loginName: String,
            brand: String
        ): Intent {
            val source = Source.SETTINGS
            val request = CodeGrandRequest.ReLogin(loginName, brand)
            return getLoginIntent(context, request, source)
        }

        private fun getLoginIntent(
            context: Context,
            request: CodeGrandRequest,
            source: Source
        ): Intent {
            val arguments = bundleOf(
                PARAM_REQUEST to request,
                EXTRA_SOURCE_ORDINAL to source.ordinal
            )

            return Intent(context, CodeGrantActivity::class.java).apply {
                // Only new logins set FLAG_ACTIVITY_CLEAR_TOP, so if this activity already runs in
                // the task, the activities above it are cleared; re-login intents leave the stack
                // as is.
                if (request is CodeGrandRequest.NewLogin) {
                    flags = FLAG_ACTIVITY_CLEAR_TOP
                }
                putExtras(arguments)
            }
        }

        /**
         * Keys for the extras written in getLoginIntent; onCreate reads the source back by
         * EXTRA_SOURCE_ORDINAL.
         */
        const val PARAM_REQUEST = "code.grant.request"

        const val EXTRA_SOURCE_ORDINAL = "source"
    }
}
