/*
 * Fills the injected context field of FirebasePushPreferences, resolving the Context from the
 * provider given to create on each injectMembers call.
 */
package com.meltarix.portal.push;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FirebasePushPreferences_MembersInjector implements MembersInjector<FirebasePushPreferences> {
  private final Provider<Context> contextProvider;

  private FirebasePushPreferences_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(FirebasePushPreferences instance) {
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<FirebasePushPreferences> create(Provider<Context> contextProvider) {
    return new FirebasePushPreferences_MembersInjector(contextProvider);
  }

  /**
   * Assigns the package-visible field directly, which is why context in FirebasePushPreferences
   * cannot be private.
   */
  public static void injectContext(FirebasePushPreferences instance, Context context) {
    instance.context = context;
  }
}
