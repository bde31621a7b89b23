/*
 * Dagger factory for AccountTypeDetector. create() returns one shared stateless factory, while
 * get() and newInstance() build a new detector on every call.
 */
package com.meltarix.portal.commands.login;

import dagger.internal.Factory;

public final class AccountTypeDetector_Factory implements Factory<AccountTypeDetector> {
  private static final AccountTypeDetector_Factory INSTANCE = new AccountTypeDetector_Factory();

  @Override
  public AccountTypeDetector get() {
    return newInstance();
  }

  public static AccountTypeDetector_Factory create() {
    return INSTANCE;
  }

  public static AccountTypeDetector newInstance() {
    return new AccountTypeDetector();
  }
}
