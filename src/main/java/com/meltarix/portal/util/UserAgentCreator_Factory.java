/*
 * Supplies UserAgentCreator objects for Dagger by asking the held Context provider for a Context
 * on each get call and passing it to the constructor.
 */
package com.meltarix.portal.util;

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
   * Only stores the provider; no Context is requested until get runs.
   */
  public static UserAgentCreator_Factory create(Provider<Context> contextProvider) {
    return new UserAgentCreator_Factory(contextProvider);
  }

  public static UserAgentCreator newInstance(Context context) {
    return new UserAgentCreator(context);
  }
}
