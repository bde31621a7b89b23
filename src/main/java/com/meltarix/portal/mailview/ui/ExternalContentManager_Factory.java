/*
 * Builds ExternalContentManager instances from the preferences interface and the mail view module
 * adapter. create() stores the two providers; each get() resolves preferences first and then the
 * adapter and hands both to newInstance, so every call produces a new manager. No instance is
 * reused by this class itself.
 */
package com.meltarix.portal.mailview.ui;

import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.mailview.MailViewModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExternalContentManager_Factory implements Factory<ExternalContentManager> {
  private final Provider<PreferencesInterface> preferencesProvider;

  private final Provider<MailViewModuleAdapter> moduleAdapterProvider;

  private ExternalContentManager_Factory(Provider<PreferencesInterface> preferencesProvider,
      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
    this.preferencesProvider = preferencesProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public ExternalContentManager get() {
    return newInstance(preferencesProvider.get(), moduleAdapterProvider.get());
  }

  public static ExternalContentManager_Factory create(
      Provider<PreferencesInterface> preferencesProvider,
      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
    return new ExternalContentManager_Factory(preferencesProvider, moduleAdapterProvider);
  }

  /**
   * Direct constructor call, usable when the preferences and adapter are already at hand and no
   * providers are needed.
   */
  public static ExternalContentManager newInstance(PreferencesInterface preferences,
      MailViewModuleAdapter moduleAdapter) {
    return new ExternalContentManager(preferences, moduleAdapter);
  }
}
