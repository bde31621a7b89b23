/*
 * Supplies AccountIdProvider objects, which need no dependencies.
 */
package com.meltarix.portal.account;

import dagger.internal.Factory;

public final class AccountIdProvider_Factory implements Factory<AccountIdProvider> {
  @Override
  public AccountIdProvider get() {
    return newInstance();
  }

  public static AccountIdProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountIdProvider newInstance() {
    return new AccountIdProvider();
  }

  /**
   * The JVM initializes this holder class on first access, so INSTANCE is built lazily and only
   * once, and every create call returns that same factory while get still builds a new
   * AccountIdProvider each time.
   */
  public static final class InstanceHolder {
    static final AccountIdProvider_Factory INSTANCE = new AccountIdProvider_Factory();

    private InstanceHolder() {}
  }
}
