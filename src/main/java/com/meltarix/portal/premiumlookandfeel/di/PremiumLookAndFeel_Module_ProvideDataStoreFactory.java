/*
 * Supplies the qualified preferences DataStore by calling the static
 * PremiumLookAndFeel.Module.provideDataStore, with a Context taken from a provider at each get().
 * DaggerPremiumLookAndFeel_Component wraps this factory in DoubleCheck, which turns these repeated
 * calls into a single DataStore per component.
 */
package com.meltarix.portal.premiumlookandfeel.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.meltarix.portal.premiumlookandfeel.di.PremiumLookAndFeelDataStore")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumLookAndFeel_Module_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  private PremiumLookAndFeel_Module_ProvideDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Without a caching wrapper, every call here runs the module method again.
    return provideDataStore(contextProvider.get());
  }

  public static PremiumLookAndFeel_Module_ProvideDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new PremiumLookAndFeel_Module_ProvideDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> provideDataStore(Context context) {
    // A null result from the module method becomes a NullPointerException here, so get() never
    // returns null.
    return Preconditions.checkNotNullFromProvides(PremiumLookAndFeel.Module.provideDataStore(context));
  }
}
