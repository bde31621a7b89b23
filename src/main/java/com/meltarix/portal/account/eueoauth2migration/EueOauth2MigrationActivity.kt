/*
 * Shows a full-screen loading indicator while the migration view model works, then reacts to its
 * state. A failure shows a long error snackbar and then closes the task's activities. Success
 * starts HostActivity and finishes this screen. Back presses are swallowed, so the user cannot
 * leave mid-migration. Injection runs before the view model is built because the factory comes
 * from it.
 */
package com.meltarix.portal.account.eueoauth2migration

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.MailApplication
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.HostActivity
import javax.inject.Inject
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbarHost
import com.meltarix.portal.android.designsystem.theme.NovaTheme

class EueOauth2MigrationActivity : ComponentActivity() {

    @Inject
    lateinit var viewModelFactory: EueOauth2MigrationViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject must come before ViewModelProvider reads viewModelFactory; otherwise the lateinit
        // access throws UninitializedPropertyAccessException.
        val applicationComponent =
            ComponentProvider.getApplicationComponent(application as MailApplication)
        applicationComponent.inject(this)

        val viewModel: EueOauth2MigrationViewModel =
            ViewModelProvider(
                this,
                viewModelFactory,
            )[EueOauth2MigrationViewModel::class.java]

        // The callback is enabled and empty, so back does nothing while this activity's lifecycle
        // is at least started.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Do nothing
                }
            },
        )

        setContent {
            // Collection pauses below the started state, so a state change that arrives while
            // stopped is handled only after the activity is started again.
            val state: State<EueOauth2MigrationViewModel.State> =
                viewModel.state
                    .collectAsStateWithLifecycle()
            val snackbarHostState: SnackbarHostState =
                remember { SnackbarHostState() }

            // Keyed on the state value, the effect restarts for each new state. If the state
            // changes while the snackbar is showing, the running effect is cancelled and
            // finishAffinity is never reached.
            LaunchedEffect(key1 = state.value) {
                when (state.value) {
                    EueOauth2MigrationViewModel.State.Loading -> {
                        // do nothing
                    }

                    is EueOauth2MigrationViewModel.State.Failed -> {
                        // showSnackbar suspends until the snackbar is dismissed or times out, so
                        // the activities close only after the message has been shown.
                        snackbarHostState.showSnackbar(
                            getString(R.string.eue_oauth2_migration_error),
                            duration = SnackbarDuration.Long,
                        )

                        // Closes this activity and those below it in the task that share its
                        // affinity.
                        finishAffinity()
                    }

                    EueOauth2MigrationViewModel.State.Succeeded -> {
                        startActivity(
                            Intent(
                                this@EueOauth2MigrationActivity,
                                HostActivity::class.java,
                            ),
                        )

                        finish()
                    }
                }
            }

            MigrationLoadingScreen(
                state = snackbarHostState,
            )
        }
    }
}

/**
 * Takes the SnackbarHostState from the caller, so the activity's effect and the host share one
 * instance.
 */
@Composable
fun MigrationLoadingScreen(state: SnackbarHostState) {
    NovaTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(NovaTheme.colorScheme.surface),
            contentAlignment = Alignment.Center,
        ) {
            NovaLoadingIndicator()
            NovaSnackbarHost(
                state = state,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

@Preview
@Composable
private fun EueOauth2MigrationPreview() {
    // A fresh state shows no snackbar, only the indicator.
    val state = remember { SnackbarHostState() }
    MigrationLoadingScreen(state = state)
}
