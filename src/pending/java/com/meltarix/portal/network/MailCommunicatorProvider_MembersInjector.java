/*
 * Fills the preferences, context and okHttpClient fields of a MailCommunicatorProvider that is
 * already constructed, rather than passing them through a constructor. injectMembers pulls one
 * value from each provider and hands it to the matching static setter, which assigns the field
 * directly. Because of that, those fields must be visible to this package. This class does not set
 * them before injectMembers runs.
 */
package com.meltarix.portal.network;

import android.content.Context;

import com.meltarix.portal.account.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MailCommunicatorProvider_MembersInjector
    implements MembersInjector<MailCommunicatorProvider> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MailCommunicatorProvider_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<MailCommunicatorProvider> create(
      Provider<Preferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MailCommunicatorProvider_MembersInjector(preferencesProvider, contextProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(MailCommunicatorProvider instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectContext(instance, contextProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * The static setters can also be called on their own to set a single field without the
   * injector's providers.
   */
  public static void injectPreferences(
      MailCommunicatorProvider instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectContext(MailCommunicatorProvider instance, Context context) {
    instance.context = context;
  }

  public static void injectOkHttpClient(
      MailCommunicatorProvider instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
