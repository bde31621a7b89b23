/*
 * Supplies AccountUserInfoMapSerializer objects, which need no dependencies. create() returns one
 * shared factory, while get() still builds a new serializer on every call.
 */
package com.meltarix.portal.android.mail.userinfo.data;

import dagger.internal.Factory;

public final class AccountUserInfoMapSerializer_Factory implements Factory<AccountUserInfoMapSerializer> {
  @Override
  public AccountUserInfoMapSerializer get() {
    return newInstance();
  }

  public static AccountUserInfoMapSerializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountUserInfoMapSerializer newInstance() {
    return new AccountUserInfoMapSerializer();
  }

  /**
   * The holder defers creating the shared factory until create() first touches it, relying on JVM
   * class initialisation for thread-safe publication.
   */
  public static final class InstanceHolder {
    static final AccountUserInfoMapSerializer_Factory INSTANCE = new AccountUserInfoMapSerializer_Factory();

    private InstanceHolder() {
    }
  }
}
