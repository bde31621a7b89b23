/*
 * Builds the premium look-and-feel component from an Android Context. The builder checks the
 * Context and hands it to ComponentImpl, which chains three providers: Context, then the
 * preferences DataStore, then PremiumLookAndFeelConfigDataStore. The last two are wrapped in
 * DoubleCheck, so each is created on first use and then reused for the life of that component.
 */
package com.meltarix.portal.premiumlookandfeel.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.meltarix.portal.premiumlookandfeel.config.PremiumLookAndFeelConfig;
import com.meltarix.portal.premiumlookandfeel.config.PremiumLookAndFeelConfigDataStore;
import com.meltarix.portal.premiumlookandfeel.config.PremiumLookAndFeelConfigDataStore_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPremiumLookAndFeel_Component {
  private DaggerPremiumLookAndFeel_Component() {
  }

  public static PremiumLookAndFeel.Component.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PremiumLookAndFeel.Component.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      // A null argument fails here with a NullPointerException, not later inside build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public PremiumLookAndFeel.Component build() {
      // Throws IllegalStateException if context() was never called.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new ComponentImpl(context);
    }
  }

  private static final class ComponentImpl implements PremiumLookAndFeel.Component {
    private final ComponentImpl componentImpl = this;

    Provider<Context> contextProvider;

    Provider<DataStore<Preferences>> provideDataStoreProvider;

    Provider<PremiumLookAndFeelConfigDataStore> premiumLookAndFeelConfigDataStoreProvider;

    ComponentImpl(Context contextParam) {

      initialize(contextParam);
    }

    /**
     * Order matters: each create call takes the field assigned just above it, so reordering would
     * pass a still-null provider.
     */
    private void initialize(final Context contextParam) {
      this.contextProvider = InstanceFactory.create(contextParam);
      this.provideDataStoreProvider = DoubleCheck.provider(PremiumLookAndFeel_Module_ProvideDataStoreFactory.create(contextProvider));
      this.premiumLookAndFeelConfigDataStoreProvider = DoubleCheck.provider(PremiumLookAndFeelConfigDataStore_Factory.create(provideDataStoreProvider));
    }

    @Override
    public PremiumLookAndFeelConfig premiumLookAndFeelConfig() {
      // The first call creates the DataStore and the config store; later calls return that same
      // cached object.
      return premiumLookAndFeelConfigDataStoreProvider.get();
    }
  }
}
