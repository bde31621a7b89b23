/*
 * Supplies the draft-sync SharedPreferences by resolving a Context from its provider and passing
 * it to the module's provideDraftSyncPreferences method.
 */
package com.meltarix.portal.android.mail.draftsync.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty ScopeMetadata marks this binding as unscoped, so nothing in this class ties the
 * returned preferences object to a single instance.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DraftSyncInjectionModule_ProvideDraftSyncPreferencesFactory implements Factory<SharedPreferences> {
  private final DraftSyncInjectionModule module;

  private final Provider<Context> contextProvider;

  private DraftSyncInjectionModule_ProvideDraftSyncPreferencesFactory(
      DraftSyncInjectionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The context is fetched again on every call, before the module is invoked.
    return provideDraftSyncPreferences(module, contextProvider.get());
  }

  public static DraftSyncInjectionModule_ProvideDraftSyncPreferencesFactory create(
      DraftSyncInjectionModule module, Provider<Context> contextProvider) {
    return new DraftSyncInjectionModule_ProvideDraftSyncPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideDraftSyncPreferences(
      DraftSyncInjectionModule instance, Context context) {
    // A null preferences object from the module ends in an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftSyncPreferences(context));
  }
}
