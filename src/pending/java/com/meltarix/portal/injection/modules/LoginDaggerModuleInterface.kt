/*
 * Contract for a login Dagger module that supplies the login wizard helper and the contact sync
 * use case without taking arguments.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.login.onboarding.LoginWizardHelper
import com.meltarix.portal.authentication.login.SyncContactsUseCase

interface LoginDaggerModuleInterface {
    fun provideLoginWizardHelper(): LoginWizardHelper
    fun provideSyncContactsUseCase(): SyncContactsUseCase
}
