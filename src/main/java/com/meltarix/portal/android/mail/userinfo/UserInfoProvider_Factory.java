/*
 * Produces UserInfoProvider objects whose UserInfoRepository is handed over as a dagger.Lazy
 * rather than as a resolved instance.
 */
package com.meltarix.portal.android.mail.userinfo;

import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserInfoProvider_Factory implements Factory<UserInfoProvider> {
  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private UserInfoProvider_Factory(Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  /**
   * DoubleCheck.lazy defers fetching the repository until the UserInfoProvider first asks for it,
   * then returns that same instance afterwards. Each get() makes a fresh Lazy, so separate
   * providers keep separate memos.
   */
  @Override
  public UserInfoProvider get() {
    return newInstance(DoubleCheck.lazy(userInfoRepositoryProvider));
  }

  public static UserInfoProvider_Factory create(
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new UserInfoProvider_Factory(userInfoRepositoryProvider);
  }

  public static UserInfoProvider newInstance(Lazy<UserInfoRepository> userInfoRepository) {
    return new UserInfoProvider(userInfoRepository);
  }
}
