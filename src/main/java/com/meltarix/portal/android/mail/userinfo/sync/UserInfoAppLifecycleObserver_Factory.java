/*
 * Builds UserInfoAppLifecycleObserver objects that depend on a SyncUserInfosUseCase. The factory
 * takes its provider through create, and on each get it resolves the provider and passes the value
 * to newInstance.
 */
package com.meltarix.portal.android.mail.userinfo.sync;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserInfoAppLifecycleObserver_Factory implements Factory<UserInfoAppLifecycleObserver> {
  private final Provider<SyncUserInfosUseCase> syncUserInfosUseCaseProvider;

  private UserInfoAppLifecycleObserver_Factory(
      Provider<SyncUserInfosUseCase> syncUserInfosUseCaseProvider) {
    this.syncUserInfosUseCaseProvider = syncUserInfosUseCaseProvider;
  }

  @Override
  public UserInfoAppLifecycleObserver get() {
    // The provider yields the SyncUserInfosUseCase interface type, so whichever implementation is
    // bound to it is what the observer receives.
    return newInstance(syncUserInfosUseCaseProvider.get());
  }

  public static UserInfoAppLifecycleObserver_Factory create(
      Provider<SyncUserInfosUseCase> syncUserInfosUseCaseProvider) {
    return new UserInfoAppLifecycleObserver_Factory(syncUserInfosUseCaseProvider);
  }

  public static UserInfoAppLifecycleObserver newInstance(
      SyncUserInfosUseCase syncUserInfosUseCase) {
    return new UserInfoAppLifecycleObserver(syncUserInfosUseCase);
  }
}
