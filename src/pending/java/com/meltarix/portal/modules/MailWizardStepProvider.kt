/*
 * Builds the login wizard steps for CalDAV, CardDAV and news push, and a news preference manager.
 * Each method returns a new instance on every call, and the provider keeps no state. The three
 * steps take the same context, host callback and account UUID. Only the CardDAV step also gets a
 * contacts sync use case.
 */
package com.meltarix.portal.modules

import android.content.Context
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.mail.login.view.wizard.CalDavWizardStep
import com.meltarix.portal.android.mail.login.view.wizard.CardDavWizardStep
import com.meltarix.portal.android.mail.login.view.wizard.NewsPushWizardStep
import com.meltarix.portal.authentication.login.SyncContactsUseCase
import com.meltarix.portal.news.preferences.NewsPreferenceManager

class MailWizardStepProvider {

    fun provideCalDavStep(
        context: Context,
        loginWizardHostCallback: LoginWizardHostCallback,
        accountUuid: String
    ): CalDavWizardStep {
        return CalDavWizardStep(context, loginWizardHostCallback, accountUuid)
    }

    fun provideCardDavStep(
        context: Context,
        loginWizardHostCallback: LoginWizardHostCallback,
        accountUuid: String,
        syncContactsUseCase: SyncContactsUseCase
    ): CardDavWizardStep {
        return CardDavWizardStep(
            context, loginWizardHostCallback, accountUuid, syncContactsUseCase
        )
    }

    fun provideBreakingNewsStep(
        context: Context,
        loginWizardHostCallback: LoginWizardHostCallback,
        accountUuid: String
    ): NewsPushWizardStep {
        return NewsPushWizardStep(context, loginWizardHostCallback, accountUuid)
    }

    fun provideNewsPreferenceManager(): NewsPreferenceManager {
        return NewsPreferenceManager()
    }
}
