/*
 * Dagger factory that builds an InterstitialUseCase around a single InterstitialDisplayGateway.
 * create() stores the gateway provider. Every get() resolves it and passes it to newInstance, so
 * each call produces a new use case.
 */
package com.meltarix.portal.android.mail.advertising.domain.usecase.interstitial;

import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialDisplayGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InterstitialUseCase_Factory implements Factory<InterstitialUseCase> {
  // The use case depends only on this gateway type, so the gateway implementation can be changed
  // in the graph without changing this factory.
  private final Provider<InterstitialDisplayGateway> interstitialGatewayProvider;

  private InterstitialUseCase_Factory(Provider<InterstitialDisplayGateway> interstitialGatewayProvider) {
    this.interstitialGatewayProvider = interstitialGatewayProvider;
  }

  @Override
  public InterstitialUseCase get() {
    return newInstance(interstitialGatewayProvider.get());
  }

  public static InterstitialUseCase_Factory create(
      Provider<InterstitialDisplayGateway> interstitialGatewayProvider) {
    return new InterstitialUseCase_Factory(interstitialGatewayProvider);
  }

  public static InterstitialUseCase newInstance(InterstitialDisplayGateway interstitialGateway) {
    return new InterstitialUseCase(interstitialGateway);
  }
}
