/*
 * Builds CrashTrackingOptOutPreferences objects for Dagger: create wraps a Context provider, and
 * each get call takes a Context from it and passes it to newInstance. Every call makes a new
 * object, and the factory keeps none of them.
 */
package com.meltarix.portal.trackingcrashes.optout;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrashTrackingOptOutPreferences_Factory implements Factory<CrashTrackingOptOutPreferences> {
  private final Provider<Context> contextProvider;

  private CrashTrackingOptOutPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CrashTrackingOptOutPreferences get() {
    return newInstance(contextProvider.get());
  }

  // The constructor is private, so this is the only way to get a factory.
  public static CrashTrackingOptOutPreferences_Factory create(
      Provider<Context> contextProvider) {
    return new CrashTrackingOptOutPreferences_Factory(contextProvider);
  }

  // Lets callers that already hold a Context build the object without a provider.
  public static CrashTrackingOptOutPreferences newInstance(Context context) {
    return new CrashTrackingOptOutPreferences(context);
  }
}
