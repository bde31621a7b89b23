/*
 * Fills the two injected fields of GenericGCMIntentService from Dagger providers. injectMembers
 * sets both from a fresh get() on each call, and each static helper sets one field.
 */
package com.meltarix.portal.k9ui.service;

import com.melletix.k9.MailApplication;
import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenericGCMIntentService_MembersInjector implements MembersInjector<GenericGCMIntentService> {
  private final Provider<MailProviderClient> mailProviderClientProvider;
  private final Provider<MailApplication> applicationProvider;

  public GenericGCMIntentService_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider, Provider<MailApplication> applicationProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider fails later at
    // get().
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<GenericGCMIntentService> create(
      Provider<MailProviderClient> mailProviderClientProvider, Provider<MailApplication> applicationProvider) {  
      return new GenericGCMIntentService_MembersInjector(mailProviderClientProvider, applicationProvider);
  }

  @Override
  public void injectMembers(GenericGCMIntentService instance) {  
    if (instance == null) {
      // Rejects a null target before any provider is queried.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailProviderClient = mailProviderClientProvider.get();
    instance.application = applicationProvider.get();
  }

  public static void injectMailProviderClient(GenericGCMIntentService instance, Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static void injectApplication(GenericGCMIntentService instance, Provider<MailApplication> applicationProvider) {
    instance.application = applicationProvider.get();
  }
}
