/*
 * Runs the login entry screen: it injects its dependencies, builds an app-update view model and a
 * screen view model, and renders a Compose screen whose toolbar, authorization options and logo
 * tap forward to the screen view model. The view model's action and error flows are collected only
 * while the lifecycle is at least STARTED. Actions become activity launches or custom tabs, and
 * errors go to a snackbar. Back handling reads the current screen from the UI state, and a
 * force-update delegate is registered once the UI is set. ErrorFeedback groups login, token and
 * remote failures into one sealed hierarchy.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import com.google.android.play.core.appupdate.AppUpdateManager
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateLifecycleDelegate
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateViewModel
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateViewModelFactory
import com.meltarix.portal.android.mail.commons.util.extension.getStatusBarStyle
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.developerdialog.DeveloperDialogComposable
import com.meltarix.portal.android.mail.login.mainscreen.models.Screen
import com.meltarix.portal.android.mail.login.mainscreen.models.WebLoginAction
import com.meltarix.portal.android.mail.login.mainscreen.ui.AuthorizationOptionsBlockScreen
import com.meltarix.portal.android.mail.login.mainscreen.ui.MainScreen
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.webauthentication.WebAuthenticationActivity
import javax.inject.Inject

class AuthenticationMainActivity : AppCompatActivity() {
    @Inject
    lateinit var loginModuleAdapter: LoginModuleAdapter

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    internal lateinit var viewModelFactory: AuthenticationMainActivityViewModelFactory

    @Inject
    lateinit var appUpdateViewModelFactory: AppUpdateViewModelFactory

    @Inject
    lateinit var appUpdateManager: AppUpdateManager

    /**
     * Built on first access, which is the register() call in onCreate after appUpdateViewModel is
     * assigned; reading it earlier would hit the uninitialized lateinit view model.
     */
    private val forceUpdateDelegate by lazy<AppUpdateLifecycleDelegate> {
        AppUpdateLifecycleDelegate(appUpdateManager, this, appUpdateViewModel)
    }

    private lateinit var appUpdateViewModel: AppUpdateViewModel
    /**
     * Read by the back callback and by every composable here, so none of them may run before
     * onCreate assigns it.
     */
    internal lateinit var viewModel: AuthenticationMainActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge(statusBarStyle = getStatusBarStyle())
        updateNavBarContrastForOrientation()

        // Must come before the ViewModelProvider calls, because both factories are lateinit fields
        // that this injection fills.
        LoginModule.getLoginInjectionComponent().inject(this)
        appUpdateViewModel = ViewModelProvider(this, appUpdateViewModelFactory)[AppUpdateViewModel::class.java]
        viewModel = ViewModelProvider(this, viewModelFactory)[AuthenticationMainActivityViewModel::class.java]
        // Tied to this activity as lifecycle owner, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        setupComposeUI()
        forceUpdateDelegate.register()
        // Runs on every onCreate, including recreation after a configuration change, while
        // ViewModelProvider hands back the same surviving view model instance.
        viewModel.downloadCocosConfigs()
    }

    private fun setupComposeUI() {
        setContent {
            NovaTheme {
                // remember keeps one SnackbarHostState across recompositions, so the error
                // collector and MainScreen share the same host.
                val errorSnackbar = remember { SnackbarHostState() }
                val lifecycleOwner = LocalLifecycleOwner.current

                // The dialog is composed only while the collected visibility is true; the logo tap
                // and the dialog callbacks flip it through the view model.
                SetupDeveloperDialogComposable(viewModel.developerDialogVisibility.collectAsStateWithLifecycle().value)
                ErrorMessageComposable(state = errorSnackbar, model = viewModel)

                val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                // Keyed on Unit, so it starts once when this content enters composition;
                // flowWithLifecycle cancels collection below STARTED and restarts it when the
                // activity is started again.
                LaunchedEffect(Unit) {
                    viewModel.action.flowWithLifecycle(
                        lifecycleOwner.lifecycle
                    ).collect { action ->
                        handleAction(action)
                    }
                }

                MainScreen(
                    state = uiState,
                    snackbarHostState = errorSnackbar,
                    toolbar = {
                        NovaTopAppBar(
                            title = { Text(text = stringResource(id = R.string.toolbar_title)) },
                            navigationIcon = {
                                NovaIconButton(
                                    onClick = {
                                        finish()
                                    }
                                ) {
                                    Icon(
                                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_action_close),
                                        contentDescription = stringResource(id = R.string.back_button_description)
                                    )
                                }
                            }
                        )
                    },
                    authorisationOptions = {
                        AuthorizationOptionsBlockScreen(
                            config = uiState.authenticationConfig,
                            state = uiState.accountsSetupState,
                            modifier = Modifier.fillMaxWidth(),
                            onAction = viewModel::onAction
                        )
                     },
                    onLogoClick = {
                        viewModel.showDeveloperDialog()
                    }
                )
            }
        }
    }

    /**
     * Turns each action into navigation: an intent the action builds itself, a custom tab on the
     * action's URL, or the about screen supplied by the adapter.
     */
    private fun handleAction(action: WebLoginAction) {
        when (action) {
            is WebLoginAction.OpenActivity -> startActivity(action.getIntent(this))
            is WebLoginAction.NavigateToForgotPasswordScreen -> customTabsLauncher.launch(action.url, this)
            is WebLoginAction.NavigateToAppInfoScreen -> startActivity(loginModuleAdapter.getAboutActivityIntent(this))
        }
    }

    @Composable
    private fun SetupDeveloperDialogComposable(visible: Boolean) {
        if (visible) {
            // onDismiss only hides the dialog, onClose hides it and then opens the remote config
            // overrides, and onTestSelected starts a developer login with the view model's source
            // while leaving the dialog visible.
            DeveloperDialogComposable(
                appBrand = BrandHelper.detectBrand(application),
                onDismiss = { viewModel.hideDeveloperDialog() },
                onClose = {
                    viewModel.hideDeveloperDialog()
                    loginModuleAdapter.launchDevSettingsRemoteConfigOverrides()
                },
                onTestSelected = { appConfig ->
                    startActivity(
                        WebAuthenticationActivity.getDeveloperLoginIntent(
                            this@AuthenticationMainActivity,
                            appConfig,
                            viewModel.source
                        )
                    )
                }
            )
        }
    }

    @Composable
    private fun ErrorMessageComposable(
        state: SnackbarHostState,
        model: AuthenticationMainActivityViewModel
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val context = LocalContext.current
        val resources = LocalResources.current

        // Same lifecycle-bound pattern as the action collector; each error is handed to
        // showErrorSnackbar with the shared host state, the resources, this activity and the
        // composition's context.
        LaunchedEffect(Unit) {
            model.error.flowWithLifecycle(
                lifecycleOwner.lifecycle
            ).collect {
                showErrorSnackbar(it, state, resources, this@AuthenticationMainActivity, context)
            }
        }
    }

    /**
     * On Android 10 (API 29) and later this opens the internet connectivity panel; older versions
     * open the full Wi-Fi settings screen. No task flags are added, so the context has to be able
     * to start an activity on its own.
     */
    internal fun startSettingsActivity(context: Context) {
        val panelIntent = Intent().apply {
            action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Settings.Panel.ACTION_INTERNET_CONNECTIVITY
            } else {
                Settings.ACTION_WIFI_SETTINGS
            }
        }
        context.startActivity(panelIntent)
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, AuthenticationMainActivity::class.java)

        @JvmStatic
        fun getIntent(context: Context, source: Source): Intent {
            // The source travels as its enum ordinal under the key "source", for example the third
            // Source constant is stored as 2, so reordering Source constants changes how existing
            // intents are read.
            val intent = Intent(context, AuthenticationMainActivity::class.java)
            intent.putExtra(EXTRA_SOURCE_ORDINAL, source.ordinal)
            return intent
        }

        const val EXTRA_SOURCE_ORDINAL = "source"
    }

    // Back closes the main screen and is ignored while loading
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is always enabled, so the system default back never runs here; because this
        // when covers an enum, adding a Screen value requires a branch here.
        override fun handleOnBackPressed() {
            when (viewModel.uiState.value.screen) {
                Screen.MAIN -> finish()
                Screen.LOADING -> return
            }
        }
    }
}

/**
 * LoginError groups unknown, connectivity and SSL failures, and only connectivity carries a
 * nullable message. TokenError is a data class, so two with the same id and address are equal;
 * ConnectivityError is a plain class, so two instances with the same message are not.
 */
sealed class ErrorFeedback {

    sealed class LoginError : ErrorFeedback() {
        object UnknownError : LoginError()
        class ConnectivityError(val msg: String?) : LoginError()
        object SSLError : LoginError()
    }

    data class TokenError(
        val accountId: Long,
        val accountEmailAddress: String,
    ) : ErrorFeedback()

    object RemoteError : ErrorFeedback()
}
