/*
 * Produces UserInfoRepositoryImpl objects, which combine a UserInfoCommunicator and a
 * UserInfoDataSource. create stores providers for both, and each get call resolves the
 * communicator first and then the data source before passing them to newInstance.
 */
package com.meltarix.portal.android.mail.userinfo.repository;

import com.meltarix.portal.android.mail.userinfo.data.UserInfoDataSource;
import com.meltarix.portal.android.mail.userinfo.network.UserInfoCommunicator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserInfoRepositoryImpl_Factory implements Factory<UserInfoRepositoryImpl> {
  private final Provider<UserInfoCommunicator> userInfoCommunicatorProvider;

  private final Provider<UserInfoDataSource> dataSourceProvider;

  private UserInfoRepositoryImpl_Factory(
      Provider<UserInfoCommunicator> userInfoCommunicatorProvider,
      Provider<UserInfoDataSource> dataSourceProvider) {
    this.userInfoCommunicatorProvider = userInfoCommunicatorProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public UserInfoRepositoryImpl get() {
    // If the communicator provider throws, the data source provider is never called, because Java
    // evaluates the arguments left to right.
    return newInstance(userInfoCommunicatorProvider.get(), dataSourceProvider.get());
  }

  public static UserInfoRepositoryImpl_Factory create(
      Provider<UserInfoCommunicator> userInfoCommunicatorProvider,
      Provider<UserInfoDataSource> dataSourceProvider) {
    return new UserInfoRepositoryImpl_Factory(userInfoCommunicatorProvider, dataSourceProvider);
  }

  public static UserInfoRepositoryImpl newInstance(
      UserInfoCommunicator userInfoCommunicator, UserInfoDataSource dataSource) {
    // The argument order here must match the repository constructor: the communicator first, then
    // the data source.
    return new UserInfoRepositoryImpl(userInfoCommunicator, dataSource);
  }
}
