/*
 * Builds EsimShopOfferCommunicator objects for Dagger from one source, which yields an
 * EsimShopOfferNetworkCommunicatorProvider. create stores the source, and each get resolves it and
 * constructs a new communicator through newInstance.
 */
package com.meltarix.portal.android.mail.esim.data.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory class for
 * {@link EsimShopOfferCommunicator} instances.
 */
public final class EsimShopOfferCommunicator_Factory implements Factory<EsimShopOfferCommunicator> {
  /**
   * get hands the communicator an EsimShopOfferNetworkCommunicatorProvider instance rather than a
   * finished network communicator.
   */
  private final Provider<EsimShopOfferNetworkCommunicatorProvider> esimShopOfferNetworkCommunicatorProvider;

  private EsimShopOfferCommunicator_Factory(
      Provider<EsimShopOfferNetworkCommunicatorProvider> esimShopOfferNetworkCommunicatorProvider) {
    this.esimShopOfferNetworkCommunicatorProvider = esimShopOfferNetworkCommunicatorProvider;
  }

  @Override
  public EsimShopOfferCommunicator get() {
    return newInstance(esimShopOfferNetworkCommunicatorProvider.get());
  }

  public static EsimShopOfferCommunicator_Factory create(
      Provider<EsimShopOfferNetworkCommunicatorProvider> esimShopOfferNetworkCommunicatorProvider) {
    return new EsimShopOfferCommunicator_Factory(esimShopOfferNetworkCommunicatorProvider);
  }

  /**
   * Usable without Dagger by passing a ready-made provider object.
   */
  public static EsimShopOfferCommunicator newInstance(
      EsimShopOfferNetworkCommunicatorProvider esimShopOfferNetworkCommunicatorProvider) {
    return new EsimShopOfferCommunicator(esimShopOfferNetworkCommunicatorProvider);
  }
}
