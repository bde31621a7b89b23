/*
 * Supplies ActionModeMenuActions objects to Dagger using field injection rather than constructor
 * arguments. create stores six providers; get builds the object with its no-argument constructor
 * via newInstance, then reads each provider once and writes the result into the matching field
 * through the static setters of ActionModeMenuActions_MembersInjector. The object is only fully
 * set up after all six setters have run, so newInstance alone returns one whose injected fields
 * are still unset.
 */
package com.meltarix.portal.ui.maillist.view;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailListActionProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActionModeMenuActions_Factory implements Factory<ActionModeMenuActions> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<MailComposeStarter> mailComposeStarterProvider;

  private final Provider<MailListActionProvider> mailListActionProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private ActionModeMenuActions_Factory(Provider<Context> contextProvider,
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
  public ActionModeMenuActions get() {
    // newInstance supplies no dependencies, so every field set below is still at its default until
    // the injector setters run.
    ActionModeMenuActions instance = newInstance();
    // The setters run in a fixed order, context first and preferences last, and each provider is
    // read exactly once per get call, so a new set of values is fetched for every new instance.
    ActionModeMenuActions_MembersInjector.injectContext(instance, contextProvider.get());
    ActionModeMenuActions_MembersInjector.injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
    ActionModeMenuActions_MembersInjector.injectMailComposeStarter(instance, mailComposeStarterProvider.get());
    ActionModeMenuActions_MembersInjector.injectMailListActionProvider(instance, mailListActionProvider.get());
    ActionModeMenuActions_MembersInjector.injectMailRepository(instance, mailRepositoryProvider.get());
    ActionModeMenuActions_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // Returned only after all six fields have been assigned, so callers of get never receive a
    // half-injected object.
    return instance;
  }

  public static ActionModeMenuActions_Factory create(Provider<Context> contextProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<MailListActionProvider> mailListActionProvider,
      Provider<MailRepository> mailRepositoryProvider, Provider<Preferences> preferencesProvider) {
    return new ActionModeMenuActions_Factory(contextProvider, persistentCommandEnqueuerProvider, mailComposeStarterProvider, mailListActionProvider, mailRepositoryProvider, preferencesProvider);
  }

  public static ActionModeMenuActions newInstance() {
    return new ActionModeMenuActions();
  }
}
