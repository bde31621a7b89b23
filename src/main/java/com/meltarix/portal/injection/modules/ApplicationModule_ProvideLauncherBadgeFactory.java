/*
 * Builds a LauncherBadge from a Context, a MailProviderClient and Preferences. Each get() pulls
 * one value from each stored Provider and hands all three to
 * ApplicationModule.provideLauncherBadge. The providers are only read when get() runs, not at
 * construction, so none of these dependencies has to exist until a badge is first requested.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.notifications.launcher.LauncherBadge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideLauncherBadgeFactory implements Factory<LauncherBadge> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<Preferences> preferencesProvider;

  private ApplicationModule_ProvideLauncherBadgeFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LauncherBadge get() {
    // The three providers are read left to right on every call; if any of them throws, get() fails
    // before the module is reached.
    return provideLauncherBadge(module, this.contextProvider.get(), this.mailProviderClientProvider.get(), this.preferencesProvider.get());
  }

  public static ApplicationModule_ProvideLauncherBadgeFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Preferences> preferencesProvider) {
    return new ApplicationModule_ProvideLauncherBadgeFactory(module, contextProvider, mailProviderClientProvider, preferencesProvider);
  }

  /**
   * The static form lets code that already holds all three dependencies call the module directly,
   * with the same null check, without creating a factory.
   */
  public static LauncherBadge provideLauncherBadge(ApplicationModule instance, Context context,
      MailProviderClient mailProviderClient, Preferences preferences) {
    // A null result from the module becomes a NullPointerException here and never reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideLauncherBadge(context, mailProviderClient, preferences));
  }
}
