/*
 * Supplies LoginModulePreferences objects to Dagger. Each get() pulls a Context from the stored
 * provider and passes it to newInstance, so every call builds a new instance. The static create
 * and newInstance serve as the wiring entry point and the direct constructor.
 */
package com.meltarix.portal.android.mail.login;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModulePreferences_Factory implements Factory<LoginModulePreferences> {
  private final Provider<Context> contextProvider;

  public LoginModulePreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginModulePreferences get() {
    return newInstance(contextProvider.get());
  }

  public static LoginModulePreferences_Factory create(Provider<Context> contextProvider) {
    return new LoginModulePreferences_Factory(contextProvider);
  }

  public static LoginModulePreferences newInstance(Context context) {
    return new LoginModulePreferences(context);
  }
}
