/*
 * Builds UserInfoCommunicator objects for dependency injection. The factory wraps a provider of
 * UserInfoNetworkCommunicatorProvider, and each get call pulls a value from it and passes it to
 * newInstance, which calls the constructor directly.
 */
package com.meltarix.portal.android.mail.userinfo.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserInfoCommunicator_Factory implements Factory<UserInfoCommunicator> {
  private final Provider<UserInfoNetworkCommunicatorProvider>
      userInfoNetworkCommunicatorProvider;

  private UserInfoCommunicator_Factory(
      Provider<UserInfoNetworkCommunicatorProvider> userInfoNetworkCommunicatorProvider) {
    this.userInfoNetworkCommunicatorProvider = userInfoNetworkCommunicatorProvider;
  }

  @Override
  public UserInfoCommunicator get() {
    // Nothing is cached here, so every call asks the provider again; whether the communicator
    // provider is shared depends only on the provider passed to create.
    return newInstance(userInfoNetworkCommunicatorProvider.get());
  }

  public static UserInfoCommunicator_Factory create(
      Provider<UserInfoNetworkCommunicatorProvider> userInfoNetworkCommunicatorProvider) {
    return new UserInfoCommunicator_Factory(userInfoNetworkCommunicatorProvider);
  }

  public static UserInfoCommunicator newInstance(
      UserInfoNetworkCommunicatorProvider userInfoNetworkCommunicatorProvider) {
    return new UserInfoCommunicator(userInfoNetworkCommunicatorProvider);
  }
}
