/*
 * Runs a welcome tour in Compose, driven by WelcomeTourViewModel. onCreate injects dependencies,
 * registers a back-press handler, starts collecting view model commands and sets up the in-app
 * purchase launcher, then composes the content. While loading it shows a spinner; otherwise it
 * shows the tour screens, if there are any, and passes clicks, screen-shown tracking and
 * page-render events to the view model. A purchase result hides the purchase tip and opens a
 * provisioning screen for provisional purchases. goToHostActivity hands control to the host screen
 * and closes the tour.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.premium.PurchasedSkuInformation
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.premium.setupInAppPurchaseActivityLauncher
import com.meltarix.portal.android.mail.welcometour.WelcomeTourModule
import com.meltarix.portal.android.mail.welcometour.WelcomeTourModuleAdapter
import com.meltarix.portal.android.mail.welcometour.permissions.WelcomeTourPermissionManager
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WelcomeTourActivity : AppCompatActivity() {
    internal lateinit var iapLauncher: ActivityResultLauncher<Intent>

    @Inject
    lateinit var moduleAdapter: WelcomeTourModuleAdapter

    @Inject
    internal lateinit var viewModelFactory: WelcomeTourViewModelFactory

    @Inject
    internal lateinit var permissionManager: WelcomeTourPermissionManager

    @Inject
    lateinit var navigationFactory: PremiumProvisionNavigationFactory

    internal val viewModel: WelcomeTourViewModel by viewModels {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that viewModelFactory and the other lateinit fields are set
        // before anything reads them, including the lazy viewModel.
        WelcomeTourModule.injectionComponent.inject(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        handleBackPress()
        listenToCommands()
        // iapLauncher is lateinit, so it has to be assigned here before any code uses it to start
        // a purchase.
        initIapLauncher()

        setContent {
            NovaTheme {
                val currentPage = viewModel.currentIndex.collectAsStateWithLifecycle()
                val screens = viewModel.uiScreens.collectAsStateWithLifecycle()
                val isIapTipVisible = viewModel.isIapTipVisible.collectAsStateWithLifecycle()
                val isLoading = viewModel.isLoading.collectAsStateWithLifecycle()

                InitPermissionLauncher()

                // Loading takes priority over screens. If loading is done and the screen list is
                // empty, nothing is drawn.
                if (isLoading.value) {
                    LoadingComposable()
                } else if (screens.value.isNotEmpty()) {
                    WelcomeTourMainScreen(
                        screens.value,
                        currentPage.value,
                        isIapTipVisible.value,
                        viewModel::onButtonClicked,
                        viewModel::trackCurrentScreenShown,
                        viewModel::onPageRendered
                    )
                }
            }
        }
    }

    @Composable
    private fun LoadingComposable() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(NovaTheme.spacing.m),
            contentAlignment = Alignment.Center
        ) {
            NovaLoadingIndicator()
        }
    }

    private fun handleBackPress() {
        // The callback follows this activity's lifecycle and consumes every back press. The
        // activity does not finish by itself, so back behaviour is entirely up to
        // viewModel.onBackPressed.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackPressed()
        }
    }

    private fun listenToCommands() {
        lifecycleScope.launch {
            // collectLatest cancels any unfinished handling of a command when a newer one arrives.
            // The collection lives in lifecycleScope, so it lasts until the activity is destroyed.
            viewModel.commands.collectLatest { command -> handleCommand(command) }
        }
    }

    @Composable
    private fun InitPermissionLauncher() {
        // Tells whether every requested permission is already granted
        val onResult = remember(this) {
            { permissions: Set<String> ->
                permissions.all {
                    ContextCompat.checkSelfPermission(
                        this@WelcomeTourActivity,
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                }
            }
        }
        permissionManager.InitPermissionLaunchers(onResult)
    }

    private fun initIapLauncher() {
        iapLauncher = setupInAppPurchaseActivityLauncher { skuInformation ->
            viewModel.hideIapTipComponent()
            // Only a Provisional purchase triggers navigation. Every other result just hides the
            // tip.
            if (skuInformation is PurchasedSkuInformation.Provisional) navigateToProvisionScreen()
        }
    }

    private fun navigateToProvisionScreen() {
        lifecycleScope.launch {
            // If createIntent returns null, no screen is opened and the tour stays in place.
            val intent = navigationFactory.createIntent(this@WelcomeTourActivity)
            intent?.let {
                startActivity(it)
            }
        }
    }

    internal fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    internal fun goToHostActivity() {
        startActivity(moduleAdapter.getHostActivityIntent(this, viewModel.accountId))
        // Finishing removes the tour from the back stack, so pressing back in the host does not
        // return to it.
        finish()
    }
}
