/*
 * Fills the two @Inject fields of a PublicDirectoryUpdater from Dagger providers. create stores
 * the providers. injectMembers takes one value from each, context first. The static injectors
 * assign the package-private fields directly, which needs this class to sit in the updater's
 * package.
 */
package com.meltarix.android.pgp.publicDirectpory;

import android.content.Context;

import com.meltarix.android.pgp.trinity.rest.PgpCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PublicDirectoryUpdater_MembersInjector implements MembersInjector<PublicDirectoryUpdater> {
  private final Provider<Context> contextProvider;

  private final Provider<PgpCommunicatorProvider> communicatorProvider;

  private PublicDirectoryUpdater_MembersInjector(Provider<Context> contextProvider,
      Provider<PgpCommunicatorProvider> communicatorProvider) {
    this.contextProvider = contextProvider;
    this.communicatorProvider = communicatorProvider;
  }

  public static MembersInjector<PublicDirectoryUpdater> create(
      Provider<Context> contextProvider, Provider<PgpCommunicatorProvider> communicatorProvider) {
    return new PublicDirectoryUpdater_MembersInjector(contextProvider, communicatorProvider);
  }

  @Override
  public void injectMembers(PublicDirectoryUpdater instance) {
    // Each call asks the providers again, so the values an updater receives depend on how each
    // provider is scoped.
    injectContext(instance, contextProvider.get());
    injectCommunicatorProvider(instance, communicatorProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.android.pgp.publicDirectpory.PublicDirectoryUpdater.context")
  public static void injectContext(PublicDirectoryUpdater instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.meltarix.android.pgp.publicDirectpory.PublicDirectoryUpdater.communicatorProvider")
  public static void injectCommunicatorProvider(PublicDirectoryUpdater instance,
      PgpCommunicatorProvider communicatorProvider) {
    instance.communicatorProvider = communicatorProvider;
  }
}
