/*
 * Fills the injected fields of an EncryptedMailComposeFragment from five Dagger providers. The
 * constructor or create stores the providers once. injectMembers later calls get() on each
 * provider and writes the result into the fragment. The static inject methods set one field at a
 * time for callers that do not go through injectMembers.
 */
package com.meltarix.portal.k9ui.fragment.compose;

import android.content.Context;

import com.melletix.k9.MailApplication;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EncryptedMailComposeFragment_MembersInjector implements MembersInjector<EncryptedMailComposeFragment> {
  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<Context> contextProvider;

  public EncryptedMailComposeFragment_MembersInjector(Provider<CommandFactory> commandFactoryProvider, Provider<Tracker> trackerHelperProvider, Provider<MailProviderClient> mailProviderClientProvider, Provider<MailApplication> mailApplicationProvider, Provider<Context> contextProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored here and fails later with a NullPointerException on its first get().
    assert commandFactoryProvider != null;
    this.commandFactoryProvider = commandFactoryProvider;
    assert trackerHelperProvider != null;
    this.trackerHelperProvider = trackerHelperProvider;
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
    assert mailApplicationProvider != null;
    this.mailApplicationProvider = mailApplicationProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<EncryptedMailComposeFragment> create(Provider<CommandFactory> commandFactoryProvider, Provider<Tracker> trackerHelperProvider, Provider<MailProviderClient> mailProviderClientProvider, Provider<MailApplication> mailApplicationProvider, Provider<Context> contextProvider) {
    return new EncryptedMailComposeFragment_MembersInjector(commandFactoryProvider, trackerHelperProvider, mailProviderClientProvider, mailApplicationProvider, contextProvider);
  }

  @Override
  public void injectMembers(EncryptedMailComposeFragment instance) {
    // Rejects a null fragment before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Field writes are resolved by static type: the cast lines write the fields as declared for
    // MailComposeFragment, while the later uncast lines write whatever trackerHelper and
    // mailProviderClient EncryptedMailComposeFragment itself declares or inherits. Each line calls
    // get() anew, so with an unscoped provider the two writes can receive different objects.
    instance.commandFactory = commandFactoryProvider.get();
    ((MailComposeFragment) instance).trackerHelper = trackerHelperProvider.get();
    ((MailComposeFragment) instance).mailProviderClient = mailProviderClientProvider.get();
    instance.mailApplication = mailApplicationProvider.get();
    instance.trackerHelper = trackerHelperProvider.get();
    instance.mailProviderClient = mailProviderClientProvider.get();
    // context is the one field set here beyond the four that MailComposeFragment_MembersInjector
    // fills.
    instance.context = contextProvider.get();
  }

  /**
   * Like injectMembers, these helpers call get() on every use, but they do not check instance for
   * null, so a null fragment fails on the field write.
   */
  public static void injectTrackerHelper(EncryptedMailComposeFragment instance,
      Provider<Tracker> trackerHelperProvider) {
    instance.trackerHelper = trackerHelperProvider.get();
  }

  public static void injectMailProviderClient(EncryptedMailComposeFragment instance,
      Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static void injectContext(EncryptedMailComposeFragment instance,
      Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
