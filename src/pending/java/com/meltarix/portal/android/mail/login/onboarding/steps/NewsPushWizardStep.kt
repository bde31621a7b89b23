/*
 * Wizard step that subscribes one account to news push notifications during login onboarding, and
 * it requires no permissions. On the positive click, it calls
 * LoginModuleAdapter.subscribeForNewsPush inside a coroutine on a scope built from the injected
 * background dispatcher, then tells LoginWizardHostCallback whether the call succeeded.
 * onDestroyed cancels that scope, so a pending subscription is cancelled when the step is torn
 * down.
 */
package com.meltarix.portal.android.mail.login.onboarding.steps

import android.content.Context
import android.view.View

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.XmlStep
import com.meltarix.portal.android.lib.moduleintegrator.module.model.PermissionRequest
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import timber.log.Timber

@ExcludeFromJacocoGeneratedReport
internal class NewsPushWizardStep(private val context: Context,
                                  private val loginWizardHostCallback: LoginWizardHostCallback,
                                  private val account: Account2
) : XmlStep {
    @Inject lateinit var loginModuleAdapter: LoginModuleAdapter
    @Inject lateinit var backgroundDispatcher: CoroutineContext

    init {
        LoginModule.getLoginInjectionComponent().inject(this)
    }

    // Created after injection so that backgroundDispatcher is available
    private val coroutineScope = CoroutineScope(backgroundDispatcher)

    override val layoutResource: Int?
        get() = super.layoutResource
    override val headline: String
        get() = context.getString(R.string.login_wizard_module_news_push_headline)
    override val subline: String
        get() = context.getString(R.string.login_wizard_module_news_push_subline)
    override val requiredPermissions: List<PermissionRequest>
        get() = emptyList()
    override val skipButtonText: String
        get() = context.getString(R.string.login_wizard_module_skip_button)
    override val activateButtonText: String
        get() = context.getString(R.string.login_wizard_module_news_push_activate_button)
    override val animationResource: Int?
        get() = R.raw.login_wizard_news_step
    override val disclaimer: String
        get() = ""
    override val trackingLabel: String
        get() = "news_newspush"

    override fun hideCustomView() {
        super.hideCustomView()
    }

    /**
     * Cancels before delegating to the default teardown, so any coroutine launched on this scope
     * afterwards is cancelled right away instead of running.
     */
    override fun onDestroyed() {
        coroutineScope.cancel()
        super.onDestroyed()
    }

    /**
     * Skipping subscribes nothing and does not call the default implementation.
     */
    override fun onSkipButtonClicked() {
    }

    /**
     * Returns at once; the subscription and the host callbacks run later on the background
     * dispatcher.
     */
    override fun onPositiveClickedAndPermissionsAreGranted() {
        coroutineScope.launch {
            try {
                // onActivated follows only a subscription call that returned without throwing.
                loginModuleAdapter.subscribeForNewsPush(account)
                loginWizardHostCallback.onActivated()
            } catch (e: Exception) {
                // Rethrown so that cancellation from onDestroyed ends the coroutine quietly
                // instead of being logged and shown as an error.
                if (e is CancellationException) throw e
                Timber.e(e, "Unable to activate news push")
                loginWizardHostCallback.showError(context.getString(R.string.login_wizard_error_login_generic))
            }
        }
    }

    override fun customLayoutViewCallback(customView: View) {
        super.customLayoutViewCallback(customView)
    }
}
