/*
 * Runs module initialization in two stages, core modules first and then feature modules, both
 * sharing the same dispatcher component.
 */
package com.meltarix.portal

import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.module_init.CoreModulesInitializer
import com.meltarix.portal.module_init.FeatureModulesInitializer
import com.meltarix.portal.trackingcrashes.sentry.di.SentryComponent
import dagger.Lazy

class GradleModuleInitializer(
    private val coreModulesInitializer: CoreModulesInitializer,
    private val featureModulesInitializer: Lazy<FeatureModulesInitializer>,
) {
    fun initialize(
        dispatcherComponent: DispatcherComponent,
        sentryComponent: SentryComponent,
    ) {
        coreModulesInitializer.initialize(
            dispatcherComponent = dispatcherComponent,
        )

        // Dagger Lazy defers creating the feature initializer until this get call, which runs only
        // after core modules have been initialized; only this stage also receives the Sentry
        // component.
        featureModulesInitializer.get().initialize(
            dispatcherComponent = dispatcherComponent,
            sentryComponent = sentryComponent,
        )
    }
}
