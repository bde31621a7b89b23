/*
 * Dagger MembersInjector that fills the mailProviderClient field of a ServerSideIdentitiesManager
 * from a Provider. It gets a fresh get() result on each injection.
 */
package com.meltarix.portal.k9ui.utils;

import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerSideIdentitiesManager_MembersInjector
    implements MembersInjector<ServerSideIdentitiesManager> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  public ServerSideIdentitiesManager_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider) {
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  /**
   * Static factory wrapping the constructor.
   */
  public static MembersInjector<ServerSideIdentitiesManager> create(
      Provider<MailProviderClient> mailProviderClientProvider) {
    return new ServerSideIdentitiesManager_MembersInjector(mailProviderClientProvider);
  }

  @Override
  public void injectMembers(ServerSideIdentitiesManager instance) {
    // A null instance is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  /**
   * Sets the single field directly, without checking instance for null.
   */
  public static void injectMailProviderClient(
      ServerSideIdentitiesManager instance, Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }
}
