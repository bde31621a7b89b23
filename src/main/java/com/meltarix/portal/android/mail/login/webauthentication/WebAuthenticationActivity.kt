/*
 * Hosts the web-based login, registration and re-login flows and draws whichever stage the view
 * model currently reports. Callers get an Intent from the companion factories, each of which puts
 * one WebAuthenticationParams variant under KEY_PARAMS. onCreate injects dependencies, optionally
 * secures the window and sets Compose content. That content collects view-model state and starts
 * collectors for side effects and error messages. Each LoginStage maps to one form composable
 * whose user input goes back through viewModel::onViewAction. CodeGrantEffect values become
 * navigation in handleSideEffect, and the hardware back key is forwarded to the view model.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbarHost
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.util.extension.getStatusBarStyle
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.application.ReportException
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.webauthentication.model.AuthenticationScreenAction
import com.meltarix.portal.android.mail.login.webauthentication.model.CodeGrantEffect
import com.meltarix.portal.android.mail.login.webauthentication.model.LoginData
import com.meltarix.portal.android.mail.login.webauthentication.model.LoginStage
import com.meltarix.portal.android.mail.login.webauthentication.model.WebAuthenticationParams
import com.meltarix.portal.android.mail.login.webauthentication.ui.BrandDetectionForm
import com.meltarix.portal.android.mail.login.webauthentication.ui.LoadingIndicator
import com.meltarix.portal.android.mail.login.webauthentication.ui.LoadingProgressDialog
import com.meltarix.portal.android.mail.login.webauthentication.ui.LoginForm
import com.meltarix.portal.android.mail.login.webauthentication.ui.RegistrationForm
import com.meltarix.portal.android.mail.login.webauthentication.ui.WebAuthenticationChromeClient
import javax.inject.Inject
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import com.meltarix.portal.android.mail.login.webauthentication.model.ErrorMessage

class WebAuthenticationActivity : AppCompatActivity() {

    companion object {
        /**
         * Bundle key shared by every intent factory below; each factory stores exactly one
         * WebAuthenticationParams value under it.
         */
        const val KEY_PARAMS = "web.auth.params"

        /**
         * All factories except getReLoginIntent set FLAG_ACTIVITY_CLEAR_TOP, so if an instance
         * already exists in the task, the activities above it are closed instead of another copy
         * being stacked on top.
         */
        fun getHybridLoginIntent(context: Context, source: Source): Intent {
            val params = WebAuthenticationParams.HybridLogin(source)
            val bundle = bundleOf(
                KEY_PARAMS to params,
            )
            return Intent(context, WebAuthenticationActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtras(bundle)
        }

        fun getWebLoginIntent(context: Context, source: Source): Intent {
            // Live web login always starts at the brand-detection page, whose URL comes from a
            // string resource and is wrapped in LoginData.Live.
            val brandDetectionUrl = context.getString(R.string.login_brand_detection_url)
            val params = WebAuthenticationParams.WebLogin(
                loginData = LoginData.Live(loginPageUrl = brandDetectionUrl),
                trackingSource = source,
            )
            val bundle = bundleOf(
                KEY_PARAMS to params,
            )
            return Intent(context, WebAuthenticationActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtras(bundle)
        }

        /**
         * Same shape as the web login intent, but the caller supplies LoginData.Test in place of
         * the resource URL; it is internal, so only this module can build it.
         */
        internal fun getDeveloperLoginIntent(context: Context, loginData: LoginData.Test, source: Source): Intent {
            val params = WebAuthenticationParams.WebLogin(
                loginData = loginData,
                trackingSource = source,
            )
            val bundle = bundleOf(
                KEY_PARAMS to params,
            )
            return Intent(context, WebAuthenticationActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtras(bundle)
        }

        internal fun getRegistrationIntent(context: Context, accountBrand: AccountBrand, source: Source): Intent {
            // The brand is passed as AccountBrand's raw value rather than as the wrapper type.
            val params = WebAuthenticationParams.Registration(
                brand = accountBrand.value,
                trackingSource = source,
            )
            val bundle = bundleOf(
                KEY_PARAMS to params,
            )
            return Intent(context, WebAuthenticationActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtras(bundle)
        }

        /**
         * Unlike the other factories, this one sets no flags, so the activity starts with default
         * task behaviour; loginName and brand are passed to ReLogin positionally.
         */
        fun getReLoginIntent(context: Context, loginName: String, brand: String): Intent {
            val params = WebAuthenticationParams.ReLogin(
                loginName,
                brand,
            )
            val bundle = bundleOf(
                KEY_PARAMS to params,
            )
            return Intent(context, WebAuthenticationActivity::class.java)
                .putExtras(bundle)
        }
    }

    @Inject
    internal lateinit var factory: WebAuthenticationViewModelFactory

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var loginModuleAdapter: LoginModuleAdapter

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var reportException: ReportException

    /**
     * Created on first access using factory; the first access happens inside the Compose content,
     * after inject() has run in onCreate.
     */
    internal val viewModel: WebAuthenticationViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run after super.onCreate and before setContent; the composition reads the lateinit
        // fields and the factory, and reading them earlier would throw
        // UninitializedPropertyAccessException.
        inject()

        // When screenshots are not enabled, FLAG_SECURE blocks screenshots and screen recording of
        // this window and blanks it in the recent-apps preview.
        if (!loginModuleAdapter.isScreenshotEnabled()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE,
            )
        }

        enableEdgeToEdge(getStatusBarStyle())

        allowOrientationChangeOnTablets()

        setContent {
            NovaTheme {
                // State is collected only while the lifecycle is at least STARTED, so updates stop
                // recomposing the UI while the activity is in the background.
                val state by viewModel.state.collectAsStateWithLifecycle()
                val snackbarHostState = remember { SnackbarHostState() }
                val context = LocalContext.current
                val lifecycleOwner = LocalLifecycleOwner.current

                // Keyed on Unit, so the side-effect collector starts once when the content enters
                // composition, survives recomposition and is cancelled when the composition
                // leaves.
                LaunchedEffect(Unit) {
                    observeSideEffects(lifecycleOwner)
                }

                // Keyed on the remembered SnackbarHostState, which stays the same object across
                // recompositions, so this collector also starts only once.
                LaunchedEffect(snackbarHostState) {
                    observeErrorMessages(lifecycleOwner, context, snackbarHostState)
                }

                NovaScaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding()
                        .imePadding(),
                    snackbarHost = {
                        NovaSnackbarHost(
                            state = snackbarHostState,
                            modifier = Modifier
                                .fillMaxWidth()
                                .systemBarsPadding()
                                .imePadding(),
                        ) { snackbarData ->
                            Snackbar(snackbarData)
                        }
                    },
                ) { paddingValues ->
                    val chromeClient = remember {
                        // Remembered, so one client instance is shared by the registration and
                        // login forms across recompositions; any URL it asks to open is sent to
                        // the view model as a LaunchCustomTab action.
                        WebAuthenticationChromeClient(
                            openInChromeTab = { url ->
                                viewModel.onViewAction(AuthenticationScreenAction.LaunchCustomTab(url = url))
                            },
                        )
                    }
                    // Each stage gets the scaffold's inner padding so forms respect the space the
                    // scaffold reserves.
                    val modifier = Modifier.padding(paddingValues)
                    // Capturing the stage in a local val lets each branch smart-cast it to its
                    // LoginStage subtype and pass it to the matching form.
                    when (val currentStage = state.currentStage) {
                        is LoginStage.EmailInputForm -> {
                            BrandDetectionForm(
                                modifier = modifier,
                                form = currentStage,
                                onAction = viewModel::onViewAction,
                            )
                        }

                        is LoginStage.RegistrationForm -> {
                            RegistrationForm(
                                modifier = modifier,
                                form = currentStage,
                                client = chromeClient,
                                reportException = reportException,
                                onAction = viewModel::onViewAction,
                            )
                        }

                        is LoginStage.Input -> {
                            // Only the login form receives accountManager; the two web-based forms
                            // share the same chrome client, reportException and onAction callback.
                            LoginForm(
                                modifier = modifier,
                                input = currentStage,
                                client = chromeClient,
                                manager = accountManager,
                                reportException = reportException,
                                onAction = viewModel::onViewAction,
                            )
                        }

                        LoginStage.Idle -> {
                            // Idle has no form of its own, only a loading indicator.
                            LoadingIndicator(modifier = modifier)
                        }
                    }

                    // Drawn after the stage content, so the progress dialog sits over whichever
                    // form is showing rather than replacing it.
                    if (state.isLoading) LoadingProgressDialog()
                }
            }
        }
    }

    private fun allowOrientationChangeOnTablets() {
        // With the 600 dp smallest-width threshold, a device reporting 800 dp gets
        // SCREEN_ORIENTATION_USER and may rotate. A 360 dp phone is left with whatever orientation
        // is otherwise requested.
        if (resources.configuration.smallestScreenWidthDp >= 600) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

    private fun inject() {
        // Fills every @Inject field of this activity from the login injection component.
        LoginModule.getLoginInjectionComponent().inject(this)
    }

    /**
     * Maps each CodeGrantEffect to one action. The Finish variants start another activity without
     * calling finish() here, Abort only finishes this one, and the other two effects open a custom
     * tab or an arbitrary intent.
     */
    internal fun handleSideEffect(sideEffect: CodeGrantEffect) {
        when (sideEffect) {
            is CodeGrantEffect.Finish.WithWelcomeTour -> navigateToWelcomeTour(
                sideEffect.accountId,
                sideEffect.trackingSource,
            )

            // A silent finish goes straight to the launcher activity intent supplied by the
            // adapter.
            CodeGrantEffect.Finish.Silent -> startActivity(loginModuleAdapter.getLauncherActivityIntent())

            CodeGrantEffect.Abort -> finish()

            is CodeGrantEffect.ChromeTab -> customTabsLauncher.launch(sideEffect.url, this)

            is CodeGrantEffect.OpenIntent -> startActivity(sideEffect.intent)
        }
    }

    private fun navigateToWelcomeTour(accountId: AccountId, source: Source) {
        // The welcome tour intent comes from the adapter, like the launcher intent.
        startActivity(loginModuleAdapter.getWelcomeTourActivityIntent())
    }

    @Suppress("ReturnCount")
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_DOWN events are handled here. A null event gives a null action, which is not
        // ACTION_DOWN, so it falls through to the default handling together with every other
        // action.
        if (event?.action != KeyEvent.ACTION_DOWN) return super.onKeyDown(keyCode, event)

        return when (keyCode) {
            // The back key is consumed by returning true, so the default back handling for this
            // key never runs; what happens next depends entirely on how the view model handles
            // OnNavigateBackClick.
            KeyEvent.KEYCODE_BACK -> {
                viewModel.onViewAction(AuthenticationScreenAction.OnNavigateBackClick)
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }
}

/**
 * Shows an error snackbar and suspends until it closes, then runs the error's own action. Duration
 * is Indefinite and there is no dismiss button, so the snackbar stays until the user taps the
 * action or it is dismissed elsewhere. ActionPerformed and Dismissed both lead to
 * onWebViewAction(errorMessage.action). Because the function is inline, the lambda is inlined at
 * the call site.
 */
internal suspend inline fun Context.showErrorMessage(
    scaffoldState: SnackbarHostState,
    errorMessage: ErrorMessage,
    onWebViewAction: (AuthenticationScreenAction) -> Unit
) {
    // The message text is resolved through the receiver Context, and the action label is read from
    // the resource id carried by errorMessage.
    val result = scaffoldState
        .showSnackbar(
            message = errorMessage.getMessage(this),
            actionLabel = getString(errorMessage.actionMessageId),
            withDismissAction = false,
            duration = SnackbarDuration.Indefinite
        )
    when (result) {
        SnackbarResult.ActionPerformed,
        SnackbarResult.Dismissed -> onWebViewAction.invoke(errorMessage.action)
    }
}
