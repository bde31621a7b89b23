/*
 * Dagger component for the account graph, scoped to AccountScope: it serves the AccountComponent
 * accessors from AccountInjectionModule bindings and from what DispatcherComponent exposes.
 */
package com.meltarix.portal.android.mail.account.di

import android.content.Context
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import dagger.BindsInstance
import dagger.Component

@AccountScope
@Component(modules = [AccountInjectionModule::class], dependencies = [DispatcherComponent::class])
interface AccountInjectionComponent : AccountComponent {

    /**
     * Callers pass the app context and preferences as bindable instances, plus a
     * DispatcherComponent built elsewhere.
     */
    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance appContext: Context,
            @BindsInstance preferencesInterface: PreferencesInterface,
            dispatcherComponent: DispatcherComponent,
        ): AccountInjectionComponent
    }
}
