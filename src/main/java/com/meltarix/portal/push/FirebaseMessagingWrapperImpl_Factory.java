/*
 * Produces FirebaseMessagingWrapperImpl, which takes no dependencies; create returns a shared
 * factory and each get builds a new wrapper.
 */
package com.meltarix.portal.push;

import dagger.internal.Factory;

public final class FirebaseMessagingWrapperImpl_Factory implements Factory<FirebaseMessagingWrapperImpl> {
  @Override
  public FirebaseMessagingWrapperImpl get() {
    return newInstance();
  }

  public static FirebaseMessagingWrapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseMessagingWrapperImpl newInstance() {
    return new FirebaseMessagingWrapperImpl();
  }

  /**
   * The JVM initializes INSTANCE on first access to this holder, so the shared factory is created
   * once, when create first runs.
   */
  public static final class InstanceHolder {
    static final FirebaseMessagingWrapperImpl_Factory INSTANCE = new FirebaseMessagingWrapperImpl_Factory();

    private InstanceHolder() {
    }
  }
}
