package com.meltarix.portal.iap.di

import androidx.work.WorkManager
import androidx.work.WorkerFactory
import com.meltarix.portal.account.ObfuscatedUserIdWorker
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepository
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepositoryImpl
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.trackingcrashes.CrashManager
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.multibindings.IntoSet
import kotlin.coroutines.CoroutineContext

@Component(
    modules = [ObfuscatedAccountIdComponent.Module::class],
)
interface ObfuscatedAccountIdComponent {

    fun obfuscatedUserIdWorkerEnqueuer(): ObfuscatedUserIdWorker.Enqueuer

    fun obfuscatedAccountIdRepository(): ObfuscatedAccountIdRepository

    @Component.Builder
    interface Builder {

        fun build(): ObfuscatedAccountIdComponent

        /**
         * Only injection sites that carry the same IO qualifier receive this context, because a
         * plain CoroutineContext request does not match a qualified binding.
         */
        @BindsInstance
        fun ioDispatcher(@Dispatcher(uipDispatcher = UipDispatchers.IO) coroutineContext: CoroutineContext): Builder

        @BindsInstance
        fun workManager(workManager: WorkManager): Builder

        @BindsInstance
        fun crashManager(crashManager: CrashManager): Builder

        @BindsInstance
        fun preferences(preferences: Preferences): Builder

        @BindsInstance
        fun mailCommunicatorProvider(mailCommunicatorProvider: MailCommunicatorProvider): Builder
    }

    // Fully qualified because the nested class name shadows dagger.Module here
    @dagger.Module
    abstract class Module {

        @Binds
        internal abstract fun bindObfuscatedAccountIdRepository(repository: ObfuscatedAccountIdRepositoryImpl): ObfuscatedAccountIdRepository

        /**
         * Contributes one element to a Set<WorkerFactory> multibinding instead of being the only
         * WorkerFactory, so other contributions to that set can sit beside it.
         */
        @Binds
        @IntoSet
        internal abstract fun bindObfuscatedUserIdWorkerFactory(factory: ObfuscatedUserIdWorker.Factory): WorkerFactory
    }
}
