/*
 * Assigns the context field of an ExifDataManager, which its content resolver queries use, from a
 * provider.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.exif;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExifDataManager_MembersInjector implements MembersInjector<ExifDataManager> {
  private final Provider<Context> contextProvider;

  public ExifDataManager_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ExifDataManager> create(Provider<Context> contextProvider) {
    return new ExifDataManager_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ExifDataManager instance) {
    // Asks the provider for a context on every call and writes it straight into the
    // package-visible field.
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(ExifDataManager instance, Context context) {
    instance.context = context;
  }
}
