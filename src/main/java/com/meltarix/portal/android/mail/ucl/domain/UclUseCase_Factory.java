/*
 * Builds UclUseCase objects for Dagger: the factory keeps one provider per constructor dependency,
 * and each get() call pulls a value from all four providers and passes them to newInstance, which
 * calls the UclUseCase constructor. create wires the providers in once, and newInstance can be
 * called on its own when the four objects are already at hand. The ScopeMetadata marks the binding
 * as Singleton, but this class does no caching of its own, so get() builds a new UclUseCase on
 * every call.
 */
package com.meltarix.portal.android.mail.ucl.domain;

import com.meltarix.portal.android.mail.ucl.data.UclRepository;
import com.meltarix.portal.android.mail.ucl.factory.PclFactory;
import com.meltarix.portal.android.mail.ucl.validator.ValidatorManager;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UclUseCase_Factory implements Factory<UclUseCase> {
  // Providers are held, not their values, so no dependency is resolved until get() runs, and each
  // get() resolves them again.
  private final Provider<UclRepository> uclRepositoryProvider;

  private final Provider<ValidatorManager> validatorManagerProvider;

  private final Provider<PclFactory> pclFactoryProvider;

  private final Provider<CrashManager> crashManagerProvider;

  // Private so that instances come only from create, which keeps the argument order fixed.
  private UclUseCase_Factory(Provider<UclRepository> uclRepositoryProvider,
      Provider<ValidatorManager> validatorManagerProvider,
      Provider<PclFactory> pclFactoryProvider, Provider<CrashManager> crashManagerProvider) {
    this.uclRepositoryProvider = uclRepositoryProvider;
    this.validatorManagerProvider = validatorManagerProvider;
    this.pclFactoryProvider = pclFactoryProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  @Override
  public UclUseCase get() {
    // The providers are read in constructor order (repository, validator manager, PCL factory,
    // crash manager), and a failure in any of them ends the call before a UclUseCase exists.
    return newInstance(uclRepositoryProvider.get(), validatorManagerProvider.get(), pclFactoryProvider.get(), crashManagerProvider.get());
  }

  public static UclUseCase_Factory create(Provider<UclRepository> uclRepositoryProvider,
      Provider<ValidatorManager> validatorManagerProvider,
      Provider<PclFactory> pclFactoryProvider, Provider<CrashManager> crashManagerProvider) {
    return new UclUseCase_Factory(uclRepositoryProvider, validatorManagerProvider, pclFactoryProvider, crashManagerProvider);
  }

  // Takes already-built dependencies and calls the constructor directly, with no provider lookups.
  public static UclUseCase newInstance(UclRepository uclRepository,
      ValidatorManager validatorManager, PclFactory pclFactory, CrashManager crashManager) {
    return new UclUseCase(uclRepository, validatorManager, pclFactory, crashManager);
  }
}
