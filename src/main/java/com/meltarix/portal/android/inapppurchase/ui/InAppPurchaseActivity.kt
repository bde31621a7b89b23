/*
 * Hosts the in-app purchase screen. onCreate reads a launch request from the intent extras and
 * builds the dependency component from it, together with a bundled fallback JSON template and the
 * app label. It then renders the Compose screen from the view model's UI and toolbar state flows.
 * Back presses and the toolbar up button both become Action.Back. View model effects are collected
 * only while the activity is started, and they call back into closeActivity and
 * openNetworkSettings. Callers build the launching intent with newInstance, whose extras key must
 * match one that getLaunchParams looks up.
 */
package com.meltarix.portal.android.inapppurchase.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.inapppurchase.di.InAppPurchaseActivityComponent
import com.meltarix.portal.android.inapppurchase.di.NewViewModelFactory
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.inapppurchasenew.ui.screen.NewInAppPurchaseScreen
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.Action
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.NewInAppPurchaseViewModel
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.looksui.LooksTheme
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class InAppPurchaseActivity : AppCompatActivity() {

    @Inject
    @NewViewModelFactory
    internal lateinit var newViewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var externalUrlLauncher: ExternalUrlLauncher

    /**
     * Resolved lazily on first access, so nothing may read it before inject has set
     * newViewModelFactory in onCreate.
     */
    internal val viewModel: NewInAppPurchaseViewModel by viewModels { newViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the intent carries no usable launch request, so a malformed launch fails
        // activity creation instead of building a half-configured screen.
        val params = getLaunchParams().getOrThrow()
        // Must run before anything touches viewModel, because its lazy delegate needs the injected
        // factory.
        InAppPurchaseActivityComponent(params).inject(this)

        setContent {
            val state = viewModel.uiState.collectAsStateWithLifecycle()
            val toolbarState = viewModel.toolbarState.collectAsStateWithLifecycle()

            LooksTheme {
                NewInAppPurchaseScreen(state.value, toolbarState.value, viewModel.effect, ViewModelActionForwarder(viewModel))
            }
        }

        setBackPressListener()
        launchSideEffects()

        // Sent on every onCreate, including recreation after a configuration change, when the
        // retained view model may already hold state.
        viewModel.onAction(Action.Load)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button exits the same way as the back press callback, through the view
        // model's Back action.
        return if (item.itemId == android.R.id.home) {
            viewModel.onAction(Action.Back)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun launchSideEffects() {
        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts each time it returns to
            // STARTED, so navigation effects are not handled while the activity is in the
            // background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect(NewViewModelSideEffectCollector<Unit>(this@InAppPurchaseActivity))
            }
        }
    }

    private fun setBackPressListener() {
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onAction(Action.Back)
        }
    }

    private fun getLaunchParams(): Result<Params> {
        return runCatching {
            val extras = intent.extras ?: throw IllegalArgumentException("No extras provided")
            // Keys are checked in this order, and the first present key decides the expected type.
            // If both ENTRY_POINT_DATA and FACADE_DATA are set, a Cocos request is read. A present
            // key whose value is missing or of another type gives null and the exception below.
            val entryPointData = when {
                extras.containsKey(ENTRY_POINT_DATA) -> IntentCompat.getParcelableExtra(intent, ENTRY_POINT_DATA, IapLaunchRequest.Cocos::class.java)
                extras.containsKey(FACADE_DATA) -> IntentCompat.getParcelableExtra(intent, FACADE_DATA, IapLaunchRequest.Facade::class.java)
                extras.containsKey(RAW_JSON_DATA) -> IntentCompat.getParcelableExtra(intent, RAW_JSON_DATA, IapLaunchRequest.RawJson::class.java)
                else -> null
            } ?: throw IllegalArgumentException("Entry point intent data must be provided")
            // brandName is the application's label as reported by the package manager.
            Params(iapLaunchRequest = entryPointData, fallbackJson = readFallbackJson(), brandName = applicationInfo.loadLabel(packageManager).toString())
        }
    }

    private fun readFallbackJson(): String {
        // Reads the whole raw resource as text on the calling thread, and use closes the stream
        // afterwards.
        return resources.openRawResource(R.raw.fallback_template).bufferedReader().use { it.readText() }
    }

    internal fun closeActivity(result: InAppPurchaseActivityResult) {
        // The status code and intent become the result delivered to whoever started this activity
        // for a result.
        setResult(result.statusCode, result.intent)
        finish()
    }

    internal fun openNetworkSettings() {
        // On Android 10 and above the internet connectivity panel opens, and older versions open
        // the Wi-Fi settings screen.
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Settings.Panel.ACTION_INTERNET_CONNECTIVITY
        } else {
            Settings.ACTION_WIFI_SETTINGS
        }
        val intent = Intent().apply {
            this.action = action
        }
        // If no activity handles the action, nothing is started and the request is silently
        // dropped.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(context: Context, request: IapLaunchRequest): Intent = Intent(context, InAppPurchaseActivity::class.java).apply {
            putExtras(createExtras(request))
        }

        @JvmStatic
        fun createExtras(request: IapLaunchRequest): Bundle {
            // The exhaustive when maps each request subtype to the key getLaunchParams checks for
            // it. A new subtype therefore needs a key here and a matching branch there.
            val bundleKey = when (request) {
                is IapLaunchRequest.Cocos -> ENTRY_POINT_DATA
                is IapLaunchRequest.Facade -> FACADE_DATA
                is IapLaunchRequest.RawJson -> RAW_JSON_DATA
            }
            return bundleOf(bundleKey to request)
        }

        private const val ENTRY_POINT_DATA = "entry_point_data"
        private const val FACADE_DATA = "facade_data"
        private const val RAW_JSON_DATA = "raw_json_data"
    }

    /**
     * Launch data handed to InAppPurchaseActivityComponent before injection.
     */
    data class Params(
        val iapLaunchRequest: IapLaunchRequest,
        val fallbackJson: String,
        val brandName: String,
    )
}
