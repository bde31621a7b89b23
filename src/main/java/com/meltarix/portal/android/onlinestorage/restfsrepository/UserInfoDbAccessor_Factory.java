/*
 * Creates UserInfoDbAccessor objects from a context alone and resolves the context provider on
 * each get call; UserInfoRepository_Factory takes a provider of this accessor type.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserInfoDbAccessor_Factory implements Factory<UserInfoDbAccessor> {
  private final Provider<Context> contextProvider;

  private UserInfoDbAccessor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserInfoDbAccessor get() {
    // Every call yields a separate accessor object around the supplied context.
    return new UserInfoDbAccessor(contextProvider.get());
  }

  public static UserInfoDbAccessor_Factory create(Provider<Context> contextProvider) {
    return new UserInfoDbAccessor_Factory(contextProvider);
  }

  public static UserInfoDbAccessor newInstance(Context context) {
    return new UserInfoDbAccessor(context);
  }
}
