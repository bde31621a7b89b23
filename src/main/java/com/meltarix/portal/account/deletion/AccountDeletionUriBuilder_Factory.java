/*
 * Creates AccountDeletionUriBuilder objects, which need no dependencies. One shared factory
 * instance serves every caller, while get() still returns a new builder on each call.
 */
package com.meltarix.portal.account.deletion;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountDeletionUriBuilder_Factory implements Factory<AccountDeletionUriBuilder> {
  @Override
  public AccountDeletionUriBuilder get() {
    return newInstance();
  }

  public static AccountDeletionUriBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountDeletionUriBuilder newInstance() {
    return new AccountDeletionUriBuilder();
  }

  // The shared factory is not created until create() first reads INSTANCE, because the JVM
  // initializes a nested class lazily.
  public static final class InstanceHolder {
    static final AccountDeletionUriBuilder_Factory INSTANCE = new AccountDeletionUriBuilder_Factory();

    private InstanceHolder() {}
  }
}
