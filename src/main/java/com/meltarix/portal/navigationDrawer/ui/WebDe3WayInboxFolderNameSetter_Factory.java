/*
 * Creates WebDe3WayInboxFolderNameSetter objects for Dagger from a Context provider and a
 * Preferences provider. get() resolves both at once and hands them to newInstance, which calls the
 * constructor.
 */
package com.meltarix.portal.navigationDrawer.ui;

import android.content.Context;

import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebDe3WayInboxFolderNameSetter_Factory implements Factory<WebDe3WayInboxFolderNameSetter> {
  private final Provider<Context> contextProvider;

  /**
   * This Preferences is the app's own account type from com.meltarix.portal.account, not Android
   * SharedPreferences as in the manager factories.
   */
  private final Provider<Preferences> preferencesProvider;

  public WebDe3WayInboxFolderNameSetter_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WebDe3WayInboxFolderNameSetter get() {
    // Both providers are queried on every call, so how each dependency is scoped decides whether
    // instances are shared between setters.
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static WebDe3WayInboxFolderNameSetter_Factory create(
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider) {
    return new WebDe3WayInboxFolderNameSetter_Factory(contextProvider, preferencesProvider);
  }

  public static WebDe3WayInboxFolderNameSetter newInstance(Context context,
      Preferences preferences) {
    return new WebDe3WayInboxFolderNameSetter(context, preferences);
  }
}
