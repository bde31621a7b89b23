/*
 * Builds PermissionPlayOutConfigBlock objects from two providers: SharedPreferences, handed over
 * as a Lazy, and a Context, resolved at once. create() stores both, and get() passes them to the
 * constructor in that order.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A {@link Factory} for generating instances of {@link PermissionPlayOutConfigBlock}
 *
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PermissionPlayOutConfigBlock_Factory implements Factory<PermissionPlayOutConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Unlike the preferences provider, this one is called each time get() runs.
   */
  private final Provider<Context> contextProvider;

  private PermissionPlayOutConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionPlayOutConfigBlock get() {
    // The preferences lookup waits until the block reads its Lazy, but the Context is fetched
    // here, before the block exists. A failing Context provider therefore stops construction.
    return newInstance(DoubleCheck.lazy(preferencesProvider), contextProvider.get());
  }

  public static PermissionPlayOutConfigBlock_Factory create(
      Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider) {
    return new PermissionPlayOutConfigBlock_Factory(preferencesProvider, contextProvider);
  }

  public static PermissionPlayOutConfigBlock newInstance(Lazy<SharedPreferences> preferences,
      Context context) {
    return new PermissionPlayOutConfigBlock(preferences, context);
  }
}
