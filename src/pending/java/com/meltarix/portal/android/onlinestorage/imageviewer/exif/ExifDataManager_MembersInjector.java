/*
 * Sets ExifDataManager's package-private context field from a provider: injectMembers calls get on
 * the provider each time, and the static injectContext lets a caller set the field directly.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer.exif;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExifDataManager_MembersInjector implements MembersInjector<ExifDataManager> {
  private final Provider<Context> contextProvider;

  public ExifDataManager_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(ExifDataManager instance) {
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<ExifDataManager> create(Provider<Context> contextProvider) {
    return new ExifDataManager_MembersInjector(contextProvider);
  }

  public static void injectContext(ExifDataManager instance, Context context) {
    instance.context = context;
  }
}
