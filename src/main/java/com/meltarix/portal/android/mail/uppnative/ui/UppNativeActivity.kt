/*
 * Runs a view-model-driven loop and renders its steps as custom tabs. Commands collected from the
 * view model become tab launches, stored success URIs, plain finishes or dispatched resolutions.
 * Tab results come back through the CustomTabController callbacks and go to handleCanvasEvent.
 * Injection has to happen first in onCreate, because the view model's factory is an injected
 * field. The Compose content only dims the screen while loading and reports its width.
 */
package com.meltarix.portal.android.mail.uppnative.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.util.isNullOrEmpty
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.uppnative.UppNativeModule
import com.meltarix.portal.android.mail.uppnative.ana.util.getAnaParameter
import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeCommand
import com.meltarix.portal.android.mail.uppnative.ui.canvas.CustomTabController
import com.meltarix.portal.android.mail.uppnative.ui.canvas.UppNativeCanvasEvent
import com.meltarix.portal.android.mail.uppnative.ui.canvas.createCustomTabLauncher
import com.meltarix.portal.android.mail.uppnative.ui.canvas.launchCustomTab
import com.meltarix.portal.android.mail.uppnative.ui.canvas.storeReturnedUri
import com.meltarix.portal.android.mail.uppnative.ui.canvas.storeSuccessUri
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hosts the UppNative loop and opens its content in custom tabs.
 */
class UppNativeActivity : AppCompatActivity(), CustomTabController {

    /**
     * Read by the viewModels delegate below, so it must be injected before the view model is first
     * touched.
     */
    @Inject
    internal lateinit var viewModelFactory: UppNativeViewModelFactory

    @Inject
    lateinit var anaDispatcher: AnaDispatcher

    /**
     * Created lazily on first access, which happens only after onCreate has injected the factory.
     */
    private val viewModel: UppNativeViewModel by viewModels<UppNativeViewModelImpl> { viewModelFactory }

    /**
     * Both URIs start as null and are filled in later by the canvas helpers storeReturnedUri and
     * storeSuccessUri.
     */
    override var customTabResultUris: CustomTabController.ConsumableUris =
        CustomTabController.ConsumableUris(null, null)

    /**
     * Built as a property initializer, so the launcher exists during construction, before onCreate
     * runs.
     */
    override val customTabLauncher: ActivityResultLauncher<Intent> =
        createCustomTabLauncher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected fields are set before anything reads
        // viewModel.
        UppNativeModule.injectionComponent.inject(this)
        super.onCreate(savedInstanceState)

        // Command collection starts here, before the loop is launched further down.
        listenToUppNativeStatusChanges()
        // Passing zero for both animations turns off the open transition.
        overridePendingTransition(0, 0)

        setContent {
            val isLoading by viewModel.isLoading.collectAsState()

            UppNativeContent(isLoading) { viewport ->
                viewModel.updateViewportWidthPixels(viewport)
            }
        }

        /*
         Only on the first run the UPP-Loop is launched,
         unless the Activity was started with an unexpected view URI.
        */
        savedInstanceState ?: if (intent.action == Intent.ACTION_VIEW && !intent.data.isNullOrEmpty()) {
            // This branch runs only when savedInstanceState is null; on recreation neither branch
            // runs. A fresh ACTION_VIEW start with a non-empty data URI closes the activity
            // instead of starting the loop.
            Timber.tag("UppNative").e("Received unexpected SuccessUri. Exiting UppNative")
            finish()
        } else {
            // For example, a start from uppNativeIntent carries no ACTION_VIEW action and lands
            // here.
            launchUppLoop()
        }
    }

    private fun listenToUppNativeStatusChanges() {
        // The collection is bound to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.uppNativeCommands.collect {
                Timber.tag("UppNative").d("UppNativeActivity received command $it")
                when (it) {
                    is UppNativeCommand.OpenCustomTab -> launchCustomTab(it.tabUri, it.successUri)
                    is UppNativeCommand.ReloadSuccessUri -> storeSuccessUri(it.successUri)
                    is UppNativeCommand.Finish -> finish()
                    is UppNativeCommand.FinishAndFollow -> exitToAna(it.anaResolution)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            // Re-checked on every resume, but only the flag's first emitted value is read.
            if (viewModel.isFeatureEnabled.first().not()) {
                finish()
            }
        }
    }

    private fun launchUppLoop() {
        // Null when the intent lacks the FORCE_CONTENT extra.
        val forceContent = intent.getAnaParameter(FORCE_CONTENT)
        viewModel.launchUppNativeLoop(forceContent)
    }

    /**
     * Stores the URI the custom tab returned with.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent with no data URI is ignored.
        intent.data?.let { storeReturnedUri(it) }
    }

    override fun onCustomTabReturned(result: UppNativeCanvasEvent) {
        viewModel.handleCanvasEvent(result)
    }

    override fun onCustomTabFailed(error: Throwable) {
        // The throwable is wrapped as a CanvasError, so the view model handles failures through
        // the same handleCanvasEvent path as normal results.
        viewModel.handleCanvasEvent(UppNativeCanvasEvent.CanvasError(error))
    }

    private fun exitToAna(resolution: Resolution) {
        Timber.tag("UppNative").d("Received ANA resolution: $resolution")
        // The resolution is dispatched with this activity as context before the activity finishes.
        anaDispatcher.dispatch(resolution, this)
        finish()
    }

    companion object {

        /**
         * An intent to start the [UppNativeActivity].
         *
         * @param context The context to start from.
         * @param forceContent Value passed on as the [FORCE_CONTENT] extra.
         */
        fun uppNativeIntent(context: Context, forceContent: String?): Intent {
            return Intent(context, UppNativeActivity::class.java).apply {
                // NEW_TASK lets callers start the activity from a context that is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(FORCE_CONTENT, forceContent)
            }
        }

        /**
         * The same key is used to write the extra in uppNativeIntent and to read it in
         * launchUppLoop.
         */
        const val FORCE_CONTENT = "forceContent"
    }

    override val activityContext: Context
        get() = this
}

/**
 * Full-screen overlay that reports its measured width and shows a spinner only while loading.
 */
@Suppress("LongMethod")
@Composable
internal fun UppNativeContent(
    isLoading: Boolean,
    onWidthChanged: (Int) -> Unit
) {
    NovaTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (isLoading) NovaTheme.colorScheme.scrim.copy(alpha = 0.32f) else Color.Transparent
                )
                .onGloballyPositioned { coordinates ->
                    onWidthChanged(coordinates.size.width)
                },
            contentAlignment = Alignment.Center
        ) {
            // No child is drawn when not loading, so the box is empty and transparent.
            if (isLoading) {
                NovaLoadingIndicator()
            }
        }
    }
}
