/*
 * Produces RealEmotionManager objects by resolving four collaborators and passing them to
 * RealEmotionModule.provideRealEmotionManager. Those collaborators are the data manager, the
 * backend, the dataset merger and the preview updater. Resolving the merger in turn needs a data
 * manager and a preview updater, so the same types are requested twice during one get(). The
 * static proxy makes the same module call with values the caller has already built, without
 * providers or the null check.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.data.RealEmotionDataManager;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionBackend;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionDatasetMerger;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionManager;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionPreviewUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealEmotionModule_ProvideRealEmotionManagerFactory implements Factory<RealEmotionManager> {
  private final RealEmotionModule module;

  private final Provider<RealEmotionDataManager> dataManagerProvider;

  /**
   * Resolves the backend, whose module method builds it around the shared OkHttpClient.
   */
  private final Provider<RealEmotionBackend> realEmotionBackendProvider;

  private final Provider<RealEmotionDatasetMerger> datasetMergerProvider;

  private final Provider<RealEmotionPreviewUpdater> previewUpdaterProvider;

  public RealEmotionModule_ProvideRealEmotionManagerFactory(RealEmotionModule module,
      Provider<RealEmotionDataManager> dataManagerProvider,
      Provider<RealEmotionBackend> realEmotionBackendProvider,
      Provider<RealEmotionDatasetMerger> datasetMergerProvider,
      Provider<RealEmotionPreviewUpdater> previewUpdaterProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.realEmotionBackendProvider = realEmotionBackendProvider;
    this.datasetMergerProvider = datasetMergerProvider;
    this.previewUpdaterProvider = previewUpdaterProvider;
  }

  @Override
  public RealEmotionManager get() {
    // Providers are queried left to right (data manager, backend, merger, preview updater) before
    // the module builds a new manager. This factory does no caching of its own. If the module
    // returned null, checkNotNull would throw a NullPointerException with the message below rather
    // than injecting null.
    return Preconditions.checkNotNull(
        module.provideRealEmotionManager(dataManagerProvider.get(), realEmotionBackendProvider.get(), datasetMergerProvider.get(), previewUpdaterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealEmotionManager> create(RealEmotionModule module,
      Provider<RealEmotionDataManager> dataManagerProvider,
      Provider<RealEmotionBackend> realEmotionBackendProvider,
      Provider<RealEmotionDatasetMerger> datasetMergerProvider,
      Provider<RealEmotionPreviewUpdater> previewUpdaterProvider) {
    // Static counterpart of the constructor; the four Providers must be given in the same order as
    // the module method's parameters.
    return new RealEmotionModule_ProvideRealEmotionManagerFactory(module, dataManagerProvider, realEmotionBackendProvider, datasetMergerProvider, previewUpdaterProvider);
  }

  /** Proxies {@link RealEmotionModule#provideRealEmotionManager(RealEmotionDataManager, RealEmotionBackend, RealEmotionDatasetMerger, RealEmotionPreviewUpdater)}. */
  public static RealEmotionManager proxyProvideRealEmotionManager(RealEmotionModule instance,
      RealEmotionDataManager dataManager, RealEmotionBackend backend,
      RealEmotionDatasetMerger datasetMerger, RealEmotionPreviewUpdater previewUpdater) {
    // Calls the module method directly with ready values, skipping both the providers and the null
    // check.
    return instance.provideRealEmotionManager(dataManager, backend, datasetMerger, previewUpdater);
  }
}
