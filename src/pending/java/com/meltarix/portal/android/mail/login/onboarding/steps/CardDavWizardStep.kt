/*
 * Wizard step offering CardDAV contact sync for one account during login onboarding. Its texts
 * come from resources on each property read. When onPositiveClickedAndPermissionsAreGranted is
 * called, it runs SyncContactsUseCase in a coroutine on a scope built from the injected background
 * dispatcher, then reports success or a generic error through LoginWizardHostCallback. The scope
 * can only be built after init has injected that dispatcher.
 */
package com.meltarix.portal.android.mail.login.onboarding.steps

import android.Manifest
import android.content.Context
import android.view.View

import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.XmlStep
import com.meltarix.portal.android.lib.moduleintegrator.module.model.PermissionRequest
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.authentication.login.SyncContactsUseCase

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

internal class CardDavWizardStep(
    private val context: Context,
    private val loginWizardHostCallback: LoginWizardHostCallback,
    private val account: Account2,
    private val sync: SyncContactsUseCase
) : XmlStep {

    @Inject lateinit var loginModuleAdapter: LoginModuleAdapter
    @Inject lateinit var backgroundDispatcher: CoroutineContext

    /**
     * This block must stay above the coroutineScope declaration. Kotlin runs property initializers
     * and init blocks in source order, and reading the lateinit backgroundDispatcher before
     * injection throws UninitializedPropertyAccessException.
     */
    init {
        LoginModule.getLoginInjectionComponent().inject(this)
    }

    // Created after injection so that backgroundDispatcher is available
    private val coroutineScope = CoroutineScope(backgroundDispatcher)

    override val layoutResource: Int?
        get() = super.layoutResource
    /**
     * The brand's userVisibleStr fills the format argument of the headline, the subline and the
     * disclaimer alike.
     */
    override val headline: String
        get() = context.getString(R.string.login_wizard_module_card_dav_headline, account.brand.userVisibleStr)
    override val subline: String
        get() = context.getString(R.string.login_wizard_module_card_dav_subline, account.brand.userVisibleStr)
    override val activateButtonText: String
        get() = context.getString(R.string.login_wizard_module_card_dav_activate_button)
    override val skipButtonText: String
        get() = context.getString(R.string.login_wizard_module_skip_button)
    /**
     * The list is built fresh on each read, and READ_CONTACTS and WRITE_CONTACTS share one
     * rationale and one denied message.
     */
    override val requiredPermissions: List<PermissionRequest>
        get() {
            val rationale = context.getString(R.string.login_wizard_contacts_permission_rational)
            val deniedMessage = context.getString(R.string.login_wizard_contacts_permission_not_granted)

            return listOf(
                    PermissionRequest(Manifest.permission.READ_CONTACTS, rationale, deniedMessage),
                    PermissionRequest(Manifest.permission.WRITE_CONTACTS, rationale, deniedMessage)
            )
        }
    override val animationResource: Int?
        get() = R.raw.login_wizard_contact_step
    override val disclaimer: String
        get() = context.getString(R.string.login_wizard_module_card_dav_legal_text, account.brand.userVisibleStr)
    override val trackingLabel: String
        get() = "mail_contactsync"

    override fun hideCustomView() {
        super.hideCustomView()
    }

    override fun onDestroyed() {
        super.onDestroyed()
    }

    /**
     * Skipping starts no sync and does not call the default implementation.
     */
    override fun onSkipButtonClicked() {
    }

    /**
     * Returns at once; the sync and the host callbacks run later in a coroutine on the background
     * dispatcher.
     */
    override fun onPositiveClickedAndPermissionsAreGranted() {
        coroutineScope.launch {
            try {
                // onActivated is reached only if the sync call returns without throwing, so a
                // failed sync does not advance the wizard as activated.
                sync(account, true)
                loginWizardHostCallback.onActivated()
            } catch (e: Exception) {
                Timber.e(e, "unable to activate carddav")
                loginWizardHostCallback.showError(context.getString(R.string.login_wizard_error_login_generic))
            }
        }
    }

    override fun customLayoutViewCallback(customView: View) {
        super.customLayoutViewCallback(customView)
    }
}
