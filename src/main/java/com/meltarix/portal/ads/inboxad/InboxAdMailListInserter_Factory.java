package com.meltarix.portal.ads.inboxad;

import dagger.internal.Factory;

/**
 * Builds an InboxAdMailListInserter, which needs no dependencies.
 */
public final class InboxAdMailListInserter_Factory implements
    Factory<InboxAdMailListInserter> {
  @Override
  public InboxAdMailListInserter get() {
    return newInstance();
  }

  public static InboxAdMailListInserter_Factory create() {
    // Returns one shared factory instance, since it holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static InboxAdMailListInserter newInstance() {
    return new InboxAdMailListInserter();
  }

  public static final class InstanceHolder {
    static final InboxAdMailListInserter_Factory INSTANCE = new InboxAdMailListInserter_Factory();

    private InstanceHolder() {
    }
  }
}
