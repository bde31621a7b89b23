/*
 * Wires five collaborators into an Authenticator after construction: an OkHttp client, an
 * authentication module adapter, an account manager, a tracker and a data store provider. One
 * Provider is held for each collaborator. injectMembers requests a value from each and passes it
 * to a public static setter that writes the matching field. The account manager, tracker and data
 * store types come from the mail packages, while the adapter comes from the authentication package
 * itself.
 */
package com.meltarix.portal.authentication.authenticator;

import com.meltarix.portal.android.mail.account.data.store.DataStoreProvider;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.authentication.AuthenticationModuleAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Authenticator_MembersInjector implements MembersInjector<Authenticator> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AuthenticationModuleAdapter> moduleAdapterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Tracker> trackerProvider;

  /**
   * This field shares its name with the injected field, but here it is a Provider that wraps a
   * DataStoreProvider.
   */
  private final Provider<DataStoreProvider> dataStoreProvider;

  public Authenticator_MembersInjector(Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Tracker> trackerProvider,
      Provider<DataStoreProvider> dataStoreProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.trackerProvider = trackerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<Authenticator> create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Tracker> trackerProvider,
      Provider<DataStoreProvider> dataStoreProvider) {
    return new Authenticator_MembersInjector(okHttpClientProvider, moduleAdapterProvider, accountManagerProvider, trackerProvider, dataStoreProvider);
  }

  /**
   * The order is fixed: client, adapter, account manager, tracker, then data store provider. An
   * exception from any provider leaves the fields after it unassigned.
   */
  @Override
  public void injectMembers(Authenticator instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectModuleAdapter(instance, moduleAdapterProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectDataStoreProvider(instance, dataStoreProvider.get());
  }

  /**
   * This is a direct field write, so okHttpClient must be accessible from this package.
   */
  public static void injectOkHttpClient(Authenticator instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectModuleAdapter(Authenticator instance,
      AuthenticationModuleAdapter moduleAdapter) {
    instance.moduleAdapter = moduleAdapter;
  }

  public static void injectAccountManager(Authenticator instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectTracker(Authenticator instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * Stores the unwrapped DataStoreProvider value, not the Provider held in this injector's own
   * field.
   */
  public static void injectDataStoreProvider(Authenticator instance,
      DataStoreProvider dataStoreProvider) {
    instance.dataStoreProvider = dataStoreProvider;
  }
}
