/*
 * Produces RealEmotionDatasetMerger objects by resolving a RealEmotionDataManager and a
 * RealEmotionPreviewUpdater from their Providers and passing them to
 * RealEmotionModule.provideRealEmotionDatasetMerger. get() rejects a null result, while
 * proxyProvideRealEmotionDatasetMerger makes the same module call with values supplied by the
 * caller.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.data.RealEmotionDataManager;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionDatasetMerger;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionPreviewUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealEmotionModule_ProvideRealEmotionDatasetMergerFactory implements Factory<RealEmotionDatasetMerger> {
  private final RealEmotionModule module;

  private final Provider<RealEmotionDataManager> dataManagerProvider;

  /**
   * The same preview updater type is also requested by the manager factory, so whichever instance
   * this Provider returns is what the merger updates.
   */
  private final Provider<RealEmotionPreviewUpdater> previewUpdaterProvider;

  public RealEmotionModule_ProvideRealEmotionDatasetMergerFactory(RealEmotionModule module,
      Provider<RealEmotionDataManager> dataManagerProvider,
      Provider<RealEmotionPreviewUpdater> previewUpdaterProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
    this.previewUpdaterProvider = previewUpdaterProvider;
  }

  @Override
  public RealEmotionDatasetMerger get() {
    // The data manager is resolved before the preview updater because Java evaluates arguments
    // left to right. The module then constructs a new merger on every call. A null result makes
    // checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRealEmotionDatasetMerger(dataManagerProvider.get(), previewUpdaterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealEmotionDatasetMerger> create(RealEmotionModule module,
      Provider<RealEmotionDataManager> dataManagerProvider,
      Provider<RealEmotionPreviewUpdater> previewUpdaterProvider) {
    return new RealEmotionModule_ProvideRealEmotionDatasetMergerFactory(module, dataManagerProvider, previewUpdaterProvider);
  }

  /** Proxies {@link RealEmotionModule#provideRealEmotionDatasetMerger(RealEmotionDataManager, RealEmotionPreviewUpdater)}. */
  public static RealEmotionDatasetMerger proxyProvideRealEmotionDatasetMerger(
      RealEmotionModule instance, RealEmotionDataManager dataManager,
      RealEmotionPreviewUpdater previewUpdater) {
    // Bypasses the providers and the null check, so the caller must supply both collaborators
    // itself.
    return instance.provideRealEmotionDatasetMerger(dataManager, previewUpdater);
  }
}
