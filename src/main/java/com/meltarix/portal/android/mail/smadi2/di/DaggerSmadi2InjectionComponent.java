/*
 * Wires the smadi2 object graph from a single Smadi2InjectionModule that the builder requires
 * before build. The component's initialize method turns the module's provide methods into
 * providers, scoping some of them, and chains them into the factories for the service provider,
 * header provider and network communicator provider. The only public entry point,
 * provideSmAdi2Communicator, hands out communicators whose dependencies stay lazy until first use.
 * All providers live for as long as the component instance does.
 */
package com.meltarix.portal.android.mail.smadi2.di;

import android.content.Context;

import com.meltarix.portal.android.mail.smadi2.Smadi2ModuleAdapter;
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator;
import com.meltarix.portal.android.mail.smadi2.data.network.Smadi2NetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.smadi2.data.network.Smadi2NetworkCommunicatorProvider_Factory;
import com.meltarix.portal.android.mail.smadi2.data.network.SmadiServiceProvider;
import com.meltarix.portal.android.mail.smadi2.data.network.SmadiServiceProvider_Factory;
import com.meltarix.portal.android.mail.smadi2.data.network.header.Smadi2HeaderProviderImpl;
import com.meltarix.portal.android.mail.smadi2.data.network.header.Smadi2HeaderProviderImpl_Factory;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;

public final class DaggerSmadi2InjectionComponent {
  private DaggerSmadi2InjectionComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Smadi2InjectionModule smadi2InjectionModule;

    private Builder() {
    }

    public Builder smadi2InjectionModule(Smadi2InjectionModule smadi2InjectionModule) {
      // A null module throws NullPointerException here instead of failing later during wiring.
      this.smadi2InjectionModule = Preconditions.checkNotNull(smadi2InjectionModule);
      return this;
    }

    public Smadi2InjectionComponent build() {
      // Calling build without first setting the module throws IllegalStateException, naming the
      // module class.
      Preconditions.checkBuilderRequirement(smadi2InjectionModule, Smadi2InjectionModule.class);
      return new Smadi2InjectionComponentImpl(smadi2InjectionModule);
    }
  }

  public static final class Smadi2InjectionComponentImpl implements Smadi2InjectionComponent {
    private final Smadi2InjectionComponentImpl smadi2InjectionComponentImpl = this;

    Provider<NetworkCommunicatorProvider> provideNetworkCommunicatorProvider;

    Provider<Smadi2NetworkCommunicatorProvider> smadi2NetworkCommunicatorProvider;

    Provider<Context> provideAppContextProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<SmadiServiceProvider> smadiServiceProvider;

    Provider<Smadi2ModuleAdapter> getModuleAdapterProvider;

    Provider<Smadi2HeaderProviderImpl> smadi2HeaderProviderImplProvider;

    public Smadi2InjectionComponentImpl(Smadi2InjectionModule smadi2InjectionModuleParam) {
      initialize(smadi2InjectionModuleParam);

    }

    /**
     * The order of these assignments matters, because each create call captures the current field
     * values. If the network communicator provider were wired before smadiServiceProvider or
     * smadi2HeaderProviderImplProvider were assigned, it would hold null providers.
     */
    private void initialize(final Smadi2InjectionModule smadi2InjectionModuleParam) {
      // DoubleCheck.provider caches the first result under a lock, so the module's provide method
      // runs once per component and every consumer sees the same NetworkCommunicatorProvider.
      this.provideNetworkCommunicatorProvider = DoubleCheck.provider(Smadi2InjectionModule_ProvideNetworkCommunicatorProviderFactory.create(smadi2InjectionModuleParam));
      // SingleCheck caches the Context too, but without locking, so under concurrent first access
      // the module method may be called more than once.
      this.provideAppContextProvider = SingleCheck.provider(Smadi2InjectionModule_ProvideAppContextFactory.create(smadi2InjectionModuleParam));
      this.provideOkHttpClientProvider = DoubleCheck.provider(Smadi2InjectionModule_ProvideOkHttpClientFactory.create(smadi2InjectionModuleParam));
      // This provider is not wrapped in DoubleCheck or SingleCheck, so each get builds a new
      // SmadiServiceProvider around the shared Context and client.
      this.smadiServiceProvider = SmadiServiceProvider_Factory.create(provideAppContextProvider, provideOkHttpClientProvider);
      this.getModuleAdapterProvider = DoubleCheck.provider(Smadi2InjectionModule_GetModuleAdapterFactory.create(smadi2InjectionModuleParam));
      this.smadi2HeaderProviderImplProvider = Smadi2HeaderProviderImpl_Factory.create(getModuleAdapterProvider);
      // The raw Provider cast lets the provider of the concrete header implementation fill the
      // Provider<Smadi2HeaderProvider> parameter. This provider is unscoped, so each get builds a
      // new Smadi2NetworkCommunicatorProvider.
      this.smadi2NetworkCommunicatorProvider = Smadi2NetworkCommunicatorProvider_Factory.create(provideNetworkCommunicatorProvider, smadiServiceProvider, (Provider) smadi2HeaderProviderImplProvider);
    }

    @Override
    public SmAdi2Communicator provideSmAdi2Communicator() {
      // Each call returns a new communicator with fresh Lazy wrappers. The first get on its
      // network Lazy builds a private Smadi2NetworkCommunicatorProvider, while the adapter Lazy
      // resolves to the component-wide instance cached by DoubleCheck.
      return new SmAdi2Communicator(DoubleCheck.lazy(smadi2NetworkCommunicatorProvider), DoubleCheck.lazy(getModuleAdapterProvider));
    }
  }
}
