/*
 * Supplies an AdbDebugBroadcastReceiver with its DeveloperActions after the receiver already
 * exists. create wraps a provider, and injectMembers fetches one value from it and hands that
 * value to injectDeveloperActions, which writes it into the receiver's field.
 */
package com.meltarix.portal.android.onlinestorage.developer;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdbDebugBroadcastReceiver_MembersInjector implements MembersInjector<AdbDebugBroadcastReceiver> {
  private final Provider<DeveloperActions> developerActionsProvider;

  private AdbDebugBroadcastReceiver_MembersInjector(
      Provider<DeveloperActions> developerActionsProvider) {
    this.developerActionsProvider = developerActionsProvider;
  }

  public static MembersInjector<AdbDebugBroadcastReceiver> create(
      Provider<DeveloperActions> developerActionsProvider) {
    return new AdbDebugBroadcastReceiver_MembersInjector(developerActionsProvider);
  }

  @Override
  public void injectMembers(AdbDebugBroadcastReceiver instance) {
    // Each injection makes a new get call, so each receiver gets whatever the provider returns at
    // that moment.
    injectDeveloperActions(instance, developerActionsProvider.get());
  }

  public static void injectDeveloperActions(AdbDebugBroadcastReceiver instance,
      DeveloperActions developerActions) {
    instance.developerActions = developerActions;
  }
}
