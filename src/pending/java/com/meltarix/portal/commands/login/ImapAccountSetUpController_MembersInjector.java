/*
 * Dagger members injector for ImapAccountSetUpController. It keeps six providers, one per injected
 * field. On injectMembers it fetches a value from each and writes it into the controller's
 * package-private field. The static inject methods perform single-field writes the same way.
 * Nothing is resolved at construction or in create; values are obtained only when injectMembers
 * runs.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.core.controller.MessagingControllerFactory;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.database.providers.clients.IdentitiesProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImapAccountSetUpController_MembersInjector implements MembersInjector<ImapAccountSetUpController> {
  /**
   * The providers are kept as given, and each get call happens inside injectMembers, so injected
   * values reflect what the providers return at injection time.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IdentitiesProviderClient> identitiesProviderClientProvider;

  private final Provider<AccountProviderClient> accountProviderClientProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<EmailSplitter> emailSplitterProvider;

  private final Provider<MessagingControllerFactory> messagingControllerFactoryProvider;

  /**
   * The parameter order differs from the field order in the controller, and create forwards the
   * parameters in this same order, so callers must match this signature.
   */
  public ImapAccountSetUpController_MembersInjector(
      Provider<Context> contextProvider,
      Provider<IdentitiesProviderClient> identitiesProviderClientProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<EmailSplitter> emailSplitterProvider,
      Provider<MessagingControllerFactory> messagingControllerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.identitiesProviderClientProvider = identitiesProviderClientProvider;
    this.accountProviderClientProvider = accountProviderClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.emailSplitterProvider = emailSplitterProvider;
    this.messagingControllerFactoryProvider = messagingControllerFactoryProvider;
  }

  /**
   * Only stores the providers; equivalent to calling the constructor.
   */
  public static MembersInjector<ImapAccountSetUpController> create(
      Provider<Context> contextProvider,
      Provider<IdentitiesProviderClient> identitiesProviderClientProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<EmailSplitter> emailSplitterProvider,
      Provider<MessagingControllerFactory> messagingControllerFactoryProvider) {
    return new ImapAccountSetUpController_MembersInjector(
        contextProvider,
        identitiesProviderClientProvider,
        accountProviderClientProvider,
        preferencesProvider,
        emailSplitterProvider,
        messagingControllerFactoryProvider);
  }

  @Override
  public void injectMembers(ImapAccountSetUpController instance) {
    // Fields are set in this fixed order; if a provider's get throws, the remaining fields stay
    // unset.
    injectContext(instance, contextProvider.get());
    injectIdentitiesProviderClient(instance, identitiesProviderClientProvider.get());
    injectAccountProviderClient(instance, accountProviderClientProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectEmailSplitter(instance, emailSplitterProvider.get());
    injectMessagingControllerFactory(instance, messagingControllerFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the target field must be non-private and this class must share
   * the controller's package.
   */
  public static void injectContext(ImapAccountSetUpController instance, Context context) {
    instance.context = context;
  }

  public static void injectIdentitiesProviderClient(
      ImapAccountSetUpController instance, IdentitiesProviderClient identitiesProviderClient) {
    instance.identitiesProviderClient = identitiesProviderClient;
  }

  public static void injectAccountProviderClient(
      ImapAccountSetUpController instance, AccountProviderClient accountProviderClient) {
    instance.accountProviderClient = accountProviderClient;
  }

  public static void injectPreferences(
      ImapAccountSetUpController instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectEmailSplitter(
      ImapAccountSetUpController instance, EmailSplitter emailSplitter) {
    // setUpAccount uses emailSplitter first inside its try. If the field were null, the resulting
    // NullPointerException would be caught there and, having no IOException cause, reported as
    // code 3.
    instance.emailSplitter = emailSplitter;
  }

  public static void injectMessagingControllerFactory(
      ImapAccountSetUpController instance, MessagingControllerFactory messagingControllerFactory) {
    instance.messagingControllerFactory = messagingControllerFactory;
  }
}
