/*
 * Writes six dependencies straight into the fields of an already constructed
 * ActionModeMenuActions: a Context, a PersistentCommandEnqueuer, a MailComposeStarter, a
 * MailListActionProvider, a MailRepository and the account Preferences. It can be used two ways.
 * create builds a MembersInjector whose injectMembers reads each stored provider and calls the
 * matching static setter. Alternatively, callers use the static setters directly, as
 * ActionModeMenuActions_Factory does. The setters assign fields directly, so those fields cannot
 * be private in ActionModeMenuActions.
 */
package com.meltarix.portal.ui.maillist.view;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailListActionProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActionModeMenuActions_MembersInjector implements MembersInjector<ActionModeMenuActions> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<MailComposeStarter> mailComposeStarterProvider;

  private final Provider<MailListActionProvider> mailListActionProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private ActionModeMenuActions_MembersInjector(Provider<Context> contextProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<MailListActionProvider> mailListActionProvider,
      Provider<MailRepository> mailRepositoryProvider, Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.mailComposeStarterProvider = mailComposeStarterProvider;
    this.mailListActionProvider = mailListActionProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(ActionModeMenuActions instance) {
    // Each provider is read once per injectMembers call, in the same order
    // ActionModeMenuActions_Factory uses, so an instance injected either way gets its fields set
    // in the same sequence.
    injectContext(instance, contextProvider.get());
    injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
    injectMailComposeStarter(instance, mailComposeStarterProvider.get());
    injectMailListActionProvider(instance, mailListActionProvider.get());
    injectMailRepository(instance, mailRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Returns the injector as the MembersInjector interface type; the constructor is private, so
   * this is the only way to obtain one.
   */
  public static MembersInjector<ActionModeMenuActions> create(Provider<Context> contextProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<MailListActionProvider> mailListActionProvider,
      Provider<MailRepository> mailRepositoryProvider, Provider<Preferences> preferencesProvider) {
    return new ActionModeMenuActions_MembersInjector(contextProvider, persistentCommandEnqueuerProvider, mailComposeStarterProvider, mailListActionProvider, mailRepositoryProvider, preferencesProvider);
  }

  /**
   * Overwrites the field unconditionally; calling injectMembers again on the same instance
   * replaces every earlier value with fresh provider results.
   */
  public static void injectContext(ActionModeMenuActions instance, Context context) {
    instance.context = context;
  }

  public static void injectPersistentCommandEnqueuer(ActionModeMenuActions instance,
      PersistentCommandEnqueuer persistentCommandEnqueuer) {
    instance.persistentCommandEnqueuer = persistentCommandEnqueuer;
  }

  public static void injectMailComposeStarter(ActionModeMenuActions instance,
      MailComposeStarter mailComposeStarter) {
    instance.mailComposeStarter = mailComposeStarter;
  }

  public static void injectMailListActionProvider(ActionModeMenuActions instance,
      MailListActionProvider mailListActionProvider) {
    instance.mailListActionProvider = mailListActionProvider;
  }

  public static void injectMailRepository(ActionModeMenuActions instance,
      MailRepository mailRepository) {
    // Each setter assigns the given value as is, with no null check, so a null argument leaves
    // that field null.
    instance.mailRepository = mailRepository;
  }

  public static void injectPreferences(ActionModeMenuActions instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
