package com.meltarix.portal.android.onlinestorage.fragment;

import dagger.internal.Factory;

/**
 * Stateless factory, so a single shared factory instance is used. Each get still builds a new
 * event bus.
 */
public final class ConfirmationDialogEventBus_Factory implements Factory<ConfirmationDialogEventBus> {
  @Override
  public ConfirmationDialogEventBus get() {
    return newInstance();
  }

  public static ConfirmationDialogEventBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConfirmationDialogEventBus newInstance() {
    return new ConfirmationDialogEventBus();
  }

  /**
   * Lazy holder: INSTANCE is created on first use of create, and class loading makes that creation
   * thread-safe.
   */
  public static final class InstanceHolder {
    static final ConfirmationDialogEventBus_Factory INSTANCE = new ConfirmationDialogEventBus_Factory();

    private InstanceHolder() {}
  }
}
