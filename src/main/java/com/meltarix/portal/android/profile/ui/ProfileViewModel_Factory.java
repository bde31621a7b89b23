/*
 * Creates ProfileViewModel from a Params provider. DaggerProfileComponent chains it so that each
 * get builds a view model from freshly resolved Params.
 */
package com.meltarix.portal.android.profile.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ProfileViewModel.Params> paramsProvider;

  private ProfileViewModel_Factory(Provider<ProfileViewModel.Params> paramsProvider) {
    this.paramsProvider = paramsProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Nothing is cached, so every call returns a distinct ProfileViewModel.
    return newInstance(paramsProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<ProfileViewModel.Params> paramsProvider) {
    return new ProfileViewModel_Factory(paramsProvider);
  }

  public static ProfileViewModel newInstance(ProfileViewModel.Params params) {
    return new ProfileViewModel(params);
  }
}
