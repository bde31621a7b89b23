/*
 * Builds the Compose UI for the code-grant screen: a Scaffold whose content renders
 * CodeGrantWebViewScreen from the view model's state, with callbacks that each get the activity.
 * Alongside, it collects the view model's one-off effects while the lifecycle is at least STARTED.
 * Each effect becomes an action on the activity: starting the launcher or login wizard, finishing,
 * opening a custom tab, or showing an indefinite snackbar for errors. State flows from the view
 * model into the screen, and effects flow back out through the activity.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meltarix.portal.android.mail.login.onboarding.ui.LoginWizardActivity
import com.meltarix.portal.android.mail.login.tracking.Source

internal class CodeGrantActivityOnCreateClosure1x1(
    private val activity: CodeGrantActivity,
    private val source: Source
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Recomposes whenever the view model's state flow emits; the by delegation unwraps the
        // State value.
        val state by activity.viewModel.state.collectAsState()
        // Remembered across recompositions, so the snackbar host and the effect collector below
        // share one snackbar host state.
        val scaffoldState: ScaffoldState = rememberScaffoldState()

        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = CodeGrantActivityOnCreateClosure1x1x1(scaffoldState),
            content = { contentPaddings ->
                Column(
                    modifier = Modifier.padding(contentPaddings)
                ) {
                    CodeGrantWebViewScreen(
                        state,
                        activity.initChimeraUiCallback(),
                        CodeGrantActivityOnCreateClosure1x1x2x1x1(activity),
                        CodeGrantActivityOnCreateClosure1x1x2x1x2(activity),
                        CodeGrantActivityOnCreateClosure1x1x2x1x3(activity),
                        CodeGrantActivityOnCreateClosure1x1x2x1x4(activity)
                    )

                    // Read here during composition because CompositionLocals cannot be read inside
                    // the LaunchedEffect coroutine.
                    val context = LocalContext.current
                    val lifecycleOwner = LocalLifecycleOwner.current

                    // Keyed on the snackbar host state, so the collector restarts only if that
                    // instance changes, not on every recomposition.
                    LaunchedEffect(key1 = scaffoldState.snackbarHostState) {
                        // The collecting block is cancelled when the lifecycle drops below STARTED
                        // and relaunched when it reaches STARTED again.
                        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            activity.viewModel.effects.collect { codeGrantEffect ->
                                when (codeGrantEffect) {
                                    // Silent finish hands over to the launcher activity; unlike
                                    // the wizard branch, no task flags are set here.
                                    CodeGrantEffect.Finish.Silent ->
                                        activity.startActivity(activity.loginModuleAdapter.getLauncherActivityIntent())

                                    is CodeGrantEffect.Finish.WithLoginWizard ->
                                        activity.startActivity(
                                            LoginWizardActivity.getIntent(activity, source, codeGrantEffect.accountId.uuid)
                                                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
                                        )

                                    // Abort only closes this activity without starting another.
                                    CodeGrantEffect.Abort -> activity.finish()
                                    is CodeGrantEffect.ChromeTab -> activity.customTabsLauncher.launch(codeGrantEffect.url, activity)
                                    is CodeGrantEffect.Error -> {
                                        val viewModel = activity.viewModel
                                        // showSnackbar suspends until the snackbar is dismissed or
                                        // its action is tapped; with Indefinite duration it never
                                        // times out, so later effects wait here.
                                        val result = scaffoldState.snackbarHostState.showSnackbar(
                                            message = context.getString(codeGrantEffect.messageId),
                                            actionLabel = context.getString(codeGrantEffect.actionMessageId),
                                            duration = SnackbarDuration.Indefinite
                                        )
                                        // Both outcomes send the same action, so dismissing the
                                        // error behaves like pressing its action button.
                                        when (result) {
                                            SnackbarResult.Dismissed, SnackbarResult.ActionPerformed ->
                                                viewModel.onViewAction(codeGrantEffect.action)
                                        }
                                    }
                                    // The effect type is nullable; null values are ignored.
                                    null -> {
                                        // nothing to do
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }
}
