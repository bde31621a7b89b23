/*
 * Hosts the screen where a user creates a moment and hands the new resource id back to whoever
 * started it. In onCreate, dependencies are injected first, then the window is set up to draw
 * edge-to-edge. The Compose content collects view-model state and one-off events, and sends
 * debounced text input to the view model. Once state reports a created folder with an id, the
 * activity sets its result and finishes. The companion object builds the launch intent and writes
 * and reads the result extra under one shared key.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalResources
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.apps.android.core.analytics.compose.ProvideAnalytics
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class CreateMomentActivity : ComponentActivity() {
    @Inject
    lateinit var factory: CreateMomentViewModelFactory
    internal val viewModel: CreateMomentViewModel by viewModels { factory }

    @Inject
    lateinit var analyticsHelper: CreateMomentAnalyticsHelper

    @Inject
    lateinit var appSettingsPreferences: AppSettingsPreferences

    /**
     * Lazy, so the message is resolved only on first use, when the activity already has its
     * resources.
     */
    internal val unexpectedErrorMessage: String by lazy {
        with(SnackbarMessage.UnexpectedError()) {
            value.resolve(this@CreateMomentActivity)
        }
    }

    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before anything reads the lateinit fields. Touching viewModel before this
        // would throw UninitializedPropertyAccessException, because factory would not be set yet.
        ComponentProvider.getApplicationComponent().inject(this)
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        window.run {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            // On R and newer, content may extend into every cutout. Older versions allow only
            // short-edge cutouts.
            val cutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            } else {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // Changing the field alone does not update the window; assigning attributes back is
            // what applies it. The check skips that reassignment when the mode already matches.
            if (attributes.layoutInDisplayCutoutMode != cutoutMode) {
                attributes.layoutInDisplayCutoutMode = cutoutMode
                attributes = attributes
            }

            // These flags only exist from Q onward. Turning them off stops the system drawing a
            // contrast scrim behind the transparent bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isStatusBarContrastEnforced = false
                isNavigationBarContrastEnforced = false
            }
        }

        setContent {
            val snackbarHostState = remember { SnackbarHostState() }
            val state = viewModel.state.collectAsStateWithLifecycle()
            val composeScope = androidx.compose.runtime.rememberCoroutineScope()
            val resources = LocalResources.current

            LaunchedEffect(viewModel.events) {
                viewModel.events.collect { event ->
                    when (event) {
                        is CreateMoment.Event.ShowSnackbar -> {
                            // Events carrying a "none" message are dropped and never shown.
                            if (event.snackbarMessage.isNotNone()) {
                                // Showing runs in its own coroutine because showSnackbar suspends
                                // until dismissed, which would otherwise stall event collection.
                                // Dismissing the current snackbar first makes a new message
                                // replace it instead of queuing behind it.
                                composeScope.launch {
                                    snackbarHostState.currentSnackbarData?.dismiss()
                                    snackbarHostState.showSnackbar(event.snackbarMessage.value.resolve(resources))
                                }
                            }
                        }
                    }
                }
            }

            // Hands a created moment back to the caller; a created folder without a resource id
            // cannot be returned, so the user sees an error and the activity stays open.
            LaunchedEffect(state.value) {
                val currentState = state.value
                if (currentState.hasCreatedFolder == true) {
                    val resourceId = currentState.resourceId
                    if (resourceId != null) {
                        setResult(Activity.RESULT_OK, buildResultIntent(resourceId))
                        finish()
                    } else {
                        composeScope.launch {
                            snackbarHostState.showSnackbar(unexpectedErrorMessage)
                        }
                    }
                }
            }

            // The initial text is used only when the state is first created. After that, the text
            // field owns its text.
            val textFieldState = rememberTextFieldState(initialText = state.value.input.text.toString())
            LaunchedEffect(Unit) {
                // Only settled text reaches the view model. For example, typing "abc" quickly
                // sends "abc" once, after 200 ms with no keystroke. Text equal to the last value
                // sent is skipped.
                snapshotFlow { textFieldState.text }
                    .debounce(200.milliseconds)
                    .distinctUntilChanged()
                    .collect { viewModel.processInput(it) }
            }

            ProvideAnalytics(analyticsHelper) {
                NovaTheme {
                    CreateMomentScreen(
                        state = state.value,
                        snackbarHostState = snackbarHostState,
                        inputTextFieldState = textFieldState,
                        momentsFeatureEnabled = appSettingsPreferences.shouldShowMomentsOnboarding,
                        onCreateMomentClick = remember(viewModel) { viewModel::createFolder },
                        setOnboardingComplete = remember(viewModel) { viewModel::hideOnboarding },
                        onBackClick = remember(this@CreateMomentActivity) {
                            {
                                // The cancelled result is set before dispatching back, so the
                                // caller receives RESULT_CANCELED when the activity closes.
                                setResult(Activity.RESULT_CANCELED)
                                onBackPressedDispatcher.onBackPressed()
                            }
                        },
                    )
                }
            }
        }
    }

    companion object {
        private const val RESOURCE_ID_INTENT_KEY = "resource-id-intent_key"

        fun newIntent(context: Context) =
            Intent(context, CreateMomentActivity::class.java)

        /**
         * Writes under the same key that fromActivityResultIntent reads.
         */
        internal fun buildResultIntent(resourceId: String) =
            Intent().putExtra(RESOURCE_ID_INTENT_KEY, resourceId)

        /**
         * Returns null when data is null or has no id extra, as happens after the back-click path.
         */
        fun fromActivityResultIntent(data: Intent?): String? =
            data?.getStringExtra(RESOURCE_ID_INTENT_KEY)
    }
}
