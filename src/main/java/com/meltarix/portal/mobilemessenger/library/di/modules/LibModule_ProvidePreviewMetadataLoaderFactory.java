/*
 * Builds a PreviewMetadataLoader by passing the Downloader from the injected provider to
 * LibModule.providePreviewMetadataLoader. The downloader is resolved eagerly, once per get() call
 * and before the module method runs. A null loader from the module raises a NullPointerException.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.utils.PreviewMetadataLoader;
import com.meltarix.portal.ogparser.downloader.Downloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvidePreviewMetadataLoaderFactory implements Factory<PreviewMetadataLoader> {
  private final LibModule module;

  private final Provider<Downloader> downloaderProvider;

  public LibModule_ProvidePreviewMetadataLoaderFactory(LibModule module,
      Provider<Downloader> downloaderProvider) {
    this.module = module;
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public PreviewMetadataLoader get() {
    return Preconditions.checkNotNull(
        module.providePreviewMetadataLoader(downloaderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it stores the downloader provider without calling it.
   */
  public static Factory<PreviewMetadataLoader> create(LibModule module,
      Provider<Downloader> downloaderProvider) {
    return new LibModule_ProvidePreviewMetadataLoaderFactory(module, downloaderProvider);
  }
}
