/*
 * Sets the ViewModelProvider.Factory field of ProfileActivity. injectMembers does this with a
 * stored provider, and DaggerProfileComponent calls the static injectFactory with a ready factory.
 */
package com.meltarix.portal.android.profile.ui;

import androidx.lifecycle.ViewModelProvider;

import com.meltarix.portal.android.profile.di.ViewModels;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private ProfileActivity_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ProfileActivity_MembersInjector(factoryProvider);
  }

  @ViewModels
  public static void injectFactory(ProfileActivity instance, ViewModelProvider.Factory factory) {
    // The field is assigned directly, so it must stay non-private and visible in this package. It
    // also has to be set before the activity reads it.
    instance.factory = factory;
  }
}
