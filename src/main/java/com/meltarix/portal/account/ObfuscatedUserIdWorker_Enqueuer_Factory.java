package com.meltarix.portal.account;

import androidx.work.WorkManager;

import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepository;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ObfuscatedUserIdWorker_Enqueuer_Factory
    implements Factory<ObfuscatedUserIdWorker.Enqueuer> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<ObfuscatedAccountIdRepository> repositoryProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private ObfuscatedUserIdWorker_Enqueuer_Factory(
      Provider<WorkManager> workManagerProvider,
      Provider<ObfuscatedAccountIdRepository> repositoryProvider,
      Provider<CrashManager> crashManagerProvider) {
    this.workManagerProvider = workManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  @Override
  public ObfuscatedUserIdWorker.Enqueuer get() {
    // Unlike the worker's nested Factory, which receives its CrashManager as a Lazy, the Enqueuer
    // gets a CrashManager fetched at once.
    return newInstance(
        workManagerProvider.get(), repositoryProvider.get(), crashManagerProvider.get());
  }

  public static ObfuscatedUserIdWorker_Enqueuer_Factory create(
      Provider<WorkManager> workManagerProvider,
      Provider<ObfuscatedAccountIdRepository> repositoryProvider,
      Provider<CrashManager> crashManagerProvider) {
    return new ObfuscatedUserIdWorker_Enqueuer_Factory(
        workManagerProvider, repositoryProvider, crashManagerProvider);
  }

  public static ObfuscatedUserIdWorker.Enqueuer newInstance(
      WorkManager workManager,
      ObfuscatedAccountIdRepository repository,
      CrashManager crashManager) {
    // Calls the nested class's constructor directly, so Enqueuer must expose, within this package,
    // a constructor taking these three types in this order.
    return new ObfuscatedUserIdWorker.Enqueuer(workManager, repository, crashManager);
  }
}
