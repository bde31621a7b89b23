/*
 * Declares the Dagger component that builds the tracking graph from Tracking2InjectionModule under
 * Tracking2Scope. Its factory takes the context, module adapter, monitoring and remote config
 * repository as ready-made instances. It also adds the enricher set to the accessors it inherits
 * from Tracking2Component.
 */
package com.meltarix.portal.android.mail.tracking2.di

import android.content.Context
import com.meltarix.portal.android.lib.appmon.Monitoring
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter
import com.meltarix.portal.android.mail.tracking2.Tracking2Scope
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import dagger.BindsInstance
import dagger.Component

@Tracking2Scope
@Component(modules = [Tracking2InjectionModule::class])
internal interface Tracking2InjectionComponent : Tracking2Component {

    val enricherSet: Set<@JvmSuppressWildcards PayloadEnricher>

    @Component.Factory
    interface Factory {
        // Each @BindsInstance argument becomes injectable without a provider method, which is how
        // the module can take Context, the adapter and the repository as parameters.
        fun create(
            @BindsInstance appContext: Context,
            @BindsInstance moduleAdapter: Tracking2ModuleAdapter,
            @BindsInstance monitoring: Monitoring,
            @BindsInstance remoteConfigsRepository: RemoteConfigsRepository
        ): Tracking2InjectionComponent
    }
}
