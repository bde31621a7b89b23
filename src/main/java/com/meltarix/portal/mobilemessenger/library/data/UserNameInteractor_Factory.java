/*
 * Dagger factory that builds a new UserNameInteractor on each get call, taking a Context and a
 * UserDataManager from its providers at that moment.
 */
package com.meltarix.portal.mobilemessenger.library.data;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserNameInteractor_Factory implements Factory<UserNameInteractor> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  public UserNameInteractor_Factory(
      Provider<Context> contextProvider, Provider<UserDataManager> userDataManagerProvider) {
    this.contextProvider = contextProvider;
    this.userDataManagerProvider = userDataManagerProvider;
  }

  @Override
  public UserNameInteractor get() {
    // The providers are resolved here, not in the constructor, so creating the factory does not
    // create the dependencies.
    return new UserNameInteractor(contextProvider.get(), userDataManagerProvider.get());
  }

  public static Factory<UserNameInteractor> create(
      Provider<Context> contextProvider, Provider<UserDataManager> userDataManagerProvider) {
    return new UserNameInteractor_Factory(contextProvider, userDataManagerProvider);
  }
}
