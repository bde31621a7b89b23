/*
 * Builds SmartActionsService for Dagger from four providers: the mail communicator provider, the
 * smart inbox permission store, the account brand matcher and preferences. create stores them,
 * get() resolves all four in one step, and newInstance passes them to the constructor in the same
 * order. No dependency here is wrapped in a Lazy, so each one is obtained as soon as get() runs.
 */
package com.meltarix.portal.core;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds no service instance of its own; any scoping comes from how the providers are bound.
 */
public final class SmartActionsService_Factory implements Factory<SmartActionsService> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

  private final Provider<Preferences> preferencesProvider;

  private SmartActionsService_Factory(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider,
      Provider<Preferences> preferencesProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.smartInboxAccountBrandMatcherProvider = smartInboxAccountBrandMatcherProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SmartActionsService get() {
    // Each provider's get() runs in argument order, so a lookup that throws stops construction
    // before the service exists and skips the remaining providers.
    return newInstance(
        mailCommunicatorProvider.get(),
        smartInboxPermissionStoreProvider.get(),
        smartInboxAccountBrandMatcherProvider.get(),
        preferencesProvider.get());
  }

  public static SmartActionsService_Factory create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider,
      Provider<Preferences> preferencesProvider) {
    return new SmartActionsService_Factory(
        mailCommunicatorProvider,
        smartInboxPermissionStoreProvider,
        smartInboxAccountBrandMatcherProvider,
        preferencesProvider);
  }

  /**
   * Direct construction path used by get() and by callers that already hold the four values.
   */
  public static SmartActionsService newInstance(
      MailCommunicatorProvider mailCommunicatorProvider,
      SmartInboxPermissionStore smartInboxPermissionStore,
      SmartInboxAccountBrandMatcher smartInboxAccountBrandMatcher,
      Preferences preferences) {
    return new SmartActionsService(
        mailCommunicatorProvider,
        smartInboxPermissionStore,
        smartInboxAccountBrandMatcher,
        preferences);
  }
}
