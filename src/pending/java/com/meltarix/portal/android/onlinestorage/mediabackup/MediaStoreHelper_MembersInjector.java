/*
 * Sets the context field of a MediaStoreHelper from a Dagger provider. injectMembers pulls one
 * Context from the provider and passes it to the static injectContext. injectContext can also be
 * called directly to assign a Context without a provider.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaStoreHelper_MembersInjector implements MembersInjector<MediaStoreHelper> {
  private final Provider<Context> contextProvider;

  public MediaStoreHelper_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MediaStoreHelper> create(Provider<Context> contextProvider) {
    return new MediaStoreHelper_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(MediaStoreHelper instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(
      MediaStoreHelper instance, Context context) {
    instance.context = context;
  }
}
