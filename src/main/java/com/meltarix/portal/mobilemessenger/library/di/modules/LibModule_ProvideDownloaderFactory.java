/*
 * Supplies a Downloader through LibModule.provideDownloader, which takes no arguments, so this
 * factory needs only the module instance.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.ogparser.downloader.Downloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvideDownloaderFactory implements Factory<Downloader> {
  private final LibModule module;

  public LibModule_ProvideDownloaderFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public Downloader get() {
    return Preconditions.checkNotNull(
        module.provideDownloader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Downloader> create(LibModule module) {
    return new LibModule_ProvideDownloaderFactory(module);
  }

  /** Proxies {@link LibModule#provideDownloader()}. */
  public static Downloader proxyProvideDownloader(LibModule instance) {
    // Unlike get(), this calls the module directly and skips the null check, so a null from
    // provideDownloader is returned as is.
    return instance.provideDownloader();
  }
}
