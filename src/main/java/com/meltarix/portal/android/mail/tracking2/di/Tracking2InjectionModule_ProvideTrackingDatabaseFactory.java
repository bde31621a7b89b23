/*
 * Supplies the TrackingDatabase by taking an Android Context from its provider and passing it to
 * the module's provideTrackingDatabase. The factory holds only the module and the context
 * provider. Each get() resolves the Context and calls the module method again, with no caching of
 * its own.
 */
package com.meltarix.portal.android.mail.tracking2.di;

import android.content.Context;

import com.meltarix.portal.android.mail.tracking2.internal.storage.TrackingDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
public final class Tracking2InjectionModule_ProvideTrackingDatabaseFactory implements Factory<TrackingDatabase> {
  private final Tracking2InjectionModule module;

  private final Provider<Context> contextProvider;

  private Tracking2InjectionModule_ProvideTrackingDatabaseFactory(Tracking2InjectionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackingDatabase get() {
    // The Context is obtained only when get() runs, so creating the factory does not require a
    // Context yet.
    return provideTrackingDatabase(module, contextProvider.get());
  }

  public static Tracking2InjectionModule_ProvideTrackingDatabaseFactory create(
      Tracking2InjectionModule module, Provider<Context> contextProvider) {
    return new Tracking2InjectionModule_ProvideTrackingDatabaseFactory(module, contextProvider);
  }

  public static TrackingDatabase provideTrackingDatabase(Tracking2InjectionModule instance,
      Context context) {
    // Rejects a null database with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingDatabase(context));
  }
}
