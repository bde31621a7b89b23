/*
 * Describes the contact-sync step of the login wizard, which needs read and write contacts
 * permission. It takes the account's brand name for its headline, subline and legal text from the
 * injected LoginModuleAdapter. Once the host has the permissions granted, it runs the passed
 * SyncContactsUseCase in a coroutine on the injected background dispatcher. It then reports either
 * activation or an error to the host callback. Dependencies are injected in the init block before
 * the scope is built from the dispatcher.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.Manifest
import android.content.Context
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep
import com.meltarix.portal.android.lib.moduleintegrator.module.model.PermissionRequest
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.authentication.login.SyncContactsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class CardDavWizardStep(
    private val context: Context,
    private val loginWizardHostCallback: LoginWizardHostCallback,
    private val accountUuid: String,
    private val sync: SyncContactsUseCase
) : LoginWizardStep {

    @Inject
    lateinit var backgroundDispatcher: CoroutineContext
    @Inject
    lateinit var loginModuleAdapter: LoginModuleAdapter

    init {
        LoginModule.getLoginInjectionComponent().inject(this)
    }

    /**
     * Stays below the init block because initializers run in source order. Built any earlier, it
     * would read backgroundDispatcher before injection and fail with an uninitialized lateinit
     * error.
     */
    private val coroutineScope = CoroutineScope(backgroundDispatcher)

    override fun getHeadline() =
        context.getString(
            R.string.login_wizard_module_card_dav_headline,
            loginModuleAdapter.accountBrand(accountUuid).userVisibleStr
        )

    override fun getSubline() =
        context.getString(
            R.string.login_wizard_module_card_dav_subline,
            loginModuleAdapter.accountBrand(accountUuid).userVisibleStr
        )

    override fun getDisclaimer() = context.getString(
        R.string.login_wizard_module_card_dav_legal_text,
        loginModuleAdapter.accountBrand(accountUuid).userVisibleStr
    )

    override fun getActivateButtonText() =
        context.getString(R.string.login_wizard_module_card_dav_activate_button)

    override fun getSkipButtonText() =
        context.getString(R.string.login_wizard_module_skip_button)

    override fun onSkipButtonClicked() {
        // nothing to do on skip
    }

    override fun onPositiveClickedAndPermissionsAreGranted() {
        coroutineScope.launch {
            try {
                sync.performSync(accountUuid, true)
                // Sits inside the try, after the sync, so it runs only when performSync returns.
                // Any exception from the sync, or from onActivated itself, ends in the error
                // message instead.
                loginWizardHostCallback.onActivated()
            } catch (e: Exception) {
                Timber.e(e, "unable to activate carddav")
                loginWizardHostCallback.showError(
                    context.getString(R.string.login_wizard_error_login_generic)
                )
            }
        }
    }

    override fun getTrackingLabel() = "mail_contactsync"

    override fun getAnimationResource() = R.raw.login_wizard_contact_step

    override fun getRequiredPermissions(): List<PermissionRequest> {
        // Shared by both contact permission requests. When asking again, the activity uses the
        // messages of the first denied entry.
        val rational = context.getString(R.string.login_wizard_contacts_permission_rational)
        val notGranted = context.getString(R.string.login_wizard_contacts_permission_not_granted)

        return listOf(
            PermissionRequest(Manifest.permission.READ_CONTACTS, rational, notGranted),
            PermissionRequest(Manifest.permission.WRITE_CONTACTS, rational, notGranted)
        )
    }
}
