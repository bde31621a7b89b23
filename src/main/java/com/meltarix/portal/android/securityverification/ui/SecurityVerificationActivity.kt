/*
 * Shows a Compose screen for confirming or blocking a login, driven by the state flow of a view
 * model that is built from the launching intent's extras. onCreate must inject dependencies before
 * anything reads the view model, because the lazy view model's factory reads the injected factory
 * field. Skipped closes the screen, Finished hands off to the main activity, Initial shows a
 * spinner, and Started shows the verification screen, whose callbacks call view model methods. The
 * companion builds launch intents that store enum names as strings.
 */
package com.meltarix.portal.android.securityverification.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.activity.viewModels
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.commons.util.extension.getStatusBarStyle
import com.meltarix.portal.android.mail.commons.util.extension.updateNavBarContrastForOrientation
import com.meltarix.portal.android.securityverification.SecurityVerificationModule
import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter
import com.meltarix.portal.android.securityverification.type.SecurityInitiatingSource
import com.meltarix.portal.android.securityverification.type.SecuritySubtype
import com.meltarix.portal.android.securityverification.ui.composable.VerificationScreen
import com.meltarix.portal.android.securityverification.ui.model.VerificationProcessState
import com.meltarix.portal.android.securityverification.unverifiedlogin.Source
import com.meltarix.portal.android.securityverification.unverifiedlogin.UnverifiedLoginObligation
import javax.inject.Inject

class SecurityVerificationActivity : ComponentActivity() {

    @Inject
    lateinit var moduleAdapter: SecurityVerificationModuleAdapter

    @Inject
    internal lateinit var viewModelFactory: SecurityVerificationViewModelFactory

    /**
     * The lambda runs on first access to viewModel, not at construction. Touching viewModel before
     * inject() would throw because viewModelFactory is still uninitialised. The intent extras are
     * handed to the factory as default arguments.
     */
    private val viewModel: SecurityVerificationViewModel by viewModels {
        ViewModelFactoryAlt(viewModelFactory, this, intent.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge(statusBarStyle = getStatusBarStyle())
        updateNavBarContrastForOrientation()

        // This runs after super.onCreate() but before the back callback or the composition can
        // read viewModel or moduleAdapter.
        SecurityVerificationModule.getComponent().inject(this)

        // Registering before setContent means a back press is routed to the view model from the
        // first frame.
        handleBackPress()

        setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()
            LooksTheme {
                when (val processState = state) {
                    // Skipped ends this activity without opening anything else.
                    VerificationProcessState.Skipped -> finish()
                    // Navigation is delegated to the adapter; this branch does not call finish()
                    // on the activity.
                    VerificationProcessState.Finished ->
                        moduleAdapter.goToMainActivity(this@SecurityVerificationActivity)

                    // Initial is shown as a centred progress spinner until the view model moves on
                    // to another state.
                    VerificationProcessState.Initial ->
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator()
                        }

                    is VerificationProcessState.Started ->
                        VerificationScreen(
                            state = processState,
                            errorMessageId = viewModel.errorMessageId,
                            onConfirmButtonClicked = viewModel::confirmLogin,
                            onBlockButtonClicked = viewModel::blockLogin,
                            onOpenInboxClicked = viewModel::goToInbox,
                            onPasswordChanged = viewModel::changePassword,
                            onErrorSubmittingPasswordChange = viewModel::onErrorSubmittingPasswordChange
                        ) {
                            // The screen's back action goes through the dispatcher, so it reaches
                            // the same callback as the system back gesture, which calls
                            // viewModel.onBackClicked().
                            onBackPressedDispatcher.onBackPressed()
                        }
                }

            }
        }

    }

    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Because the callback is created enabled and is never disabled, the default back
                // behaviour (finishing the activity) never runs; the view model decides what back
                // does.
                override fun handleOnBackPressed() {
                    viewModel.onBackClicked()
                }
            },
        )
    }

    companion object {
        /**
         * These are the extra keys that both intent builders write.
         */
        const val EXTRA_ACCOUNT_ID = "account_id"
        const val EXTRA_CONFIRMATION_ID = "confirmation_id"
        const val EXTRA_SECURITY_TYPE = "security_type"
        const val EXTRA_SOURCE = "initiating_source"

        fun getIntent(
            context: Context,
            accountId: AccountId,
            confirmationId: String,
            securitySubtype: SecuritySubtype,
            initiatingSource: SecurityInitiatingSource,
        ): Intent {
            return Intent(context, SecurityVerificationActivity::class.java).apply {
                putExtra(EXTRA_ACCOUNT_ID, accountId)
                putExtra(EXTRA_CONFIRMATION_ID, confirmationId)
                // Enums travel by name, so a reader must map them back with valueOf. Renaming an
                // enum constant changes the stored string.
                putExtra(EXTRA_SECURITY_TYPE, securitySubtype.name)
                putExtra(EXTRA_SOURCE, initiatingSource.name)
                // Only this builder sets FLAG_ACTIVITY_NEW_TASK, which lets the intent be started
                // from a context that is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

        /**
         * Java callers can call this as a static method on SecurityVerificationActivity.
         */
        @JvmStatic
        fun getIntentForUnverifiedLoginRequest(
            context: Context,
            unverifiedLoginObligation: UnverifiedLoginObligation,
        ): Intent {
            // Both branches write the same account ID, confirmation ID and UNVERIFIED_LOGIN
            // subtype. They differ only in the source: PushNotification becomes PUSH_NOTIFICATION
            // and Request becomes PROMPT. Neither branch adds the new-task flag.
            return when (unverifiedLoginObligation.source) {
                is Source.PushNotification -> {
                    Intent(context, SecurityVerificationActivity::class.java).apply {
                        putExtra(EXTRA_ACCOUNT_ID, unverifiedLoginObligation.accountId)
                        putExtra(EXTRA_CONFIRMATION_ID, unverifiedLoginObligation.confirmationId)
                        putExtra(EXTRA_SECURITY_TYPE, SecuritySubtype.UNVERIFIED_LOGIN.name)
                        putExtra(
                            EXTRA_SOURCE,
                            SecurityInitiatingSource.PUSH_NOTIFICATION.name,
                        )
                    }
                }

                is Source.Request -> {
                    Intent(context, SecurityVerificationActivity::class.java).apply {
                        putExtra(EXTRA_ACCOUNT_ID, unverifiedLoginObligation.accountId)
                        putExtra(EXTRA_CONFIRMATION_ID, unverifiedLoginObligation.confirmationId)
                        putExtra(EXTRA_SECURITY_TYPE, SecuritySubtype.UNVERIFIED_LOGIN.name)
                        putExtra(EXTRA_SOURCE, SecurityInitiatingSource.PROMPT.name)
                    }
                }
            }
        }
    }
}
