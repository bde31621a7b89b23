/*
 * Supplies CanvasEventParser objects built from a resolver, the feature configuration and the
 * account manager. create() captures a provider for each, get() resolves them when a parser is
 * needed, and newInstance() forwards the three objects to the constructor in that order.
 */
package com.meltarix.portal.android.mail.uppnative.orchestrator;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CanvasEventParser_Factory implements Factory<CanvasEventParser> {
  private final Provider<AnaGeneralResolver> anaGeneralResolverProvider;

  private final Provider<UppNativeFeatureConfig> featureConfigProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Only create() can reach this constructor; holding providers rather than objects defers
   * obtaining the resolver, config and account manager until get() is called.
   */
  private CanvasEventParser_Factory(Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<UppNativeFeatureConfig> featureConfigProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.anaGeneralResolverProvider = anaGeneralResolverProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Every call resolves all three providers again and returns a separate parser, so two parsers
   * are distinct objects even when the providers hand back the same dependencies.
   */
  @Override
  public CanvasEventParser get() {
    return newInstance(anaGeneralResolverProvider.get(), featureConfigProvider.get(), accountManagerProvider.get());
  }

  public static CanvasEventParser_Factory create(
      Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<UppNativeFeatureConfig> featureConfigProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new CanvasEventParser_Factory(anaGeneralResolverProvider, featureConfigProvider, accountManagerProvider);
  }

  public static CanvasEventParser newInstance(AnaGeneralResolver anaGeneralResolver,
      UppNativeFeatureConfig featureConfig, AccountManager accountManager) {
    return new CanvasEventParser(anaGeneralResolver, featureConfig, accountManager);
  }
}
