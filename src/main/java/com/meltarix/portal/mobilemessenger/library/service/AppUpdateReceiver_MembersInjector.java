/*
 * Dagger members injector that fills the receiver's manager field from a provider. injectMembers
 * asks the provider for a value on every call and passes it to the static setter. That setter
 * writes the package-visible field directly, so it can also be called on its own with a ready
 * instance.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.meltarix.portal.mobilemessenger.library.cleanup.AppUpdateReceiverManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpdateReceiver_MembersInjector implements MembersInjector<AppUpdateReceiver> {
  private final Provider<AppUpdateReceiverManager> appUpdateReceiverManagerProvider;

  public AppUpdateReceiver_MembersInjector(
      Provider<AppUpdateReceiverManager> appUpdateReceiverManagerProvider) {
    this.appUpdateReceiverManagerProvider = appUpdateReceiverManagerProvider;
  }

  /**
   * Builds a new injector around the given provider on each call.
   */
  public static MembersInjector<AppUpdateReceiver> create(
      Provider<AppUpdateReceiverManager> appUpdateReceiverManagerProvider) {
    return new AppUpdateReceiver_MembersInjector(appUpdateReceiverManagerProvider);
  }

  @Override
  public void injectMembers(AppUpdateReceiver instance) {
    injectAppUpdateReceiverManager(instance, appUpdateReceiverManagerProvider.get());
  }

  public static void injectAppUpdateReceiverManager(
      AppUpdateReceiver instance, AppUpdateReceiverManager appUpdateReceiverManager) {
    instance.appUpdateReceiverManager = appUpdateReceiverManager;
  }
}
