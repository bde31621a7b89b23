/*
 * Produces the ESimRepository by resolving four providers and passing their values to the module's
 * binding method. Those values are the EUICC wrapper, the brand helper wrapper, the shop offer
 * communicator and the paying-customer check. The component wraps this factory in SingleCheck, so
 * this is where the whole dependency chain is first resolved.
 */
package com.meltarix.portal.android.mail.esim.di;

import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.mail.esim.abstraction.BrandHelperWrapper;
import com.meltarix.portal.android.mail.esim.abstraction.EuiccManagerWrapper;
import com.meltarix.portal.android.mail.esim.data.network.EsimShopOfferCommunicator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EsimInjectionModule_ProvideEsimRepositoryBindingFactory implements Factory<ESimRepository> {
  private final EsimInjectionModule module;

  private final Provider<EuiccManagerWrapper> euiccManagerWrapperProvider;

  private final Provider<BrandHelperWrapper> brandHelperWrapperProvider;

  private final Provider<EsimShopOfferCommunicator> esimShopOfferCommunicatorProvider;

  // Supplies a function rather than a Boolean. The repository receives the Function0 itself and
  // gets a value only by invoking it.
  private final Provider<Function0<Boolean>> isPayMailCustomerProvider;

  private EsimInjectionModule_ProvideEsimRepositoryBindingFactory(EsimInjectionModule module,
      Provider<EuiccManagerWrapper> euiccManagerWrapperProvider,
      Provider<BrandHelperWrapper> brandHelperWrapperProvider,
      Provider<EsimShopOfferCommunicator> esimShopOfferCommunicatorProvider,
      Provider<Function0<Boolean>> isPayMailCustomerProvider) {
    this.module = module;
    this.euiccManagerWrapperProvider = euiccManagerWrapperProvider;
    this.brandHelperWrapperProvider = brandHelperWrapperProvider;
    this.esimShopOfferCommunicatorProvider = esimShopOfferCommunicatorProvider;
    this.isPayMailCustomerProvider = isPayMailCustomerProvider;
  }

  @Override
  public ESimRepository get() {
    // All four providers are resolved in parameter order before the module is called. With the
    // component's wiring, the shop offer communicator is the only one built fresh here, since the
    // other three are memoized.
    return provideEsimRepositoryBinding(module, euiccManagerWrapperProvider.get(), brandHelperWrapperProvider.get(), esimShopOfferCommunicatorProvider.get(), isPayMailCustomerProvider.get());
  }

  public static EsimInjectionModule_ProvideEsimRepositoryBindingFactory create(
      EsimInjectionModule module, Provider<EuiccManagerWrapper> euiccManagerWrapperProvider,
      Provider<BrandHelperWrapper> brandHelperWrapperProvider,
      Provider<EsimShopOfferCommunicator> esimShopOfferCommunicatorProvider,
      Provider<Function0<Boolean>> isPayMailCustomerProvider) {
    return new EsimInjectionModule_ProvideEsimRepositoryBindingFactory(module, euiccManagerWrapperProvider, brandHelperWrapperProvider, esimShopOfferCommunicatorProvider, isPayMailCustomerProvider);
  }

  public static ESimRepository provideEsimRepositoryBinding(EsimInjectionModule instance,
      EuiccManagerWrapper euiccManagerWrapper, BrandHelperWrapper brandHelperWrapper,
      EsimShopOfferCommunicator esimShopOfferCommunicator,
      Function0<Boolean> isPayMailCustomer) {
    // A null repository from the module fails with a NullPointerException, so
    // provideEsimRepository on the component never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEsimRepositoryBinding(euiccManagerWrapper, brandHelperWrapper, esimShopOfferCommunicator, isPayMailCustomer));
  }
}
