/*
 * Creates Swipe2UpsellModule instances for Dagger from a Swipe2UpsellDebugPreferences provider.
 * The create method wraps the provider once. Every get resolves it again and passes the result to
 * newInstance, so each call builds a new module around whatever instance the provider returns.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences;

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
public final class Swipe2UpsellModule_Factory implements Factory<Swipe2UpsellModule> {
  // The module's only dependency. The graph's binding for this type decides whether the instance
  // is shared.
  private final Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider;

  private Swipe2UpsellModule_Factory(
      Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider) {
    this.swipe2UpsellDebugPreferencesProvider = swipe2UpsellDebugPreferencesProvider;
  }

  @Override
  public Swipe2UpsellModule get() {
    // The provider is queried on each call rather than once at creation, so a scoped binding
    // yields the same preferences while an unscoped one yields a new one.
    return newInstance(swipe2UpsellDebugPreferencesProvider.get());
  }

  public static Swipe2UpsellModule_Factory create(
      Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider) {
    return new Swipe2UpsellModule_Factory(swipe2UpsellDebugPreferencesProvider);
  }

  public static Swipe2UpsellModule newInstance(Swipe2UpsellDebugPreferences swipe2UpsellDebugPreferences) {
    return new Swipe2UpsellModule(swipe2UpsellDebugPreferences);
  }
}
