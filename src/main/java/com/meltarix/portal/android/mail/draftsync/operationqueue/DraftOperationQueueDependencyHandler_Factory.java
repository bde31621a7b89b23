/*
 * Creates DraftOperationQueueDependencyHandler objects, which take no constructor arguments; one
 * shared factory serves every caller, while each get() returns a new handler.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue;

import dagger.internal.Factory;

public final class DraftOperationQueueDependencyHandler_Factory implements Factory<DraftOperationQueueDependencyHandler> {
  /**
   * The holder idiom builds INSTANCE only once, on the first create() call.
   */
  public static final class InstanceHolder {
    static final DraftOperationQueueDependencyHandler_Factory INSTANCE = new DraftOperationQueueDependencyHandler_Factory();

    private InstanceHolder() {}
  }

  @Override
  public DraftOperationQueueDependencyHandler get() {
    return newInstance();
  }

  public static DraftOperationQueueDependencyHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DraftOperationQueueDependencyHandler newInstance() {
    return new DraftOperationQueueDependencyHandler();
  }
}
