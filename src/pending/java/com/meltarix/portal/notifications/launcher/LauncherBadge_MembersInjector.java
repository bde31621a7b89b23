/*
 * Dagger members injector that writes a LauncherBadge's context and mailProviderClient fields.
 * Providers are held from construction; injectMembers pulls from both and writes the fields, and
 * each static method writes just one field from the provider it is passed.
 */
package com.meltarix.portal.notifications.launcher;

import android.content.Context;

import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LauncherBadge_MembersInjector implements MembersInjector<LauncherBadge> {
  private final Provider<Context> contextProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  public LauncherBadge_MembersInjector(Provider<Context> contextProvider, Provider<MailProviderClient> mailProviderClientProvider) {
    // Assertions are disabled on most runtimes, so a null provider here usually surfaces only when
    // get is first called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<LauncherBadge> create(Provider<Context> contextProvider, Provider<MailProviderClient> mailProviderClientProvider) {
    return new LauncherBadge_MembersInjector(contextProvider, mailProviderClientProvider);
  }

  @Override
  public void injectMembers(LauncherBadge instance) {
    // Rejects a null target before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Context is written first, then the mail client; the two writes do not depend on each other.
    instance.context = contextProvider.get();
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static void injectContext(LauncherBadge instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectMailProviderClient(LauncherBadge instance, Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }
}
