/*
 * Fills the fields of an already constructed RequestPCLWorker instead of calling a constructor.
 * create stores five providers. injectMembers then pulls a value from each and assigns it through
 * one static inject method per field. The worker's fields must be visible from this package,
 * because the inject methods write them directly.
 */
package com.meltarix.portal.pcl;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.network.StandardHttpClient;
import com.meltarix.portal.manager.PayMailManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class RequestPCLWorker_MembersInjector implements MembersInjector<RequestPCLWorker> {
  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PclLocalDisplayFilterManager> pclLocalDisplayFilterManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PclConfigurationProvider> pclConfigurationProvider;

  private RequestPCLWorker_MembersInjector(Provider<PayMailManager> payMailManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PclLocalDisplayFilterManager> pclLocalDisplayFilterManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PclConfigurationProvider> pclConfigurationProvider) {
    this.payMailManagerProvider = payMailManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.pclLocalDisplayFilterManagerProvider = pclLocalDisplayFilterManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.pclConfigurationProvider = pclConfigurationProvider;
  }

  @Override
  public void injectMembers(RequestPCLWorker instance) {
    // Fields are set in this fixed order. If a provider throws, the earlier fields stay set and
    // the later ones stay unset on the worker.
    injectPayMailManager(instance, payMailManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPclLocalDisplayFilterManager(instance, pclLocalDisplayFilterManagerProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectPclConfigurationProvider(instance, pclConfigurationProvider.get());
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers. Each call
   * creates a new injector around the given providers.
   */
  public static MembersInjector<RequestPCLWorker> create(
      Provider<PayMailManager> payMailManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<PclLocalDisplayFilterManager> pclLocalDisplayFilterManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PclConfigurationProvider> pclConfigurationProvider) {
    return new RequestPCLWorker_MembersInjector(payMailManagerProvider, preferencesProvider, pclLocalDisplayFilterManagerProvider, okHttpClientProvider, pclConfigurationProvider);
  }

  /**
   * Each static injector can be used on its own to set one field without touching the others.
   */
  public static void injectPayMailManager(RequestPCLWorker instance,
      PayMailManager payMailManager) {
    instance.payMailManager = payMailManager;
  }

  public static void injectPreferences(RequestPCLWorker instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPclLocalDisplayFilterManager(RequestPCLWorker instance,
      PclLocalDisplayFilterManager pclLocalDisplayFilterManager) {
    instance.pclLocalDisplayFilterManager = pclLocalDisplayFilterManager;
  }

  /**
   * The StandardHttpClient qualifier marks which qualified OkHttpClient binding this field
   * receives.
   */
  @StandardHttpClient
  public static void injectOkHttpClient(RequestPCLWorker instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  /**
   * Writes the field as given, with no check for null or for a value that is already set.
   */
  public static void injectPclConfigurationProvider(RequestPCLWorker instance,
      PclConfigurationProvider pclConfigurationProvider) {
    instance.pclConfigurationProvider = pclConfigurationProvider;
  }
}
