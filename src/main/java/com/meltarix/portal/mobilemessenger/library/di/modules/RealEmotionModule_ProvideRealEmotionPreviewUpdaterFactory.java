/*
 * Produces RealEmotionPreviewUpdater objects by resolving Directories and an OkHttpClient from
 * their Providers and passing them to RealEmotionModule.provideRealEmotionPreviewUpdater. That
 * method takes the module files directory from Directories for the updater's constructor.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionPreviewUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RealEmotionModule_ProvideRealEmotionPreviewUpdaterFactory implements Factory<RealEmotionPreviewUpdater> {
  private final RealEmotionModule module;

  /**
   * Gives access to the host directories; only getModuleFilesDir() is used by the module method.
   */
  private final Provider<Directories> directoriesProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RealEmotionModule_ProvideRealEmotionPreviewUpdaterFactory(RealEmotionModule module,
      Provider<Directories> directoriesProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.directoriesProvider = directoriesProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RealEmotionPreviewUpdater get() {
    // Directories is resolved before the client, and a new updater is built on every call. A null
    // result makes checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRealEmotionPreviewUpdater(directoriesProvider.get(), okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealEmotionPreviewUpdater> create(RealEmotionModule module,
      Provider<Directories> directoriesProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RealEmotionModule_ProvideRealEmotionPreviewUpdaterFactory(module, directoriesProvider, okHttpClientProvider);
  }

  /** Proxies {@link RealEmotionModule#provideRealEmotionPreviewUpdater(Directories, OkHttpClient)}. */
  public static RealEmotionPreviewUpdater proxyProvideRealEmotionPreviewUpdater(
      RealEmotionModule instance, Directories directories, OkHttpClient httpClient) {
    // Bypasses the providers and the null check, passing the caller's Directories and client
    // straight to the module.
    return instance.provideRealEmotionPreviewUpdater(directories, httpClient);
  }
}
