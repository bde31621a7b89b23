/*
 * A login wizard step that offers news push for one account. It supplies the step's texts and
 * animation. On the positive click it subscribes accountUuid through the injected adapter on a
 * background coroutine scope, then reports either activation or a generic error to the host
 * callback. The scope stays alive until onDestroyed cancels it.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.content.Context
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep
import com.meltarix.portal.android.lib.moduleintegrator.module.model.PermissionRequest
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class NewsPushWizardStep(
    private val context: Context,
    private val loginWizardHostCallback: LoginWizardHostCallback,
    private val accountUuid: String
) : LoginWizardStep {

    /**
     * This block must stay above the coroutineScope property. Kotlin runs initializers in
     * declaration order, and reading backgroundDispatcher before injection throws
     * UninitializedPropertyAccessException.
     */
    init {
        LoginModule.getLoginInjectionComponent().inject(this)
    }

    override fun getAnimationResource() = R.raw.login_wizard_news_step

    override fun getSubline() = context.getString(R.string.login_wizard_module_news_push_subline)

    override fun getActivateButtonText() = context.getString(R.string.login_wizard_module_news_push_activate_button)

    override fun getSkipButtonText() = context.getString(R.string.login_wizard_module_skip_button)

    override fun getDisclaimer(): String = ""

    override fun getTrackingLabel() = "news_newspush"

    override fun getRequiredPermissions(): List<PermissionRequest> = emptyList()

    override fun getHeadline() = context.getString(R.string.login_wizard_module_news_push_headline)

    override fun onPositiveClickedAndPermissionsAreGranted() {
        // The method returns at once. The subscription and the callback run on
        // backgroundDispatcher, so onActivated or showError is called from that context rather
        // than from the caller's thread.
        coroutineScope.launch {
            try {
                loginModuleAdapter.subscribeForNewsPush(accountUuid)
                loginWizardHostCallback.onActivated()
            } catch (exception: Exception) {
                // Cancellation is rethrown so that a coroutine cancelled by onDestroyed ends
                // quietly instead of logging and showing an error.
                if (exception is CancellationException) throw exception
                // Any other exception from the subscription or from onActivated ends here and
                // shows the generic login error instead.
                Timber.e(exception, "Unable to activate news push")
                loginWizardHostCallback.showError(context.getString(R.string.login_wizard_error_login_generic))
            }
        }
    }

    override fun onSkipButtonClicked() {}

    override fun onDestroyed() {
        // This stops a subscription that is still in flight. After this, anything launched on the
        // scope is cancelled before its body runs.
        coroutineScope.cancel()
        super.onDestroyed()
    }


    @set:Inject
    lateinit var backgroundDispatcher: CoroutineContext

    // Initialized after injection in init, so backgroundDispatcher is already set here
    private val coroutineScope: CoroutineScope = CoroutineScope(backgroundDispatcher)

    @Inject
    lateinit var loginModuleAdapter: LoginModuleAdapter
}
