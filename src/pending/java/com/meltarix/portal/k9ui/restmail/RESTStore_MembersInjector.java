/*
 * Fills RESTStore's two injected fields from the Providers given when this injector was built;
 * injectMembers sets both, and each static method sets one field from a Provider passed in.
 */
package com.meltarix.portal.k9ui.restmail;

import android.content.Context;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RESTStore_MembersInjector implements MembersInjector<RESTStore> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Context> applicationContextProvider;

  public RESTStore_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Context> applicationContextProvider) {
    // The assertions reject null Providers only when assertions are enabled at runtime.
    assert mailCommunicatorProvider != null;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<RESTStore> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Context> applicationContextProvider) {
    return new RESTStore_MembersInjector(mailCommunicatorProvider, applicationContextProvider);
  }

  @Override
  public void injectMembers(RESTStore instance) {
    // A null instance fails at once with a clear message instead of at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
    // A fresh value is fetched from each Provider on every injection.
    instance.applicationContext = applicationContextProvider.get();
  }

  public static void injectMailCommunicatorProvider(
      RESTStore instance, Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
  }

  public static void injectApplicationContext(
      RESTStore instance, Provider<Context> applicationContextProvider) {
    instance.applicationContext = applicationContextProvider.get();
  }
}
