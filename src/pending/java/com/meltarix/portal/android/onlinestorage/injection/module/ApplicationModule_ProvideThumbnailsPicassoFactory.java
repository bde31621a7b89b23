/*
 * Supplies the thumbnail Picasso instance from ApplicationModule.provideThumbnailsPicasso, which
 * needs a Context, the host Directories and an OkHttpClient, each drawn from its own provider. The
 * factory stores only the module and the three providers. It asks the module for a new result on
 * every get call rather than caching one.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideThumbnailsPicassoFactory implements Factory<Picasso> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Directories> directoriesProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ApplicationModule_ProvideThumbnailsPicassoFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Directories> directoriesProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.directoriesProvider = directoriesProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {
    // The three providers are queried left to right, Context, then Directories, then OkHttpClient,
    // each once per call, before the module builds the instance.
    return proxyProvideThumbnailsPicasso(module, contextProvider.get(), directoriesProvider.get(), clientProvider.get());
  }

  public static ApplicationModule_ProvideThumbnailsPicassoFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Directories> directoriesProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ApplicationModule_ProvideThumbnailsPicassoFactory(module, contextProvider, directoriesProvider, clientProvider);
  }

  public static Picasso proxyProvideThumbnailsPicasso(ApplicationModule instance, Context context,
      Directories directories, OkHttpClient client) {
    // A null Picasso from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideThumbnailsPicasso(context, directories, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
