/*
 * Supplies ExternalContentManager instances. Each get() builds a new one from whatever Preferences
 * its provider returns at that moment, and create() only stores the provider.
 */
package com.meltarix.portal.ui.maildetails;

import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalContentManager_Factory implements Factory<ExternalContentManager> {
  private final Provider<Preferences> preferencesProvider;

  public ExternalContentManager_Factory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ExternalContentManager get() {
    return newInstance(preferencesProvider.get());
  }

  public static ExternalContentManager_Factory create(Provider<Preferences> preferencesProvider) {
    return new ExternalContentManager_Factory(preferencesProvider);
  }

  public static ExternalContentManager newInstance(Preferences preferences) {
    return new ExternalContentManager(preferences);
  }
}
