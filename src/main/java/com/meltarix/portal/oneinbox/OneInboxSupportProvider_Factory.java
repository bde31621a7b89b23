/*
 * Supplies OneInboxSupportProvider instances, which need no dependencies. create returns the
 * single shared factory in InstanceHolder, while each get builds a new provider.
 */
package com.meltarix.portal.oneinbox;

import dagger.internal.Factory;

public final class OneInboxSupportProvider_Factory implements Factory<OneInboxSupportProvider> {
  @Override
  public OneInboxSupportProvider get() {
    return newInstance();
  }

  public static OneInboxSupportProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OneInboxSupportProvider newInstance() {
    return new OneInboxSupportProvider();
  }

  /**
   * The holder's field is set up when the class is first used, so the shared factory is created
   * once and lazily.
   */
  public static final class InstanceHolder {
    static final OneInboxSupportProvider_Factory INSTANCE = new OneInboxSupportProvider_Factory();

    private InstanceHolder() {
    }
  }
}
