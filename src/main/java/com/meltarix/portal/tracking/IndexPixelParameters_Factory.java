/*
 * Builds IndexPixelParameters instances from five providers: a SentryConfigStore, a
 * SmartInboxPermissionStore, a PayMailManager, a FolderRepository and a UiVariantsGenerator.
 * create only records the providers. get resolves four of them at once and wraps the
 * SmartInboxPermissionStore provider in a Lazy, so that store is fetched only when the built
 * object first asks for it. newInstance takes the resolved values and the Lazy and passes them to
 * the constructor in the same order.
 */
package com.meltarix.portal.tracking;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IndexPixelParameters_Factory implements Factory<IndexPixelParameters> {
  private final Provider<SentryConfigStore> crashTrackingConfigStoreProvider;

  /**
   * Unlike the other providers, this one is never called in get; it is only wrapped in a Lazy
   * there.
   */
  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<UiVariantsGenerator> uiVariantsGeneratorProvider;

  private IndexPixelParameters_Factory(
      Provider<SentryConfigStore> crashTrackingConfigStoreProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<UiVariantsGenerator> uiVariantsGeneratorProvider) {
    this.crashTrackingConfigStoreProvider = crashTrackingConfigStoreProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.uiVariantsGeneratorProvider = uiVariantsGeneratorProvider;
  }

  @Override
  public IndexPixelParameters get() {
    // DoubleCheck.lazy calls the provider at most once and caches the result. A new Lazy is made
    // on every get, so that caching holds per IndexPixelParameters instance, not across instances.
    return newInstance(crashTrackingConfigStoreProvider.get(), DoubleCheck.lazy(smartInboxPermissionStoreProvider), payMailManagerProvider.get(), folderRepositoryProvider.get(), uiVariantsGeneratorProvider.get());
  }

  public static IndexPixelParameters_Factory create(
      Provider<SentryConfigStore> crashTrackingConfigStoreProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<UiVariantsGenerator> uiVariantsGeneratorProvider) {
    return new IndexPixelParameters_Factory(crashTrackingConfigStoreProvider, smartInboxPermissionStoreProvider, payMailManagerProvider, folderRepositoryProvider, uiVariantsGeneratorProvider);
  }

  /**
   * The second parameter is a Lazy, so a direct caller must supply one rather than the store
   * itself.
   */
  public static IndexPixelParameters newInstance(SentryConfigStore crashTrackingConfigStore,
      Lazy<SmartInboxPermissionStore> smartInboxPermissionStore, PayMailManager payMailManager,
      FolderRepository folderRepository, UiVariantsGenerator uiVariantsGenerator) {
    return new IndexPixelParameters(crashTrackingConfigStore, smartInboxPermissionStore, payMailManager, folderRepository, uiVariantsGenerator);
  }
}
