/*
 * Builds the web authentication screen's Compose content from the activity's view model. The
 * current login stage in the view model's state decides whether a login form, a registration form
 * or a loading indicator is shown. A progress dialog is added on top while the state is loading.
 * Two effects run alongside the content: one built from the lifecycle owner and activity, and one
 * that passes error messages to the snackbar host. User actions from the forms and the chrome
 * client go back to the view model's onViewAction.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meltarix.portal.android.mail.login.webauthentication.model.AuthenticationScreenAction
import com.meltarix.portal.android.mail.login.webauthentication.model.LoginStage
import com.meltarix.portal.android.mail.login.webauthentication.ui.LoadingIndicator
import com.meltarix.portal.android.mail.login.webauthentication.ui.LoadingProgressDialog
import com.meltarix.portal.android.mail.login.webauthentication.ui.LoginForm
import com.meltarix.portal.android.mail.login.webauthentication.ui.RegistrationForm
import com.meltarix.portal.android.mail.login.webauthentication.ui.WebAuthenticationChromeClient
import kotlinx.coroutines.flow.collectLatest

internal class WebAuthenticationActivityOnCreateClosure1x1(
    private val activity: WebAuthenticationActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Each state change causes recomposition, and collection pauses while the lifecycle is
        // below STARTED, which is the default minimum state.
        val state by activity.viewModel.state.collectAsStateWithLifecycle()
        val scaffoldState = rememberScaffoldState()
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current

        // Because the key is Unit, this effect starts once when the content enters composition and
        // is not restarted on recomposition.
        LaunchedEffect(Unit, WebAuthenticationActivityOnCreateClosure1x1x1x1(lifecycleOwner, activity))

        // This effect restarts only if the snackbar host state instance changes, and
        // rememberScaffoldState keeps that instance across recompositions.
        LaunchedEffect(scaffoldState.snackbarHostState) {
            // Error messages are only collected while the screen is at least started
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of an earlier message when a newer one
                // arrives, so only the newest error is still being processed.
                activity.viewModel.errorMessage.collectLatest(
                    WebAuthenticationActivityOnCreateClosure1x1x2x1x1x1(context, scaffoldState, activity)
                )
            }
        }
        // System bar and keyboard insets are applied to the scaffold, so the forms stay clear of
        // the status bar, navigation bar and on-screen keyboard.
        Scaffold(
            modifier = Modifier
                .systemBarsPadding()
                .imePadding(),
            scaffoldState = scaffoldState,
            snackbarHost = {
                SnackbarHost(scaffoldState.snackbarHostState) { data ->
                    Snackbar(snackbarData = data)
                }
            },
            content = { paddingValues ->
                // Links requested by the web content are opened in a custom tab
                val chromeClient = remember {
                    // remember keeps one client across recompositions, so the forms receive the
                    // same instance each time.
                    WebAuthenticationChromeClient {
                        activity.viewModel.onViewAction(AuthenticationScreenAction.LaunchCustomTab(it))
                    }
                }
                val passwordOptionsModifier = Modifier.padding(paddingValues)

                when (val loginStage = state.currentStage) {
                    is LoginStage.Input -> LoginForm(
                        modifier = passwordOptionsModifier,
                        state = loginStage,
                        chromeClient = chromeClient,
                        accountManager = activity.accountManager,
                        reportException = activity.reportException,
                        onAction = activity.viewModel::onViewAction
                    )

                    is LoginStage.RegistrationForm -> RegistrationForm(
                        modifier = passwordOptionsModifier,
                        state = loginStage,
                        chromeClient = chromeClient,
                        reportException = activity.reportException,
                        onAction = activity.viewModel::onViewAction
                    )

                    // In the Idle stage only a loading indicator is shown, with the scaffold
                    // padding applied.
                    LoginStage.Idle -> LoadingIndicator(modifier = passwordOptionsModifier)
                }

                if (state.isLoading) {
                    // The dialog depends only on isLoading, so it can appear over any stage's
                    // content.
                    LoadingProgressDialog()
                }
            }
        )
    }
}
