/*
 * Builds UserAgentCreator objects for Dagger from a Context provider; get asks the provider for a
 * Context on every call and passes it to newInstance, which calls the constructor.
 */
package com.meltarix.portal.android.mail.login.registration;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAgentCreator_Factory implements Factory<UserAgentCreator> {
  private final Provider<Context> contextProvider;

  public UserAgentCreator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAgentCreator get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Stores the provider only; no Context is fetched until get runs.
   */
  public static UserAgentCreator_Factory create(Provider<Context> contextProvider) {
    return new UserAgentCreator_Factory(contextProvider);
  }

  public static UserAgentCreator newInstance(Context context) {
    return new UserAgentCreator(context);
  }
}
