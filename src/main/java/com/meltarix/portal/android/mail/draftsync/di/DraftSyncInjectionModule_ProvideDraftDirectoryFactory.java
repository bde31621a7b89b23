/*
 * Turns the module's draft-directory method into a Dagger Factory: get takes a Context from its
 * provider and lets the module derive the directory from it, failing with NullPointerException if
 * the module returns null.
 */
package com.meltarix.portal.android.mail.draftsync.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

public final class DraftSyncInjectionModule_ProvideDraftDirectoryFactory implements Factory<File> {
  private final DraftSyncInjectionModule module;

  private final Provider<Context> contextProvider;

  private DraftSyncInjectionModule_ProvideDraftDirectoryFactory(DraftSyncInjectionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // Nothing is stored, so each call repeats the Context lookup and the module call and may
    // return a new File object.
    return provideDraftDirectory(module, contextProvider.get());
  }

  public static DraftSyncInjectionModule_ProvideDraftDirectoryFactory create(
      DraftSyncInjectionModule module, Provider<Context> contextProvider) {
    return new DraftSyncInjectionModule_ProvideDraftDirectoryFactory(module, contextProvider);
  }

  public static File provideDraftDirectory(DraftSyncInjectionModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDraftDirectory(context));
  }
}
