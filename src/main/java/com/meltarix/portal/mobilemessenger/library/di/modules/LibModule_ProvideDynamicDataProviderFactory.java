/*
 * Builds the UserNameInteractor binding through LibModule.provideDynamicDataProvider, feeding it a
 * Context and a UserDataManager. The factory is typed by the return type UserNameInteractor, so
 * injection sites asking for UserNameInteractor receive whatever that module method returns.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideDynamicDataProviderFactory
    implements Factory<UserNameInteractor> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  public LibModule_ProvideDynamicDataProviderFactory(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<UserDataManager> userDataManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userDataManagerProvider = userDataManagerProvider;
  }

  @Override
  public UserNameInteractor get() {
    // The Context Provider is queried before the UserDataManager Provider, and both are queried
    // again on every get(). A null module result throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideDynamicDataProvider(contextProvider.get(), userDataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserNameInteractor> create(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<UserDataManager> userDataManagerProvider) {
    return new LibModule_ProvideDynamicDataProviderFactory(
        module, contextProvider, userDataManagerProvider);
  }
}
