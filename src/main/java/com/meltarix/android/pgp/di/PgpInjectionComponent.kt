/*
 * Dagger component for the PGP graph, built by PgpModule.init from PgpInjectionModule, which also
 * serves callers as PgpComponent.
 */
package com.meltarix.android.pgp.di

import com.meltarix.android.pgp.decrypt.DecryptMailTaskFragment
import com.meltarix.android.pgp.publicDirectpory.PublicDirectoryUpdater
import com.meltarix.android.pgp.view.dialogs.EnterPasswordDialogFragment
import com.meltarix.android.pgp.view.dialogs.PublicKeyImportDialogFragment
import com.meltarix.android.pgp.view.dialogs.PublicKeysImportDialogFragment
import dagger.Component

@PgpScope
@Component(modules = [PgpInjectionModule::class])
interface PgpInjectionComponent : PgpComponent {
    fun inject(decryptMailTaskFragment: DecryptMailTaskFragment)
    fun inject(publicDirectoryUpdater: PublicDirectoryUpdater)

    fun inject(publicKeyImportDialogFragment : PublicKeyImportDialogFragment)
    fun inject(publicKeysImportDialogFragment: PublicKeysImportDialogFragment)
    fun inject(passwordDialogFragment: EnterPasswordDialogFragment)
}
