/*
 * Supplies LoginFragmentViewModelFactory instances by gathering five dependencies from providers:
 * a tracker, the login module adapter, two login use cases (plain and code-grant) and a Context.
 * create stores the providers, and get() resolves all five in constructor order and forwards them
 * to newInstance, the only place in this class that calls the constructor.
 */
package com.meltarix.portal.android.mail.login.view;

import android.content.Context;

import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.authentication.login.LoginUseCase;
import com.meltarix.portal.authentication.login.LoginWithCodeGrantUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginFragmentViewModelFactory_Factory implements Factory<LoginFragmentViewModelFactory> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<LoginWithCodeGrantUseCase> loginWithCodeGrantUseCaseProvider;

  /**
   * The Context is passed through unchanged; nothing here narrows it to an application context, so
   * the binding decides which Context arrives.
   */
  private final Provider<Context> appContextProvider;

  public LoginFragmentViewModelFactory_Factory(Provider<Tracker> trackerProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LoginWithCodeGrantUseCase> loginWithCodeGrantUseCaseProvider,
      Provider<Context> appContextProvider) {
    this.trackerProvider = trackerProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.loginWithCodeGrantUseCaseProvider = loginWithCodeGrantUseCaseProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LoginFragmentViewModelFactory get() {
    // Every call resolves anew and builds a new object, so two get() calls give two factories,
    // though their dependencies may be identical if the providers are scoped.
    return newInstance(trackerProvider.get(), loginModuleAdapterProvider.get(), loginUseCaseProvider.get(), loginWithCodeGrantUseCaseProvider.get(), appContextProvider.get());
  }

  public static LoginFragmentViewModelFactory_Factory create(Provider<Tracker> trackerProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LoginWithCodeGrantUseCase> loginWithCodeGrantUseCaseProvider,
      Provider<Context> appContextProvider) {
    return new LoginFragmentViewModelFactory_Factory(trackerProvider, loginModuleAdapterProvider, loginUseCaseProvider, loginWithCodeGrantUseCaseProvider, appContextProvider);
  }

  /**
   * Usable without providers, for example where the five dependencies are already at hand and are
   * passed in directly.
   */
  public static LoginFragmentViewModelFactory newInstance(Tracker tracker,
      LoginModuleAdapter loginModuleAdapter, LoginUseCase loginUseCase,
      LoginWithCodeGrantUseCase loginWithCodeGrantUseCase, Context appContext) {
    return new LoginFragmentViewModelFactory(tracker, loginModuleAdapter, loginUseCase, loginWithCodeGrantUseCase, appContext);
  }
}
