/*
 * Assembles the ESimRepository from five dependencies by calling EsimInjectionModule. Each
 * dependency arrives as a Provider. get() resolves all five in parameter order
 * (EuiccManagerWrapper, BrandHelperWrapper, ESimDataStoreManager, EsimShopOfferCommunicator, then
 * the Function0<Boolean>) and hands them with the module to the static provide method. That method
 * calls the module and rejects a null repository. Four of these input types are produced by other
 * factories in this package.
 */
package com.meltarix.portal.android.mail.esim.di;

import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.mail.esim.abstraction.BrandHelperWrapper;
import com.meltarix.portal.android.mail.esim.abstraction.EuiccManagerWrapper;
import com.meltarix.portal.android.mail.esim.data.local.ESimDataStoreManager;
import com.meltarix.portal.android.mail.esim.data.network.EsimShopOfferCommunicator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.jvm.functions.Function0;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EsimInjectionModule_ProvideEsimRepository$esim_gmxReleaseFactory implements Factory<ESimRepository> {
  private final EsimInjectionModule module;

  private final Provider<EuiccManagerWrapper> euiccManagerWrapperProvider;

  private final Provider<BrandHelperWrapper> brandHelperWrapperProvider;

  private final Provider<ESimDataStoreManager> dataStoreManagerProvider;

  private final Provider<EsimShopOfferCommunicator> esimShopOfferCommunicatorProvider;

  // Provides a Function0<Boolean> rather than a Boolean: the repository receives the function
  // itself, so its answer can be computed each time it is invoked instead of being fixed when the
  // repository is built.
  private final Provider<Function0<Boolean>> isPayMailCustomerProvider;

  // The constructor only stores the providers and calls none of them, so no dependency is resolved
  // until get().
  private EsimInjectionModule_ProvideEsimRepository$esim_gmxReleaseFactory(
      EsimInjectionModule module, Provider<EuiccManagerWrapper> euiccManagerWrapperProvider,
      Provider<BrandHelperWrapper> brandHelperWrapperProvider,
      Provider<ESimDataStoreManager> dataStoreManagerProvider,
      Provider<EsimShopOfferCommunicator> esimShopOfferCommunicatorProvider,
      Provider<Function0<Boolean>> isPayMailCustomerProvider) {
    this.module = module;
    this.euiccManagerWrapperProvider = euiccManagerWrapperProvider;
    this.brandHelperWrapperProvider = brandHelperWrapperProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.esimShopOfferCommunicatorProvider = esimShopOfferCommunicatorProvider;
    this.isPayMailCustomerProvider = isPayMailCustomerProvider;
  }

  public static EsimInjectionModule_ProvideEsimRepository$esim_gmxReleaseFactory create(
      EsimInjectionModule module, Provider<EuiccManagerWrapper> euiccManagerWrapperProvider,
      Provider<BrandHelperWrapper> brandHelperWrapperProvider,
      Provider<ESimDataStoreManager> dataStoreManagerProvider,
      Provider<EsimShopOfferCommunicator> esimShopOfferCommunicatorProvider,
      Provider<Function0<Boolean>> isPayMailCustomerProvider) {
    return new EsimInjectionModule_ProvideEsimRepository$esim_gmxReleaseFactory(module, euiccManagerWrapperProvider, brandHelperWrapperProvider, dataStoreManagerProvider, esimShopOfferCommunicatorProvider, isPayMailCustomerProvider);
  }

  // Takes dependencies that are already resolved, so it can be called with plain instances instead
  // of providers.
  public static ESimRepository provideEsimRepository$esim_gmxRelease(
      EsimInjectionModule instance, EuiccManagerWrapper euiccManagerWrapper,
      BrandHelperWrapper brandHelperWrapper, ESimDataStoreManager dataStoreManager,
      EsimShopOfferCommunicator esimShopOfferCommunicator,
      Function0<Boolean> isPayMailCustomer) {
    // Throws a NullPointerException if the module returns a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideEsimRepository$esim_gmxRelease(euiccManagerWrapper, brandHelperWrapper, dataStoreManager, esimShopOfferCommunicator, isPayMailCustomer));
  }

  @Override
  public ESimRepository get() {
    // The providers are called in parameter order on every call. If one of them throws, get()
    // stops before the module is reached, and none of the results is cached here.
    return provideEsimRepository$esim_gmxRelease(module, euiccManagerWrapperProvider.get(), brandHelperWrapperProvider.get(), dataStoreManagerProvider.get(), esimShopOfferCommunicatorProvider.get(), isPayMailCustomerProvider.get());
  }
}
