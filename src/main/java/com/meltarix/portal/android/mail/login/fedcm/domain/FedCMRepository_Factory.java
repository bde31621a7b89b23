/*
 * Builds a FedCMRepository from five dependencies: the shared login jump, the display logic, the
 * account manager, the feature toggle and the tracker. The factory keeps one provider per
 * dependency. get() resolves all five in that fixed order and hands them to newInstance, which
 * calls the constructor, so every get() produces a separate repository. create() is the only way
 * to obtain the factory, since its constructor is private.
 */
package com.meltarix.portal.android.mail.login.fedcm.domain;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.login.fedcm.data.FedCMSharedLoginJump;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FedCMRepository_Factory implements Factory<FedCMRepository> {
  private final Provider<FedCMSharedLoginJump> fedCMSharedLoginJumpProvider;

  private final Provider<FedCMDisplayLogic> fedCMDisplayLogicProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<FedCMFeatureToggle> fedCMFeatureToggleProvider;

  private final Provider<Tracker> trackerProvider;

  private FedCMRepository_Factory(Provider<FedCMSharedLoginJump> fedCMSharedLoginJumpProvider,
      Provider<FedCMDisplayLogic> fedCMDisplayLogicProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FedCMFeatureToggle> fedCMFeatureToggleProvider,
      Provider<Tracker> trackerProvider) {
    this.fedCMSharedLoginJumpProvider = fedCMSharedLoginJumpProvider;
    this.fedCMDisplayLogicProvider = fedCMDisplayLogicProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.fedCMFeatureToggleProvider = fedCMFeatureToggleProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FedCMRepository get() {
    // All five providers are resolved on every call, left to right, before the repository exists.
    // An exception from any provider ends the call with no repository built.
    return newInstance(fedCMSharedLoginJumpProvider.get(), fedCMDisplayLogicProvider.get(), accountManagerProvider.get(), fedCMFeatureToggleProvider.get(), trackerProvider.get());
  }

  public static FedCMRepository_Factory create(
      Provider<FedCMSharedLoginJump> fedCMSharedLoginJumpProvider,
      Provider<FedCMDisplayLogic> fedCMDisplayLogicProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<FedCMFeatureToggle> fedCMFeatureToggleProvider,
      Provider<Tracker> trackerProvider) {
    return new FedCMRepository_Factory(fedCMSharedLoginJumpProvider, fedCMDisplayLogicProvider, accountManagerProvider, fedCMFeatureToggleProvider, trackerProvider);
  }

  public static FedCMRepository newInstance(FedCMSharedLoginJump fedCMSharedLoginJump,
      FedCMDisplayLogic fedCMDisplayLogic, AccountManager accountManager,
      FedCMFeatureToggle fedCMFeatureToggle, Tracker tracker) {
    // Callers that hold concrete dependencies can build a repository here without providers.
    return new FedCMRepository(fedCMSharedLoginJump, fedCMDisplayLogic, accountManager, fedCMFeatureToggle, tracker);
  }
}
