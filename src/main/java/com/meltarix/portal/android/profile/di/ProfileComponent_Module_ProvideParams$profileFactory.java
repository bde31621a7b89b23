/*
 * Supplies ProfileViewModel.Params by resolving the account UUID provider and calling the module's
 * provideParams$profile with the result. get delegates to the static provideParams$profile, which
 * callers that already hold a UUID can also use directly.
 */
package com.meltarix.portal.android.profile.di;

import com.meltarix.portal.android.profile.ui.ProfileViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileComponent_Module_ProvideParams$profileFactory implements Factory<ProfileViewModel.Params> {
  private final ProfileComponent.Module module;

  private final Provider<String> accountUuidProvider;

  private ProfileComponent_Module_ProvideParams$profileFactory(ProfileComponent.Module module, Provider<String> accountUuidProvider) {
    this.module = module;
    this.accountUuidProvider = accountUuidProvider;
  }

  @Override
  public ProfileViewModel.Params get() {
    // The UUID is read from the provider on every call, and a new Params is produced each time.
    return provideParams$profile(module, accountUuidProvider.get());
  }

  public static ProfileComponent_Module_ProvideParams$profileFactory create(ProfileComponent.Module module, Provider<String> accountUuidProvider) {
    return new ProfileComponent_Module_ProvideParams$profileFactory(module, accountUuidProvider);
  }

  public static ProfileViewModel.Params provideParams$profile(ProfileComponent.Module instance, String accountUuid) {
    // If the module returns null, this throws instead of letting null reach ProfileViewModel's
    // constructor.
    return Preconditions.checkNotNullFromProvides(instance.provideParams$profile(accountUuid));
  }
}
