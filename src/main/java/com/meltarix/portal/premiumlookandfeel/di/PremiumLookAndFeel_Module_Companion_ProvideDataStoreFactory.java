/*
 * Supplies the qualified preferences DataStore by calling provideDataStore on the module's
 * Companion, with a Context read from a provider at each get(). Nothing is cached here, so getting
 * one shared DataStore needs a caching wrapper such as DoubleCheck around this factory.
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
public final class PremiumLookAndFeel_Module_Companion_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  // Read on every get(), so each call runs the companion method again with the current Context.
  private final Provider<Context> contextProvider;

  private PremiumLookAndFeel_Module_Companion_ProvideDataStoreFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideDataStore(contextProvider.get());
  }

  public static PremiumLookAndFeel_Module_Companion_ProvideDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new PremiumLookAndFeel_Module_Companion_ProvideDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> provideDataStore(Context context) {
    // If the companion method returns null, this throws a NullPointerException instead of passing
    // null into the object graph.
    return Preconditions.checkNotNullFromProvides(PremiumLookAndFeel.Module.Companion.provideDataStore(context));
  }
}
