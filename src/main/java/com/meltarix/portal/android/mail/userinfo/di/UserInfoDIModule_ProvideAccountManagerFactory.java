/*
 * Adapts UserInfoDIModule.provideAccountManager to Dagger's Factory interface. get() delegates to
 * the static provideAccountManager, which calls the module and rejects a null result.
 */
package com.meltarix.portal.android.mail.userinfo.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoDIModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final UserInfoDIModule module;

  private UserInfoDIModule_ProvideAccountManagerFactory(UserInfoDIModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module);
  }

  public static UserInfoDIModule_ProvideAccountManagerFactory create(UserInfoDIModule module) {
    return new UserInfoDIModule_ProvideAccountManagerFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so consumers never receive a null
   * AccountManager.
   */
  public static AccountManager provideAccountManager(UserInfoDIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager());
  }
}
