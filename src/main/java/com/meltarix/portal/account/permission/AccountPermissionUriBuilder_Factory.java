/*
 * Builds AccountPermissionUriBuilder objects for Dagger from a single Context, which get resolves
 * and passes to newInstance for the constructor call. A new builder is made on each get call, so
 * any sharing of one builder depends on how this factory is wrapped.
 */
package com.meltarix.portal.account.permission;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountPermissionUriBuilder_Factory implements Factory<AccountPermissionUriBuilder> {
  private final Provider<Context> contextProvider;

  private AccountPermissionUriBuilder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountPermissionUriBuilder get() {
    return newInstance(contextProvider.get());
  }

  public static AccountPermissionUriBuilder_Factory create(Provider<Context> contextProvider) {
    return new AccountPermissionUriBuilder_Factory(contextProvider);
  }

  public static AccountPermissionUriBuilder newInstance(Context context) {
    return new AccountPermissionUriBuilder(context);
  }
}
