/*
 * Builds SyncUserInfosUseCaseImpl objects from an AccountManager and a UserInfoRepository. The
 * factory keeps a provider for each of them. On every get call it resolves the account manager
 * first, then the repository, and passes both to newInstance, which calls the constructor with
 * them in that order.
 */
package com.meltarix.portal.android.mail.userinfo.sync;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncUserInfosUseCaseImpl_Factory implements Factory<SyncUserInfosUseCaseImpl> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private SyncUserInfosUseCaseImpl_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public SyncUserInfosUseCaseImpl get() {
    // Each call yields a new use case. The dependencies inside it are new or shared depending only
    // on the providers given to create.
    return newInstance(accountManagerProvider.get(), userInfoRepositoryProvider.get());
  }

  public static SyncUserInfosUseCaseImpl_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new SyncUserInfosUseCaseImpl_Factory(accountManagerProvider, userInfoRepositoryProvider);
  }

  public static SyncUserInfosUseCaseImpl newInstance(AccountManager accountManager,
      UserInfoRepository userInfoRepository) {
    return new SyncUserInfosUseCaseImpl(accountManager, userInfoRepository);
  }
}
