/*
 * Builds SmartInboxConfigBlock objects for Dagger; create() keeps a SharedPreferences provider,
 * and each get() passes the block a Lazy over it so the preferences are resolved on first use
 * rather than at injection time.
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

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartInboxConfigBlock_Factory implements Factory<SmartInboxConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  private SmartInboxConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SmartInboxConfigBlock get() {
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static SmartInboxConfigBlock_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SmartInboxConfigBlock_Factory(preferencesProvider);
  }

  // Static path for callers that already hold a Lazy; get() also goes through here, so the
  // constructor call is written in one place.
  public static SmartInboxConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new SmartInboxConfigBlock(preferences);
  }
}
