/*
 * Dagger component that builds WorkManager setup from an app Context and a set of worker factories
 * passed in through its builder. The module binds the app's DelegatingWorkerFactory subclass to
 * the androidx type. As a result, the configuration provider receives a factory already holding
 * every supplied factory. That provider is then bound as Configuration.Provider.
 */
package com.meltarix.portal.android.lib.workmanager.di

import android.content.Context

import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkManager
import androidx.work.WorkerFactory

import com.meltarix.portal.android.lib.workmanager.WorkManagerConfigurationProvider

import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Provides

@Component(
    modules = [
        WorkManagerComponent.Module::class
    ]
)
interface WorkManagerComponent {
    val workManager: WorkManager

    fun configProvider(): Configuration.Provider

    @Component.Builder
    interface Builder {
        fun appContext(@BindsInstance context: Context): Builder
        fun factoriesSet(@BindsInstance factories: Set<WorkerFactory>): Builder
        fun build(): WorkManagerComponent
    }

    @dagger.Module
    abstract class Module {

        @Binds
        internal abstract fun bindMailWorkerFactoryDelegator(
            delegate: com.meltarix.portal.android.lib.workmanager.DelegatingWorkerFactory
        ): DelegatingWorkerFactory

        @Binds
        internal abstract fun bindWorkManagerConfiguration(
            configurationProvider: WorkManagerConfigurationProvider
        ): Configuration.Provider

        companion object {

            @Provides
            @JvmStatic
            fun provideWorkManager(context: Context): WorkManager {
                // No scope is declared, so each request calls getInstance again instead of caching
                // the result in the component.
                return WorkManager.getInstance(context)
            }
        }
    }
}
