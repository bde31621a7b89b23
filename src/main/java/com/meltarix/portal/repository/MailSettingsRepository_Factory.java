/*
 * Supplies MailSettingsRepository to Dagger from five providers: a mail communicator provider, the
 * app Context, Preferences, a TimeRetriever and a SmartInboxPermissionStore. create keeps the
 * providers, and each get call resolves them and passes them through newInstance to the
 * constructor, so every call yields a new repository.
 */
package com.meltarix.portal.repository;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailSettingsRepository_Factory implements Factory<MailSettingsRepository> {
  /**
   * Unlike the other four providers, this one is never resolved in get; it is only wrapped in a
   * Lazy.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private MailSettingsRepository_Factory(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Context> appContextProvider, Provider<Preferences> preferencesProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.appContextProvider = appContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
  }

  @Override
  public MailSettingsRepository get() {
    // DoubleCheck.lazy defers the MailCommunicatorProvider lookup until the repository calls get
    // on it, then caches that one value, with locking so that concurrent first calls still see a
    // single instance. The other four dependencies are resolved eagerly, in parameter order.
    return newInstance(DoubleCheck.lazy(mailCommunicatorProvider), appContextProvider.get(), preferencesProvider.get(), timeRetrieverProvider.get(), smartInboxPermissionStoreProvider.get());
  }

  public static MailSettingsRepository_Factory create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Context> appContextProvider, Provider<Preferences> preferencesProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider) {
    return new MailSettingsRepository_Factory(mailCommunicatorProvider, appContextProvider, preferencesProvider, timeRetrieverProvider, smartInboxPermissionStoreProvider);
  }

  /**
   * Takes the Lazy wrapper itself, so callers building the repository by hand must supply their
   * own Lazy rather than a resolved communicator.
   */
  public static MailSettingsRepository newInstance(
      Lazy<MailCommunicatorProvider> mailCommunicatorProvider, Context appContext,
      Preferences preferences, TimeRetriever timeRetriever,
      SmartInboxPermissionStore smartInboxPermissionStore) {
    return new MailSettingsRepository(mailCommunicatorProvider, appContext, preferences, timeRetriever, smartInboxPermissionStore);
  }
}
