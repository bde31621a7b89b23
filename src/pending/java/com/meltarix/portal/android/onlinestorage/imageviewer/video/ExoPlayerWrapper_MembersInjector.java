/*
 * Fills ExoPlayerWrapper's context field from a Context provider, asking the provider for a
 * Context on each injectMembers call. It assigns the package-private field directly, so making
 * that field private would break this class.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer.video;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExoPlayerWrapper_MembersInjector implements MembersInjector<ExoPlayerWrapper> {
  private final Provider<Context> contextProvider;

  public ExoPlayerWrapper_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ExoPlayerWrapper> create(Provider<Context> contextProvider) {
    return new ExoPlayerWrapper_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ExoPlayerWrapper instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(ExoPlayerWrapper instance, Context context) {
    instance.context = context;
  }
}
