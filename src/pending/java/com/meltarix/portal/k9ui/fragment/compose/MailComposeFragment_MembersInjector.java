/*
 * Dagger injector for MailComposeFragment. It keeps four providers, and on each injectMembers call
 * it writes one value from each into the fragment's commandFactory, trackerHelper,
 * mailProviderClient and mailApplication fields. The static inject methods do the same for a
 * single field.
 */
package com.meltarix.portal.k9ui.fragment.compose;

import com.melletix.k9.MailApplication;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailComposeFragment_MembersInjector implements MembersInjector<MailComposeFragment> {
  private final Provider<CommandFactory> commandFactoryProvider;
  private final Provider<Tracker> trackerHelperProvider;
  private final Provider<MailProviderClient> mailProviderClientProvider;
  private final Provider<MailApplication> mailApplicationProvider;

  public MailComposeFragment_MembersInjector(
      Provider<CommandFactory> commandFactoryProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailApplication> mailApplicationProvider) {
    // assert is checked only when assertions are enabled at runtime; without that, a null provider
    // is accepted here and surfaces as a NullPointerException at injection time.
    assert commandFactoryProvider != null;
    this.commandFactoryProvider = commandFactoryProvider;
    assert trackerHelperProvider != null;
    this.trackerHelperProvider = trackerHelperProvider;
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
    assert mailApplicationProvider != null;
    this.mailApplicationProvider = mailApplicationProvider;
  }

  /**
   * Factory that simply forwards the four providers to the constructor.
   */
  public static MembersInjector<MailComposeFragment> create(
      Provider<CommandFactory> commandFactoryProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailApplication> mailApplicationProvider) {
    return new MailComposeFragment_MembersInjector(
        commandFactoryProvider,
        trackerHelperProvider,
        mailProviderClientProvider,
        mailApplicationProvider);
  }

  @Override
  public void injectMembers(MailComposeFragment instance) {
    // Null is rejected before any get() call, so a failed injection never pulls values from the
    // providers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field per injection; whether the same object comes back each time
    // depends on how the provider is scoped.
    instance.commandFactory = commandFactoryProvider.get();
    instance.trackerHelper = trackerHelperProvider.get();
    instance.mailProviderClient = mailProviderClientProvider.get();
    instance.mailApplication = mailApplicationProvider.get();
  }

  /**
   * These helpers skip the null check on instance, so a null fragment fails with a plain
   * NullPointerException on the field write.
   */
  public static void injectCommandFactory(
      MailComposeFragment instance, Provider<CommandFactory> commandFactoryProvider) {
    instance.commandFactory = commandFactoryProvider.get();
  }

  public static void injectTrackerHelper(
      MailComposeFragment instance, Provider<Tracker> trackerHelperProvider) {
    instance.trackerHelper = trackerHelperProvider.get();
  }

  public static void injectMailProviderClient(
      MailComposeFragment instance, Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static void injectMailApplication(
      MailComposeFragment instance, Provider<MailApplication> mailApplicationProvider) {
    instance.mailApplication = mailApplicationProvider.get();
  }
}
