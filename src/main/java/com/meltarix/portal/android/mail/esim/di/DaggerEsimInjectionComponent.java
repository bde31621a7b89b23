/*
 * Assembles the eSIM object graph from one EsimInjectionModule and hands out an ESimRepository.
 * Callers get a Builder from builder(), must set a module, and then call build(), which wires
 * every provider once in the component constructor. The first provideEsimRepository call pulls the
 * whole chain: the context, the EUICC and brand helper wrappers, the shop offer communicator
 * (built from the network communicator provider, the OkHttp client and the context) and the
 * paying-customer check. Later calls return the cached repository.
 */
package com.meltarix.portal.android.mail.esim.di;

import android.content.Context;

import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.mail.esim.abstraction.BrandHelperWrapper;
import com.meltarix.portal.android.mail.esim.abstraction.EuiccManagerWrapper;
import com.meltarix.portal.android.mail.esim.data.network.EsimShopOfferCommunicator;
import com.meltarix.portal.android.mail.esim.data.network.EsimShopOfferCommunicator_Factory;
import com.meltarix.portal.android.mail.esim.data.network.EsimShopOfferNetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.esim.data.network.EsimShopOfferNetworkCommunicatorProvider_Factory;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerEsimInjectionComponent {
  // The outer class is never instantiated; it only holds builder() and the nested types.
  private DaggerEsimInjectionComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EsimInjectionModule esimInjectionModule;

    private Builder() {
    }

    public Builder esimInjectionModule(EsimInjectionModule esimInjectionModule) {
      // Rejects null at once with a NullPointerException, so a missing module shows up here rather
      // than during a later lookup.
      this.esimInjectionModule = Preconditions.checkNotNull(esimInjectionModule);
      return this;
    }

    public EsimInjectionComponent build() {
      // Throws IllegalStateException if esimInjectionModule was never set; calling the setter
      // again before build() just replaces the module.
      Preconditions.checkBuilderRequirement(esimInjectionModule, EsimInjectionModule.class);
      return new EsimInjectionComponentImpl(esimInjectionModule);
    }
  }

  public static final class EsimInjectionComponentImpl implements EsimInjectionComponent {
    private final EsimInjectionComponentImpl esimInjectionComponentImpl = this;

    /**
     * These providers are assigned once in initialize. Those wrapped in SingleCheck keep the first
     * instance they produce for the life of the component; the others make a new object on each
     * get().
     */
    Provider<EuiccManagerWrapper> provideEsimEuiccManagerWrapperProvider;

    Provider<Context> provideEsimContextProvider;

    Provider<BrandHelperWrapper> provideEsimBrandHelperWrapperProvider;

    Provider<NetworkCommunicatorProvider> provideEsimNetworkCommunicatorProvider;

    Provider<OkHttpClient> provideEsimOkHttpClientProvider;

    Provider<EsimShopOfferNetworkCommunicatorProvider> esimShopOfferNetworkCommunicatorProvider;

    Provider<EsimShopOfferCommunicator> esimShopOfferCommunicatorProvider;

    Provider<Function0<Boolean>> provideIsPayMailCustomerProvider;

    Provider<ESimRepository> provideEsimRepositoryBindingProvider;

    public EsimInjectionComponentImpl(EsimInjectionModule esimInjectionModuleParam) {

      initialize(esimInjectionModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final EsimInjectionModule esimInjectionModuleParam) {
      // Context is assigned first because the next two factories, and the shop offer network
      // factory, capture this field's value when they are created; moving this line lower would
      // pass them null.
      this.provideEsimContextProvider = SingleCheck.provider(EsimInjectionModule_ProvideEsimContextFactory.create(esimInjectionModuleParam));
      this.provideEsimEuiccManagerWrapperProvider = SingleCheck.provider(EsimInjectionModule_ProvideEsimEuiccManagerWrapperFactory.create(esimInjectionModuleParam, provideEsimContextProvider));
      this.provideEsimBrandHelperWrapperProvider = SingleCheck.provider(EsimInjectionModule_ProvideEsimBrandHelperWrapperFactory.create(esimInjectionModuleParam, provideEsimContextProvider));
      // Not memoized. The same holds for the two shop offer providers below, but here they are
      // only handed to the memoized repository factory, so they run once for each repository it
      // builds.
      this.provideEsimNetworkCommunicatorProvider = EsimInjectionModule_ProvideEsimNetworkCommunicatorProviderFactory.create(esimInjectionModuleParam);
      this.provideEsimOkHttpClientProvider = SingleCheck.provider(EsimInjectionModule_ProvideEsimOkHttpClientFactory.create(esimInjectionModuleParam));
      this.esimShopOfferNetworkCommunicatorProvider = EsimShopOfferNetworkCommunicatorProvider_Factory.create(provideEsimNetworkCommunicatorProvider, provideEsimOkHttpClientProvider, provideEsimContextProvider);
      this.esimShopOfferCommunicatorProvider = EsimShopOfferCommunicator_Factory.create(esimShopOfferNetworkCommunicatorProvider);
      this.provideIsPayMailCustomerProvider = SingleCheck.provider(EsimInjectionModule_ProvideIsPayMailCustomerFactory.create(esimInjectionModuleParam));
      // Assigned last because it needs four providers set above; SingleCheck means the module's
      // repository method runs only on the first request.
      this.provideEsimRepositoryBindingProvider = SingleCheck.provider(EsimInjectionModule_ProvideEsimRepositoryBindingFactory.create(esimInjectionModuleParam, provideEsimEuiccManagerWrapperProvider, provideEsimBrandHelperWrapperProvider, esimShopOfferCommunicatorProvider, provideIsPayMailCustomerProvider));
    }

    @Override
    public ESimRepository provideEsimRepository() {
      // The first call builds the dependency chain; for example, two calls return the same
      // instance, and the second call touches no factory.
      return provideEsimRepositoryBindingProvider.get();
    }
  }
}
