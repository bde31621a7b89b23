/*
 * Builds Swipe2UpsellDebugPreferences from a Context; SwipeToUpsellPreferenceProvider_Factory
 * takes a provider of these objects as one of its inputs.
 */
package com.meltarix.portal.mail.maillist.upselling;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Swipe2UpsellDebugPreferences_Factory implements Factory<Swipe2UpsellDebugPreferences> {
  private final Provider<Context> contextProvider;

  private Swipe2UpsellDebugPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Swipe2UpsellDebugPreferences get() {
    // The Context is fetched at call time rather than stored, so each new preferences object
    // receives whatever the provider returns at that point.
    return newInstance(contextProvider.get());
  }

  public static Swipe2UpsellDebugPreferences_Factory create(Provider<Context> contextProvider) {
    return new Swipe2UpsellDebugPreferences_Factory(contextProvider);
  }

  public static Swipe2UpsellDebugPreferences newInstance(Context context) {
    return new Swipe2UpsellDebugPreferences(context);
  }
}
