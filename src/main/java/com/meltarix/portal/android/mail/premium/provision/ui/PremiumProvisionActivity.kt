/*
 * Hosts the premium provisioning screen: it injects its view-model factory, blocks system back
 * navigation and renders a Compose screen from the view model's state, sending user actions back
 * to processAction. Effects from the view model are collected while the activity is at least
 * started; each effect other than None is acknowledged with Handled, and FinishActivity closes the
 * activity. Callers build the launch intent through newInstance, which always carries a
 * blocking-time extra.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.premium.provision.di.PremiumProvisionComponent
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewModel.PremiumProvisionAction.Handled
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewModel.PremiumProvisionEffect.FinishActivity
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewModel.PremiumProvisionEffect.None
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch

class PremiumProvisionActivity : AppCompatActivity() {

    /**
     * Set by PremiumProvisionComponent in onCreate, and it must be set before viewModel is first
     * read, or the lateinit access throws.
     */
    @Inject
    internal lateinit var viewModelFactory: PremiumProvisionViewModelFactory

    /**
     * The factory lambda runs only on first access, which is why injection in onCreate has to come
     * before setContent and startSideEffect.
     */
    private val viewModel by viewModels<PremiumProvisionViewModel> {
        viewModelFactory
    }

    /**
     * Enabled from construction, with an empty handler, so every system back press is consumed
     * while this activity is shown.
     */
    private val backNavigationBlocker = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // block back navigation
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs right after super.onCreate so that viewModelFactory is ready before the
        // composition or the effect collectors touch viewModel.
        PremiumProvisionComponent(this).inject(this)
        // Asks for dark status-bar icons, suited to a light background behind the bar.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        onBackPressedDispatcher.addCallback(this, backNavigationBlocker)

        setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()
            NovaTheme {
                PremiumProvisionScreen(
                    state,
                    onAction = viewModel::processAction,
                )
            }
        }

        startSideEffect()
    }

    private fun startSideEffect() {
        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarts on
            // return, so finish is only called while the activity is visible.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect
                    .filterNot { it == None }
                    .collect { effect ->
                        viewModel.processAction(Handled)
                        when (effect) {
                            FinishActivity -> finish()
                            None -> {}
                        }
                    }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect
                    .filterNot { it == None }
                    .collect { effect ->
                        viewModel.processAction(Handled)
                        when (effect) {
                            FinishActivity -> finish()
                            None -> {}
                        }
                    }
            }
        }
    }

    @VisibleForTesting
    companion object {

        const val PROVISION_BLOCKING_TIME_MILLIS_KEY =
            "com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionActivity#PROVISION_BLOCKING_TIME_MILLIS_KEY"

        @JvmStatic
        @JvmOverloads
        internal fun newInstance(context: Context, blockingTimeMillis: Long? = null): Intent =
            Intent(context, PremiumProvisionActivity::class.java).apply {
                // A null blocking time is stored as -1L, so the extra is always present:
                // newInstance(ctx) puts -1, and newInstance(ctx, 3000) puts 3000.
                putExtra(PROVISION_BLOCKING_TIME_MILLIS_KEY, blockingTimeMillis ?: -1L)
            }
    }
}
