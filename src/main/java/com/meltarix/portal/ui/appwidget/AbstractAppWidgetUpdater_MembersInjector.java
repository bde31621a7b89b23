/*
 * Sets the five injected fields of an AbstractAppWidgetUpdater: context, widget controller,
 * preferences, compose starter and activity-options helper. injectMembers resolves each Provider
 * in turn and assigns the value through a static setter. The static setters are public, so the
 * injector for the subclass AppWidgetUpdater calls them directly to fill the inherited fields
 * instead of repeating the assignments. The setters write the fields directly, so those fields
 * cannot be private.
 */
package com.meltarix.portal.ui.appwidget;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController;
import com.meltarix.portal.ui.maillist.MailComposeStarter;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Implements Dagger's MembersInjector, which fills fields on an object that already exists rather
 * than building one.
 */
public final class AbstractAppWidgetUpdater_MembersInjector implements MembersInjector<AbstractAppWidgetUpdater> {
  private final Provider<Context> contextProvider;

  private final Provider<AppWidgetController> appWidgetControllerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailComposeStarter> mailComposeStarterProvider;

  private final Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider;

  private AbstractAppWidgetUpdater_MembersInjector(
      Provider<Context> contextProvider, Provider<AppWidgetController> appWidgetControllerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider) {
    this.contextProvider = contextProvider;
    this.appWidgetControllerProvider = appWidgetControllerProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailComposeStarterProvider = mailComposeStarterProvider;
    this.android15ActivityOptionsProvider = android15ActivityOptionsProvider;
  }

  /**
   * Each Provider is asked once per call, in field order. If a later Provider throws, the fields
   * assigned before it stay set and the rest keep their old values.
   */
  @Override
  public void injectMembers(AbstractAppWidgetUpdater instance) {
    injectContext(instance, contextProvider.get());
    injectAppWidgetController(instance, appWidgetControllerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMailComposeStarter(instance, mailComposeStarterProvider.get());
    injectAndroid15ActivityOptionsProvider(instance, android15ActivityOptionsProvider.get());
  }

  /**
   * Returns the MembersInjector interface rather than this class, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<AbstractAppWidgetUpdater> create(Provider<Context> contextProvider,
      Provider<AppWidgetController> appWidgetControllerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider) {
    return new AbstractAppWidgetUpdater_MembersInjector(contextProvider, appWidgetControllerProvider, preferencesProvider, mailComposeStarterProvider, android15ActivityOptionsProvider);
  }

  /**
   * Plain assignment that replaces any earlier value. The same five setters are used both by this
   * injector and by AppWidgetUpdater_MembersInjector.
   */
  public static void injectContext(AbstractAppWidgetUpdater instance, Context context) {
    instance.context = context;
  }

  public static void injectAppWidgetController(AbstractAppWidgetUpdater instance,
      AppWidgetController appWidgetController) {
    instance.appWidgetController = appWidgetController;
  }

  public static void injectPreferences(AbstractAppWidgetUpdater instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMailComposeStarter(AbstractAppWidgetUpdater instance,
      MailComposeStarter mailComposeStarter) {
    instance.mailComposeStarter = mailComposeStarter;
  }

  public static void injectAndroid15ActivityOptionsProvider(AbstractAppWidgetUpdater instance,
      Android15ActivityOptionsProvider android15ActivityOptionsProvider) {
    instance.android15ActivityOptionsProvider = android15ActivityOptionsProvider;
  }
}
