/*
 * Sets the MailCommunicatorProvider and Preferences fields of an existing PacsRequestWorker. The
 * providers given to create are held in final fields. Each injectMembers call resolves both again,
 * mail communicator provider first and preferences second, and writes each through its own static
 * setter.
 */
package com.meltarix.portal.worker;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PacsRequestWorker_MembersInjector implements MembersInjector<PacsRequestWorker> {
  /**
   * This is a Dagger Provider wrapping a MailCommunicatorProvider, so two levels of provider are
   * involved. Its get() returns the inner object, which is stored on the worker as is.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Preferences> preferencesProvider;

  private PacsRequestWorker_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(PacsRequestWorker instance) {
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static MembersInjector<PacsRequestWorker> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider) {
    return new PacsRequestWorker_MembersInjector(mailCommunicatorProvider, preferencesProvider);}

  public static void injectMailCommunicatorProvider(PacsRequestWorker instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static void injectPreferences(PacsRequestWorker instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
