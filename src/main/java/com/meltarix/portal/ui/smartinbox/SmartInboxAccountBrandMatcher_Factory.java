/*
 * Creates SmartInboxAccountBrandMatcher objects, which need no dependencies. create always returns
 * the one shared factory held in InstanceHolder, while each get still builds a new matcher.
 */
package com.meltarix.portal.ui.smartinbox;

import dagger.internal.Factory;

public final class SmartInboxAccountBrandMatcher_Factory implements Factory<SmartInboxAccountBrandMatcher> {
  @Override
  public SmartInboxAccountBrandMatcher get() {
    return newInstance();
  }

  public static SmartInboxAccountBrandMatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SmartInboxAccountBrandMatcher newInstance() {
    return new SmartInboxAccountBrandMatcher();
  }

  /**
   * INSTANCE is created on first access through the JVM's lazy, thread-safe class initialization.
   */
  public static final class InstanceHolder {
    static final SmartInboxAccountBrandMatcher_Factory INSTANCE = new SmartInboxAccountBrandMatcher_Factory();

    private InstanceHolder() {}
  }
}
