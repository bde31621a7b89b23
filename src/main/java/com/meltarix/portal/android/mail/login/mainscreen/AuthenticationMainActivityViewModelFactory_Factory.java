/*
 * Creates an AuthenticationMainActivityViewModelFactory from six dependencies: a tracker, a
 * Context, the account manager, the login module adapter, an internet connection service and a
 * coroutine context passed as the background dispatcher. Each field holds one provider. get()
 * resolves them in declaration order and passes the values to newInstance, which runs the
 * constructor, so each call yields a new view model factory. create() only records the providers,
 * so nothing is looked up until get() runs.
 */
package com.meltarix.portal.android.mail.login.mainscreen;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.login.utils.connection.InternetConnectionService;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class AuthenticationMainActivityViewModelFactory_Factory implements Factory<AuthenticationMainActivityViewModelFactory> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  /**
   * The field name differs from its type: it holds the InternetConnectionService, which the
   * constructor receives as connectivityService.
   */
  private final Provider<InternetConnectionService> connectivityServiceProvider;

  /**
   * The type is a plain CoroutineContext. The name backgroundDispatcher follows the constructor
   * parameter, and this factory does not check what kind of context arrives.
   */
  private final Provider<CoroutineContext> backgroundDispatcherProvider;

  private AuthenticationMainActivityViewModelFactory_Factory(Provider<Tracker> trackerProvider,
      Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<InternetConnectionService> connectivityServiceProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    this.trackerProvider = trackerProvider;
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public AuthenticationMainActivityViewModelFactory get() {
    // The six lookups run on every call in the order tracker, context, account manager, adapter,
    // connection service, dispatcher. That order must match the constructor. Because all six types
    // differ, a mismatch would fail to compile rather than send a value to the wrong parameter.
    return newInstance(trackerProvider.get(), contextProvider.get(), accountManagerProvider.get(), loginModuleAdapterProvider.get(), connectivityServiceProvider.get(), backgroundDispatcherProvider.get());
  }

  public static AuthenticationMainActivityViewModelFactory_Factory create(
      Provider<Tracker> trackerProvider, Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<InternetConnectionService> connectivityServiceProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    return new AuthenticationMainActivityViewModelFactory_Factory(trackerProvider, contextProvider, accountManagerProvider, loginModuleAdapterProvider, connectivityServiceProvider, backgroundDispatcherProvider);
  }

  public static AuthenticationMainActivityViewModelFactory newInstance(Tracker tracker,
      Context context, AccountManager accountManager, LoginModuleAdapter loginModuleAdapter,
      InternetConnectionService connectivityService, CoroutineContext backgroundDispatcher) {
    return new AuthenticationMainActivityViewModelFactory(tracker, context, accountManager, loginModuleAdapter, connectivityService, backgroundDispatcher);
  }
}
