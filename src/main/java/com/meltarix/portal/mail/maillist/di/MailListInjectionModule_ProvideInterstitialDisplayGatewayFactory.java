/*
 * Supplies the InterstitialDisplayGateway port to Dagger. get() resolves the InterstitialManager
 * and hands it to the module, which returns the gateway built on it. Callers thus depend on the
 * gateway type while the manager is chosen by the module.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.data.interstitial.InterstitialManager;
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialDisplayGateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideInterstitialDisplayGatewayFactory implements Factory<InterstitialDisplayGateway> {
  private final MailListInjectionModule module;

  /**
   * Asked on each get(); whether the same manager comes back each time is decided by the manager's
   * own binding.
   */
  private final Provider<InterstitialManager> interstitialManagerProvider;

  private MailListInjectionModule_ProvideInterstitialDisplayGatewayFactory(MailListInjectionModule module,
      Provider<InterstitialManager> interstitialManagerProvider) {
    this.module = module;
    this.interstitialManagerProvider = interstitialManagerProvider;
  }

  @Override
  public InterstitialDisplayGateway get() {
    // The manager is resolved first, so a failure there stops get() before the module method is
    // reached.
    return provideInterstitialDisplayGateway(module, interstitialManagerProvider.get());
  }

  public static MailListInjectionModule_ProvideInterstitialDisplayGatewayFactory create(MailListInjectionModule module,
      Provider<InterstitialManager> interstitialManagerProvider) {
    return new MailListInjectionModule_ProvideInterstitialDisplayGatewayFactory(module, interstitialManagerProvider);
  }

  public static InterstitialDisplayGateway provideInterstitialDisplayGateway(MailListInjectionModule instance,
      InterstitialManager interstitialManager) {
    // A null gateway from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideInterstitialDisplayGateway(interstitialManager));
  }
}
