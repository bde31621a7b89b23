/*
 * Supplies UserInfoRepository by calling the module's provideUserInfoRepository on every get(); it
 * has no dependencies, so only the module is stored.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the user info component's repository.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserInfoDaggerModule_ProvideUserInfoRepositoryFactory implements Factory<UserInfoRepository> {
  private final UserInfoDaggerModule module;

  private UserInfoDaggerModule_ProvideUserInfoRepositoryFactory(UserInfoDaggerModule module) {
    this.module = module;
  }

  @Override
  public UserInfoRepository get() {
    // This class is unscoped and uncached, so any sharing of one repository instance is decided by
    // the module, not here.
    return provideUserInfoRepository(module);
  }

  public static UserInfoDaggerModule_ProvideUserInfoRepositoryFactory create(UserInfoDaggerModule module) {
    return new UserInfoDaggerModule_ProvideUserInfoRepositoryFactory(module);
  }

  public static UserInfoRepository provideUserInfoRepository(UserInfoDaggerModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserInfoRepository());
  }
}
