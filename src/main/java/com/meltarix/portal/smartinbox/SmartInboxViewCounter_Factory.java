/*
 * Supplies a new SmartInboxViewCounter on each get by resolving the stored Context provider and
 * passing the Context to newInstance. create is the only public way to build the factory.
 */
package com.meltarix.portal.smartinbox;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartInboxViewCounter_Factory implements Factory<SmartInboxViewCounter> {
  private final Provider<Context> contextProvider;

  private SmartInboxViewCounter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SmartInboxViewCounter get() {
    return newInstance(contextProvider.get());
  }

  public static SmartInboxViewCounter_Factory create(Provider<Context> contextProvider) {
    return new SmartInboxViewCounter_Factory(contextProvider);
  }

  public static SmartInboxViewCounter newInstance(Context context) {
    return new SmartInboxViewCounter(context);
  }
}
