/*
 * Hosts the netID authentication screen by injecting dependencies, logging the launching URI and
 * handing it to NetIdViewModel. The Compose UI renders the view model's state and sends
 * NetIdSideEffect values back through execute. execute either finishes the activity, opens a
 * custom tab or passes the event to the view model. Redirect URIs emitted on openUrl are launched
 * externally, and a failed launch comes back as an invalid-redirect error. Back presses go to the
 * view model rather than closing the activity.
 */
package com.meltarix.portal.android.mail.netid.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.mail.commons.util.extension.getStatusBarStyle
import com.meltarix.portal.android.mail.netid.NetIdModule
import com.meltarix.portal.android.mail.netid.network.NetIdQueryParameters
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class NetIdActivity : ComponentActivity() {
    private lateinit var viewModel: NetIdViewModel

    @Inject
    lateinit var externalUrlLauncher: ExternalUrlLauncher

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    internal lateinit var netIdViewModelFactory: NetIdViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge(statusBarStyle = getStatusBarStyle())
        updateNavBarContrastForOrientation()

        // Injection must happen before the factory is read below, or reading that lateinit
        // property throws.
        NetIdModule.netIdInjectionComponent.inject(this)

        val nativeItAppUri = intent.data
        Timber.d("Activity started with uri: $nativeItAppUri")
        // Only parameters named in NetIdQueryParameters are logged; a null URI or absent parameter
        // logs nothing.
        NetIdQueryParameters.entries.forEach {
            nativeItAppUri?.getQueryParameter(it.value)?.let { parameterValue ->
                Timber.d("Received query parameter $it: $parameterValue")
            }
        }

        viewModel = ViewModelProvider(this, netIdViewModelFactory)[NetIdViewModel::class.java]
        // Receives null when the activity was started without data.
        viewModel.init(nativeItAppUri)

        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        setContent {
            val sideEffect by viewModel.netIdState.collectAsStateWithLifecycle()
            val errorState = viewModel.errorState

            LooksTheme {
                NetId(
                    uiState = sideEffect,
                    errorState = errorState,
                    onSideEffect = this@NetIdActivity::execute
                )
            }
        }

        // Collection lasts until the activity is destroyed, and each emitted URI is launched as it
        // arrives.
        lifecycleScope.launch {
            viewModel.openUrl.collect { redirectUri ->
                val result = externalUrlLauncher.launchExternalUrl(
                    url = redirectUri,
                    context = this@NetIdActivity,
                )
                if (result.isFailure) {
                    viewModel.onError(NetIdError.NETID_ERROR_INVALID_REDIRECT_URI)
                }
            }
        }
    }

    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.handleOnBackPress()
            }
        }

    /**
     * Passed to the composable as a callback; only closing and custom tabs are handled here, and
     * the rest goes to the view model.
     */
    internal fun execute(sideEffect: NetIdSideEffect) {
        when (sideEffect) {
            CloseActivity -> finish()
            is OpenCustomTab -> customTabsLauncher.launch(sideEffect.url, this)
            is HandleError -> viewModel.onError(sideEffect.error)
            is Redirect ->
                viewModel.openRedirectUri(
                    sideEffect.netIdFlowSucceeded,
                    sideEffect.error,
                    sideEffect.redirectUri,
                )
            is HandleAccountSelected -> viewModel.onAccountSelected(sideEffect.account)
        }
    }
}
