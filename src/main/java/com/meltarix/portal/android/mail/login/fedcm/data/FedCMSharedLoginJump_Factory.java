/*
 * Builds a FedCMSharedLoginJump by calling its constructor with four dependencies: an
 * AccessTokenProviderFactory, a OneTimeTokenProvider, a LoginModuleAdapter and a ServiceMapping.
 * create stores one provider for each. Each get resolves all four at the time of the call and
 * returns a new instance. Nothing is cached, and no module method is involved.
 */
package com.meltarix.portal.android.mail.login.fedcm.data;

import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FedCMSharedLoginJump_Factory implements Factory<FedCMSharedLoginJump> {
  private final Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider;

  /**
   * Unlike the other three fields, this one has no "Provider" suffix in its name, yet it is still
   * a provider, and its get is called on every request.
   */
  private final Provider<OneTimeTokenProvider> oneTimeTokenProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<ServiceMapping> serviceMappingProvider;

  private FedCMSharedLoginJump_Factory(
      Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider,
      Provider<OneTimeTokenProvider> oneTimeTokenProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<ServiceMapping> serviceMappingProvider) {
    this.accessTokenProviderFactoryProvider = accessTokenProviderFactoryProvider;
    this.oneTimeTokenProvider = oneTimeTokenProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.serviceMappingProvider = serviceMappingProvider;
  }

  @Override
  public FedCMSharedLoginJump get() {
    // The four dependencies are requested from left to right in constructor order. If one lookup
    // throws, the dependencies after it are never resolved.
    return newInstance(accessTokenProviderFactoryProvider.get(), oneTimeTokenProvider.get(), loginModuleAdapterProvider.get(), serviceMappingProvider.get());
  }

  public static FedCMSharedLoginJump_Factory create(
      Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider,
      Provider<OneTimeTokenProvider> oneTimeTokenProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<ServiceMapping> serviceMappingProvider) {
    return new FedCMSharedLoginJump_Factory(accessTokenProviderFactoryProvider, oneTimeTokenProvider, loginModuleAdapterProvider, serviceMappingProvider);
  }

  public static FedCMSharedLoginJump newInstance(
      AccessTokenProviderFactory accessTokenProviderFactory, OneTimeTokenProvider oneTimeTokenProvider,
      LoginModuleAdapter loginModuleAdapter, ServiceMapping serviceMapping) {
    // A constructor call cannot yield null, so this method has no null check.
    return new FedCMSharedLoginJump(accessTokenProviderFactory, oneTimeTokenProvider, loginModuleAdapter, serviceMapping);
  }
}
