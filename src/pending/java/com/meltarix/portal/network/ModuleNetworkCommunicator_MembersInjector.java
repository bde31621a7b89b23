/*
 * Dagger members injector that sets the communicatorProvider field on an already built
 * ModuleNetworkCommunicator. injectMembers fetches the value from the Provider, while the static
 * injectCommunicatorProvider writes a given value directly into the field.
 */
package com.meltarix.portal.network;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModuleNetworkCommunicator_MembersInjector implements MembersInjector<ModuleNetworkCommunicator> {
  private final Provider<MailCommunicatorProvider> communicatorProvider;

  public ModuleNetworkCommunicator_MembersInjector(
      Provider<MailCommunicatorProvider> communicatorProvider) {
    this.communicatorProvider = communicatorProvider;
  }

  public static MembersInjector<ModuleNetworkCommunicator> create(
      Provider<MailCommunicatorProvider> communicatorProvider) {
    return new ModuleNetworkCommunicator_MembersInjector(communicatorProvider);
  }

  @Override
  public void injectMembers(ModuleNetworkCommunicator instance) {
    // get() runs once per injection, so the Provider's scoping decides whether instances share one
    // communicator.
    injectCommunicatorProvider(instance, communicatorProvider.get());
  }

  public static void injectCommunicatorProvider(ModuleNetworkCommunicator instance,
      MailCommunicatorProvider communicatorProvider) {
    instance.communicatorProvider = communicatorProvider;
  }
}
