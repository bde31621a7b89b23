/*
 * Produces UserInfoRepository objects from a UserInfoDbAccessor, the account manager and a
 * coroutine context. The accessor may come from UserInfoDbAccessor_Factory, which needs only a
 * context. Building a repository can then look up a context, build the accessor and resolve the
 * remaining two providers, in that order.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class UserInfoRepository_Factory implements Factory<UserInfoRepository> {
  /**
   * Kept as a provider instead of an accessor, so nothing is built until get runs.
   */
  private final Provider<UserInfoDbAccessor> userInfoDbAccessorProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private UserInfoRepository_Factory(Provider<UserInfoDbAccessor> userInfoDbAccessorProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.userInfoDbAccessorProvider = userInfoDbAccessorProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UserInfoRepository get() {
    return new UserInfoRepository(userInfoDbAccessorProvider.get(), onlineStorageAccountManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static UserInfoRepository_Factory create(
      Provider<UserInfoDbAccessor> userInfoDbAccessorProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new UserInfoRepository_Factory(userInfoDbAccessorProvider, onlineStorageAccountManagerProvider, ioDispatcherProvider);
  }

  public static UserInfoRepository newInstance(UserInfoDbAccessor userInfoDbAccessor,
      OnlineStorageAccountManager onlineStorageAccountManager, CoroutineContext ioDispatcher) {
    // Builds from values the caller resolved itself, with no providers involved.
    return new UserInfoRepository(userInfoDbAccessor, onlineStorageAccountManager, ioDispatcher);
  }
}
