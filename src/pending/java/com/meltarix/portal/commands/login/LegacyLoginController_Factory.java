/*
 * Dagger factory that builds a new LegacyLoginController from the provided context on every get
 * call. newInstance does the same with a context supplied directly.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyLoginController_Factory implements Factory<LegacyLoginController> {
  private final Provider<Context> contextProvider;

  public LegacyLoginController_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * No caching happens here; any reuse of the instance is up to the component that holds this
   * factory.
   */
  @Override
  public LegacyLoginController get() {
    return new LegacyLoginController(contextProvider.get());
  }

  public static LegacyLoginController_Factory create(Provider<Context> contextProvider) {
    return new LegacyLoginController_Factory(contextProvider);
  }

  public static LegacyLoginController newInstance(Context context) {
    return new LegacyLoginController(context);
  }
}
