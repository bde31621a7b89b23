/*
 * Turns a SharedPreferences provider into CardDavConfigBlock objects. Each block receives a Lazy,
 * so construction itself never touches the preferences.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A {@link Factory} for generating instances of {@link CardDavConfigBlock}
 *
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CardDavConfigBlock_Factory implements Factory<CardDavConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Private, so the only way in is create(), which fixes one provider per factory for all later
   * get() calls.
   */
  private CardDavConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CardDavConfigBlock get() {
    // A new block and a new Lazy come back on every call, so two calls give two blocks that each
    // resolve the preferences separately.
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static CardDavConfigBlock_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new CardDavConfigBlock_Factory(preferencesProvider);
  }

  public static CardDavConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new CardDavConfigBlock(preferences);
  }
}
