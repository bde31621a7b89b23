/*
 * Supplies ApplicationHelper instances for dagger from a factory with no dependencies. create
 * hands out one shared factory held in InstanceHolder, while get and newInstance build a new
 * helper on each call.
 */
package com.meltarix.portal.ads;

import dagger.internal.Factory;

public final class ApplicationHelper_Factory implements Factory<ApplicationHelper> {
  @Override
  public ApplicationHelper get() {
    return newInstance();
  }

  public static ApplicationHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApplicationHelper newInstance() {
    return new ApplicationHelper();
  }

  public static final class InstanceHolder {
    static final ApplicationHelper_Factory INSTANCE = new ApplicationHelper_Factory();

    private InstanceHolder() {
    }
  }
}
