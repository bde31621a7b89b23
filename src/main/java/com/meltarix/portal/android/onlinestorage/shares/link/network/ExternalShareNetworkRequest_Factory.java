/*
 * Supplies ExternalShareNetworkRequest objects. create wraps a provider of the REST API builder,
 * and each get() takes a builder from that provider and passes it to newInstance, which calls the
 * constructor directly.
 */
package com.meltarix.portal.android.onlinestorage.shares.link.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExternalShareNetworkRequest_Factory implements Factory<ExternalShareNetworkRequest> {
  private final Provider<ExternalShareRestApiBuilder> externalShareRestApiBuilderProvider;

  private ExternalShareNetworkRequest_Factory(
      Provider<ExternalShareRestApiBuilder> externalShareRestApiBuilderProvider) {
    this.externalShareRestApiBuilderProvider = externalShareRestApiBuilderProvider;
  }

  @Override
  public ExternalShareNetworkRequest get() {
    // Nothing is cached here, so every get() builds a new request object; whether the builder is
    // shared depends on the provider given to create.
    return newInstance(externalShareRestApiBuilderProvider.get());
  }

  public static ExternalShareNetworkRequest_Factory create(
      Provider<ExternalShareRestApiBuilder> externalShareRestApiBuilderProvider) {
    return new ExternalShareNetworkRequest_Factory(externalShareRestApiBuilderProvider);
  }

  public static ExternalShareNetworkRequest newInstance(
      ExternalShareRestApiBuilder externalShareRestApiBuilder) {
    return new ExternalShareNetworkRequest(externalShareRestApiBuilder);
  }
}
