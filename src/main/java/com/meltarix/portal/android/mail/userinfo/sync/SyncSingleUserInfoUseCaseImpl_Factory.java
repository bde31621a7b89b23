/*
 * Builds SyncSingleUserInfoUseCaseImpl objects, each from a UserInfoRepository taken from the
 * stored provider. create makes the factory, and get delegates to newInstance so both routes use
 * one constructor call.
 */
package com.meltarix.portal.android.mail.userinfo.sync;

import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncSingleUserInfoUseCaseImpl_Factory implements Factory<SyncSingleUserInfoUseCaseImpl> {
  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private SyncSingleUserInfoUseCaseImpl_Factory(
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public SyncSingleUserInfoUseCaseImpl get() {
    // The repository is fetched again on every get, so two use cases share a repository only if
    // the provider returns the same one.
    return newInstance(userInfoRepositoryProvider.get());
  }

  public static SyncSingleUserInfoUseCaseImpl_Factory create(
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new SyncSingleUserInfoUseCaseImpl_Factory(userInfoRepositoryProvider);
  }

  public static SyncSingleUserInfoUseCaseImpl newInstance(
      UserInfoRepository userInfoRepository) {
    return new SyncSingleUserInfoUseCaseImpl(userInfoRepository);
  }
}
