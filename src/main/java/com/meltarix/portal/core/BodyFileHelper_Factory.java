/*
 * Supplies BodyFileHelper objects through Dagger's Factory interface. get() builds a new helper on
 * every call, and create() always hands back the same single stateless factory.
 */
package com.meltarix.portal.core;

import dagger.internal.Factory;

public final class BodyFileHelper_Factory implements Factory<BodyFileHelper> {
  @Override
  public BodyFileHelper get() {
    return newInstance();
  }

  public static BodyFileHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BodyFileHelper newInstance() {
    return new BodyFileHelper();
  }

  /**
   * Holds the shared factory, which is built the first time this class is touched, normally by the
   * first create() call.
   */
  public static final class InstanceHolder {
    static final BodyFileHelper_Factory INSTANCE = new BodyFileHelper_Factory();

    private InstanceHolder() {
    }
  }
}
