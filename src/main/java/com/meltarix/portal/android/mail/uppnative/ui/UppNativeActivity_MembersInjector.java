/*
 * Fills the two injectable fields of an UppNativeActivity from Dagger providers. injectMembers
 * pulls one value from each provider and hands it to a static setter that writes the field
 * directly. The static setters can also be called on their own with ready-made values, bypassing
 * the providers.
 */
package com.meltarix.portal.android.mail.uppnative.ui;

import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UppNativeActivity_MembersInjector implements MembersInjector<UppNativeActivity> {
  private final Provider<UppNativeViewModelFactory> viewModelFactoryProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  private UppNativeActivity_MembersInjector(
      Provider<UppNativeViewModelFactory> viewModelFactoryProvider,
      Provider<AnaDispatcher> anaDispatcherProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
  }

  public static MembersInjector<UppNativeActivity> create(
      Provider<UppNativeViewModelFactory> viewModelFactoryProvider,
      Provider<AnaDispatcher> anaDispatcherProvider) {
    return new UppNativeActivity_MembersInjector(viewModelFactoryProvider, anaDispatcherProvider);
  }

  /**
   * Calls get() on each provider every time an activity is injected, so whether activities share
   * one view-model factory and dispatcher depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(UppNativeActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnaDispatcher(instance, anaDispatcherProvider.get());
  }

  public static void injectViewModelFactory(
      UppNativeActivity instance, UppNativeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnaDispatcher(UppNativeActivity instance, AnaDispatcher anaDispatcher) {
    instance.anaDispatcher = anaDispatcher;
  }
}
