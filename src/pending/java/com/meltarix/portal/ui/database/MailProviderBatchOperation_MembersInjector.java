/*
 * Sets the two injected fields of MailProviderBatchOperation from Provider objects, asking each
 * provider for a fresh value on every injection. The static helpers each set just one field on a
 * given instance.
 */
package com.meltarix.portal.ui.database;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailProviderBatchOperation_MembersInjector implements MembersInjector<MailProviderBatchOperation> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<Context> applicationContextProvider;

  public MailProviderBatchOperation_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider, Provider<Context> applicationContextProvider) {
    // These asserts run only when assertions are enabled; with them off, a null provider only
    // fails once injectMembers calls it.
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<MailProviderBatchOperation> create(
      Provider<MailProviderClient> mailProviderClientProvider, Provider<Context> applicationContextProvider) {
    return new MailProviderBatchOperation_MembersInjector(mailProviderClientProvider, applicationContextProvider);
  }

  @Override
  public void injectMembers(MailProviderBatchOperation instance) {
    // A null instance fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailProviderClient = mailProviderClientProvider.get();
    instance.applicationContext = applicationContextProvider.get();
  }

  public static void injectMailProviderClient(
      MailProviderBatchOperation instance, Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static void injectApplicationContext(
      MailProviderBatchOperation instance, Provider<Context> applicationContextProvider) {
    instance.applicationContext = applicationContextProvider.get();
  }
}
