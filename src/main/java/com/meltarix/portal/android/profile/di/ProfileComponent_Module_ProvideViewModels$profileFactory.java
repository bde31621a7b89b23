/*
 * Supplies the profile screen's ViewModelProvider.Factory by passing the module a Provider of
 * ProfileViewModel rather than a built view model. DaggerProfileComponent calls the static
 * provideViewModels$profile directly, and get does the same with the stored provider.
 */
package com.meltarix.portal.android.profile.di;

import androidx.lifecycle.ViewModelProvider;

import com.meltarix.portal.android.profile.ui.ProfileViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileComponent_Module_ProvideViewModels$profileFactory implements Factory<ViewModelProvider.Factory> {
  private final ProfileComponent.Module module;

  private final Provider<ProfileViewModel> viewModelProvider;

  private ProfileComponent_Module_ProvideViewModels$profileFactory(ProfileComponent.Module module,
      Provider<ProfileViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The provider is forwarded without get being called on it, so no ProfileViewModel is built in
    // this method.
    return provideViewModels$profile(module, viewModelProvider);
  }

  public static ProfileComponent_Module_ProvideViewModels$profileFactory create(ProfileComponent.Module module,
      Provider<ProfileViewModel> viewModelProvider) {
    return new ProfileComponent_Module_ProvideViewModels$profileFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideViewModels$profile(ProfileComponent.Module instance,
      javax.inject.Provider<ProfileViewModel> viewModelProvider) {
    // Throws if the module returns null, so callers receive a non-null factory.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModels$profile(viewModelProvider));
  }
}
