/*
 * Produces UserInfoAccountCleaner objects for Dagger from a single UserInfoRepository provider.
 * get() resolves the repository and newInstance passes it to the constructor.
 */
package com.meltarix.portal.android.mail.userinfo;

import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserInfoAccountCleaner_Factory
    implements Factory<UserInfoAccountCleaner> {
  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private UserInfoAccountCleaner_Factory(
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  /**
   * Resolves the repository on each call. DaggerUserInfoInjectionComponent wraps this factory in
   * DoubleCheck, so there the cleaner is built only once.
   */
  @Override
  public UserInfoAccountCleaner get() {
    return newInstance(userInfoRepositoryProvider.get());
  }

  public static UserInfoAccountCleaner_Factory create(
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new UserInfoAccountCleaner_Factory(userInfoRepositoryProvider);
  }

  public static UserInfoAccountCleaner newInstance(UserInfoRepository userInfoRepository) {
    return new UserInfoAccountCleaner(userInfoRepository);
  }
}
