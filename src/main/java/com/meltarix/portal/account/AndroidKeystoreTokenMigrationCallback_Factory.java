/*
 * Supplies AndroidKeystoreTokenMigrationCallback objects, which need no dependencies; create
 * always returns the one shared factory in InstanceHolder, while get returns a new callback on
 * each call.
 */
package com.meltarix.portal.account;

import dagger.internal.Factory;

public final class AndroidKeystoreTokenMigrationCallback_Factory
    implements Factory<AndroidKeystoreTokenMigrationCallback> {
  @Override
  public AndroidKeystoreTokenMigrationCallback get() {
    return newInstance();
  }

  public static AndroidKeystoreTokenMigrationCallback_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidKeystoreTokenMigrationCallback newInstance() {
    return new AndroidKeystoreTokenMigrationCallback();
  }

  public static final class InstanceHolder {
    static final AndroidKeystoreTokenMigrationCallback_Factory INSTANCE =
        new AndroidKeystoreTokenMigrationCallback_Factory();

    private InstanceHolder() {}
  }
}
