/*
 * Creates the mail-specific wizard steps for news push, CalDAV and CardDAV for an account given by
 * UUID. Each method looks up the account through AccountManager on every call and passes it to the
 * step's constructor with the caller's context and host callback. The CardDAV step also takes a
 * SyncContactsUseCase supplied by the caller. The provider holds no state of its own beyond the
 * AccountManager.
 */
package com.meltarix.portal.android.mail.login.onboarding

import android.content.Context

import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.onboarding.steps.CalDavWizardStep
import com.meltarix.portal.android.mail.login.onboarding.steps.CardDavWizardStep
import com.meltarix.portal.android.mail.login.onboarding.steps.NewsPushWizardStep
import com.meltarix.portal.authentication.login.SyncContactsUseCase

class MailWizardStepProvider(
    private val accountManager: AccountManager
) {
    fun provideBreakingNewsStep(
        context: Context,
        loginWizardHostCallback: LoginWizardHostCallback,
        accountUuid: String
    ): LoginWizardStep {
        // Whatever getAccount returns for this UUID is passed to the step unchanged.
        val account = accountManager.getAccount(accountUuid)
        return NewsPushWizardStep(context, loginWizardHostCallback, account)
    }

    fun provideCalDavStep(
        context: Context,
        loginWizardHostCallback: LoginWizardHostCallback,
        accountUuid: String
    ): LoginWizardStep {
        val account = accountManager.getAccount(accountUuid)
        return CalDavWizardStep(context, loginWizardHostCallback, account)
    }

    fun provideCardDavStep(
        context: Context,
        loginWizardHostCallback: LoginWizardHostCallback,
        accountUuid: String,
        syncContactsUseCase: SyncContactsUseCase
    ): LoginWizardStep {
        val account = accountManager.getAccount(accountUuid)
        // The contact-sync use case comes from the caller, not from this provider, so each caller
        // chooses which instance the step uses.
        return CardDavWizardStep(context, loginWizardHostCallback, account, syncContactsUseCase)
    }
}
