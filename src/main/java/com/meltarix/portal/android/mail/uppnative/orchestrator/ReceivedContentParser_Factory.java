/*
 * Supplies ReceivedContentParser objects from the account manager, UppNativeConfigManager and the
 * UppNativeUriEnrichers group. create() stores a provider for each, and get() resolves the three
 * and passes them on to newInstance(), which calls the constructor.
 */
package com.meltarix.portal.android.mail.uppnative.orchestrator;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.uppnative.enrichers.UppNativeUriEnrichers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReceivedContentParser_Factory implements Factory<ReceivedContentParser> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UppNativeConfigManager> uppNativeConfigManagerProvider;

  private final Provider<UppNativeUriEnrichers> uppNativeUriEnrichersProvider;

  /**
   * Private so that create() is the single entry point; the stored providers are resolved only
   * inside get(), not here.
   */
  private ReceivedContentParser_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<UppNativeConfigManager> uppNativeConfigManagerProvider,
      Provider<UppNativeUriEnrichers> uppNativeUriEnrichersProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.uppNativeConfigManagerProvider = uppNativeConfigManagerProvider;
    this.uppNativeUriEnrichersProvider = uppNativeUriEnrichersProvider;
  }

  /**
   * Resolution order is account manager, config manager, then enrichers, once each per call, and
   * every call returns a new parser; whether the config manager or enrichers are shared between
   * parsers depends on what their providers return.
   */
  @Override
  public ReceivedContentParser get() {
    return newInstance(accountManagerProvider.get(), uppNativeConfigManagerProvider.get(), uppNativeUriEnrichersProvider.get());
  }

  public static ReceivedContentParser_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<UppNativeConfigManager> uppNativeConfigManagerProvider,
      Provider<UppNativeUriEnrichers> uppNativeUriEnrichersProvider) {
    return new ReceivedContentParser_Factory(accountManagerProvider, uppNativeConfigManagerProvider, uppNativeUriEnrichersProvider);
  }

  public static ReceivedContentParser newInstance(AccountManager accountManager,
      UppNativeConfigManager uppNativeConfigManager, UppNativeUriEnrichers uppNativeUriEnrichers) {
    return new ReceivedContentParser(accountManager, uppNativeConfigManager, uppNativeUriEnrichers);
  }
}
