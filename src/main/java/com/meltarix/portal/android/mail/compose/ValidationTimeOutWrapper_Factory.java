/*
 * Supplies ValidationTimeOutWrapper objects that need no dependencies. get and newInstance each
 * build a new one per call, while create always returns the one shared factory held by
 * InstanceHolder, which is built on first use.
 */
package com.meltarix.portal.android.mail.compose;

import dagger.internal.Factory;

public final class ValidationTimeOutWrapper_Factory implements Factory<ValidationTimeOutWrapper> {
  @Override
  public ValidationTimeOutWrapper get() {
    return new ValidationTimeOutWrapper();
  }

  public static ValidationTimeOutWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidationTimeOutWrapper newInstance() {
    return new ValidationTimeOutWrapper();
  }

  public static final class InstanceHolder {
    static final ValidationTimeOutWrapper_Factory INSTANCE = new ValidationTimeOutWrapper_Factory();

    private InstanceHolder() {}
  }
}
