/*
 * Supplies the AttachmentProviderClient binding: get() fetches a Context from its provider and
 * lets ApplicationModule create the client.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.database.providers.clients.AttachmentProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAttachmentProviderClientFactory implements Factory<AttachmentProviderClient> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAttachmentProviderClientFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AttachmentProviderClient get() {
    // Nothing is cached here, so each call asks the module again with a freshly provided Context.
    return provideAttachmentProviderClient(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAttachmentProviderClientFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAttachmentProviderClientFactory(module, contextProvider);
  }

  public static AttachmentProviderClient provideAttachmentProviderClient(ApplicationModule instance,
      Context context) {
    // Because the binding is not marked nullable, a null from the module makes checkNotNull throw
    // a NullPointerException with this message instead of passing null on.
    return Preconditions.checkNotNull(
        instance.provideAttachmentProviderClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
