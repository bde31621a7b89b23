/*
 * Supplies a RequestUnverifiedLoginObligationUseCase through the module method
 * provideUnverifiedLoginTargetAccountBrands. The use case is built from the module adapter, the
 * remote configs repository and a background coroutine dispatcher. create stores the module and
 * three providers. Each get() resolves all three and passes them to the static helper, which calls
 * the module and rejects null.
 */
package com.meltarix.portal.android.securityverification.di;

import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter;
import com.meltarix.portal.android.securityverification.unverifiedlogin.RequestUnverifiedLoginObligationUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

/**
 * Empty scope metadata marks the binding unscoped; the factory caches nothing, so each get()
 * reaches the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SecurityVerificationInjectionModule_ProvideUnverifiedLoginTargetAccountBrandsFactory implements Factory<RequestUnverifiedLoginObligationUseCase> {
    private final SecurityVerificationInjectionModule module;

    /**
     * Resolved first on each get() and passed as the module adapter argument.
     */
    private final Provider<SecurityVerificationModuleAdapter> moduleAdapterProvider;

    private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

    /**
     * Resolved last; the dispatcher it yields is handed to the module unchanged for the use case's
     * background work.
     */
    private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

    private SecurityVerificationInjectionModule_ProvideUnverifiedLoginTargetAccountBrandsFactory(
            SecurityVerificationInjectionModule module,
            Provider<SecurityVerificationModuleAdapter> moduleAdapterProvider,
            Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
            Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
        this.module = module;
        this.moduleAdapterProvider = moduleAdapterProvider;
        this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
        this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    }

    @Override
    public RequestUnverifiedLoginObligationUseCase get() {
        // Argument order fixes resolution order: adapter, then remote configs, then dispatcher. A
        // throwing provider stops the call before the module runs.
        return provideUnverifiedLoginTargetAccountBrands(module, moduleAdapterProvider.get(), remoteConfigsRepositoryProvider.get(), backgroundDispatcherProvider.get());
    }

    public static SecurityVerificationInjectionModule_ProvideUnverifiedLoginTargetAccountBrandsFactory create(
            SecurityVerificationInjectionModule module,
            Provider<SecurityVerificationModuleAdapter> moduleAdapterProvider,
            Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
            Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
        // The constructor is private, so this is the only way in; nothing is resolved until get().
        return new SecurityVerificationInjectionModule_ProvideUnverifiedLoginTargetAccountBrandsFactory(module, moduleAdapterProvider, remoteConfigsRepositoryProvider, backgroundDispatcherProvider);
    }

    public static RequestUnverifiedLoginObligationUseCase provideUnverifiedLoginTargetAccountBrands(
            SecurityVerificationInjectionModule instance, SecurityVerificationModuleAdapter moduleAdapter,
            RemoteConfigsRepository remoteConfigsRepository, CoroutineDispatcher backgroundDispatcher) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null; the
        // static form lets callers supply instances without providers.
        return Preconditions.checkNotNullFromProvides(instance.provideUnverifiedLoginTargetAccountBrands(moduleAdapter, remoteConfigsRepository, backgroundDispatcher));
    }
}
