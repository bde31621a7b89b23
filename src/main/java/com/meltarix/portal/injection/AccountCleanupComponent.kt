/*
 * Dagger subcomponent that exposes an AccountDataCleaner built from an AccountCleanupModule, which
 * must be handed to the Builder before build is called.
 */
package com.meltarix.portal.injection

import com.meltarix.portal.cleaning.AccountDataCleaner
import com.meltarix.portal.injection.modules.AccountCleanupModule

import dagger.Subcomponent

@Subcomponent(modules = [AccountCleanupModule::class])
interface AccountCleanupComponent {
    fun accountDataCleaner() : AccountDataCleaner

    @Subcomponent.Builder
    interface Builder {
        fun accountCleanupModule(module: AccountCleanupModule): Builder
        fun build(): AccountCleanupComponent
    }
}
