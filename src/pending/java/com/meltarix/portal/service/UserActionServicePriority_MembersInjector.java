/*
 * Fills the two injected fields of UserActionServicePriority from providers. injectMembers sets
 * both with a fresh get() on each call, while the static methods each set one field. The fields
 * are package-private so these direct assignments compile.
 */
package com.meltarix.portal.service;

import android.content.Context;

import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserActionServicePriority_MembersInjector implements MembersInjector<UserActionServicePriority> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<Context> applicationContextProvider;

  public UserActionServicePriority_MembersInjector(Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Context> applicationContextProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces later
    // as a NullPointerException in injectMembers.
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<UserActionServicePriority> create(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Context> applicationContextProvider) {
      return new UserActionServicePriority_MembersInjector(mailProviderClientProvider, applicationContextProvider);
  }

  @Override
  public void injectMembers(UserActionServicePriority instance) {
    if (instance == null) {
      // Rejects a null target explicitly instead of failing on the first field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailProviderClient = mailProviderClientProvider.get();
    instance.applicationContext = applicationContextProvider.get();
  }

  public static void injectMailProviderClient(UserActionServicePriority instance,
      Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static void injectApplicationContext(UserActionServicePriority instance,
      Provider<Context> applicationContextProvider) {
    instance.applicationContext = applicationContextProvider.get();
  }
}
