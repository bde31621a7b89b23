/*
 * Declares the Dagger component for the mail list screen. Its graph comes from
 * MailListInjectionModule. Callers create it through its Builder, then use it to fill the @Inject
 * members of the listed fragments, dialogs, overlay, view-model factory and tracker, which are
 * created outside Dagger.
 */
package com.meltarix.portal.mail.maillist.di

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.ucl.domain.UclUseCase
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.mail.maillist.view.MailListFragment
import com.meltarix.portal.mail.maillist.view.MailListFragmentViewModelFactory
import com.meltarix.portal.mail.maillist.view.StoragePermissionRevokedDialog
import com.meltarix.portal.mail.maillist.view.spotlight.MailSpotLightOverlay
import com.meltarix.portal.ui.dialog.EmptyFolderConfirmationDialog
import dagger.Component
import javax.inject.Singleton

@Component(modules = [MailListInjectionModule::class])
@Singleton
interface MailListInjectionComponent : MailListComponent {

    fun inject(mailListFragmentViewModelFactory: MailListFragmentViewModelFactory)

    fun inject(mailListFragment: MailListFragment)

    fun inject(emptyFolderConfirmationDialog: EmptyFolderConfirmationDialog)

    fun inject(storagePermissionRevokedDialog: StoragePermissionRevokedDialog)

    fun inject(trackerHelper: Tracker)

    fun inject(mailSpotlightOverlay: MailSpotLightOverlay)

    @Component.Builder
    interface Builder {
        fun build(): MailListInjectionComponent

        // The module has constructor arguments, so Dagger cannot create it; build() fails unless
        // an instance is set here first.
        fun mailListInjectionModule(mailListInjectionModule: MailListInjectionModule): Builder

        fun accountManager(accountManager: AccountManager): Builder

        fun uclUseCase(uclUseCase: UclUseCase): Builder

        fun premiumProvisionNavigationFactory(premiumProvisionNavigationFactory: PremiumProvisionNavigationFactory): Builder

        fun remoteConfigsRepository(remoteConfigsRepository: RemoteConfigsRepository): Builder
    }
}
