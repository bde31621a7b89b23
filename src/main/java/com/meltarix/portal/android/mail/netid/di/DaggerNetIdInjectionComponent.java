/*
 * Wires the NetId login screen's dependencies. A builder takes one NetIdInjectionModule, and the
 * component turns the module's provide methods and the feature's class factories into a chain of
 * providers. Those providers are built once, in dependency order, and `inject` then fills a
 * NetIdActivity from them. The caching wrapper chosen for each provider decides whether its object
 * is shared for the component's lifetime or made anew per request.
 */
package com.meltarix.portal.android.mail.netid.di;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.TimeRetriever_Factory;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.netid.NetIdModuleAdapter;
import com.meltarix.portal.android.mail.netid.model.NetIdTextsProvider;
import com.meltarix.portal.android.mail.netid.model.NetIdTextsProvider_Factory;
import com.meltarix.portal.android.mail.netid.network.FollowUriBuilder;
import com.meltarix.portal.android.mail.netid.network.FollowUriBuilder_Factory;
import com.meltarix.portal.android.mail.netid.network.NetIdModuleNetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.netid.network.NetIdModuleNetworkCommunicatorProvider_Factory;
import com.meltarix.portal.android.mail.netid.network.QueryParser_Factory;
import com.meltarix.portal.android.mail.netid.timing.LoginTimer;
import com.meltarix.portal.android.mail.netid.timing.LoginTimer_Factory;
import com.meltarix.portal.android.mail.netid.ui.NetIdActivity;
import com.meltarix.portal.android.mail.netid.ui.NetIdActivity_MembersInjector;
import com.meltarix.portal.android.mail.netid.ui.NetIdViewModelFactory;
import com.meltarix.portal.android.mail.netid.ui.NetIdViewModelFactory_Factory;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;

@SuppressWarnings("all")
public final class DaggerNetIdInjectionComponent {
  private DaggerNetIdInjectionComponent() {
  }

  /**
   * Each call returns a fresh Builder with no module set, so `netIdInjectionModule` must be called
   * before `build`.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private NetIdInjectionModule netIdInjectionModule;

    private Builder() {
    }

    public Builder netIdInjectionModule(NetIdInjectionModule netIdInjectionModule) {
      // A null module fails here at once with a NullPointerException rather than later in `build`.
      // Calling this again replaces the earlier module.
      this.netIdInjectionModule = Preconditions.checkNotNull(netIdInjectionModule);
      return this;
    }

    public NetIdInjectionComponent build() {
      // Throws IllegalStateException if the module was never set, because every module-backed
      // provider below reads from that one instance.
      Preconditions.checkBuilderRequirement(netIdInjectionModule, NetIdInjectionModule.class);
      return new NetIdInjectionComponentImpl(netIdInjectionModule);
    }
  }

  /**
   * Each component instance owns its own cached objects, so two built components share none of
   * them.
   */
  public static final class NetIdInjectionComponentImpl implements NetIdInjectionComponent {
    private final NetIdInjectionComponentImpl netIdInjectionComponentImpl = this;

    /**
     * Fields wrapped with DoubleCheck or SingleCheck keep the first object they make. Plain
     * factory fields, such as the texts provider, follow-URI builder and login timer, build a new
     * object on every `get`.
     */
    Provider<NetIdModuleAdapter> provideNetIdModuleAdapterProvider;

    Provider<Context> provideAppContextProvider;

    Provider<NetIdTextsProvider> netIdTextsProvider;

    Provider<NetworkCommunicatorProvider> provideNetworkCommunicatorProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<FollowUriBuilder> followUriBuilderProvider;

    Provider<NetIdModuleNetworkCommunicatorProvider> netIdModuleNetworkCommunicatorProvider;

    Provider<AccountManager> provideAccountManagerProvider;

    Provider<TimeRetriever> timeRetrieverProvider;

    Provider<LoginTimer> loginTimerProvider;

    Provider<NetIdViewModelFactory> netIdViewModelFactoryProvider;

    Provider<CustomTabsLauncher> provideCustomTabsLauncherProvider;

    public NetIdInjectionComponentImpl(NetIdInjectionModule netIdInjectionModuleParam) {

      initialize(netIdInjectionModuleParam);

    }

    private void initialize(final NetIdInjectionModule netIdInjectionModuleParam) {
      // DoubleCheck caches the first result under a lock, so the module's provide method runs at
      // most once per component even with concurrent callers.
      this.provideNetIdModuleAdapterProvider = DoubleCheck.provider(NetIdInjectionModule_ProvideNetIdModuleAdapterFactory.create(netIdInjectionModuleParam));
      this.provideAppContextProvider = DoubleCheck.provider(NetIdInjectionModule_ProvideAppContextFactory.create(netIdInjectionModuleParam));
      // Unwrapped, so each `get` builds a new NetIdTextsProvider, though every one of them
      // receives the same cached Context.
      this.netIdTextsProvider = NetIdTextsProvider_Factory.create(provideAppContextProvider);
      this.provideNetworkCommunicatorProvider = DoubleCheck.provider(NetIdInjectionModule_ProvideNetworkCommunicatorProviderFactory.create(netIdInjectionModuleParam));
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetIdInjectionModule_ProvideOkHttpClientFactory.create(netIdInjectionModuleParam));
      // Assigned before the follow-URI builder provider because that factory captures this field's
      // current value. Swapping the two statements would hand it null.
      this.netIdModuleNetworkCommunicatorProvider = DoubleCheck.provider(NetIdModuleNetworkCommunicatorProvider_Factory.create(provideNetworkCommunicatorProvider, provideOkHttpClientProvider, provideAppContextProvider));
      this.followUriBuilderProvider = FollowUriBuilder_Factory.create(netIdModuleNetworkCommunicatorProvider);
      this.provideAccountManagerProvider = DoubleCheck.provider(NetIdInjectionModule_ProvideAccountManagerFactory.create(netIdInjectionModuleParam));
      // SingleCheck caches after the first `get` but without locking, so concurrent first calls
      // may each build a TimeRetriever before one is kept.
      this.timeRetrieverProvider = SingleCheck.provider(TimeRetriever_Factory.create());
      this.loginTimerProvider = LoginTimer_Factory.create(timeRetrieverProvider);
      // The seven inputs follow the order `create` expects. The query parser factory is uncached,
      // while the resulting view-model factory is kept by SingleCheck.
      this.netIdViewModelFactoryProvider = SingleCheck.provider(NetIdViewModelFactory_Factory.create(provideNetIdModuleAdapterProvider, netIdTextsProvider, QueryParser_Factory.create(), followUriBuilderProvider, netIdModuleNetworkCommunicatorProvider, provideAccountManagerProvider, loginTimerProvider));
      this.provideCustomTabsLauncherProvider = DoubleCheck.provider(NetIdInjectionModule_ProvideCustomTabsLauncherFactory.create(netIdInjectionModuleParam));
    }

    @Override
    public void inject(NetIdActivity netIdActivity) {
      injectNetIdActivity(netIdActivity);
    }

    private NetIdActivity injectNetIdActivity(NetIdActivity instance) {
      // The view-model factory is cached, so activities injected by this component normally
      // receive the same instance.
      NetIdActivity_MembersInjector.injectNetIdViewModelFactory(instance, netIdViewModelFactoryProvider.get());
      NetIdActivity_MembersInjector.injectCustomTabsLauncher(instance, provideCustomTabsLauncherProvider.get());
      // Built directly with its no-argument constructor, so each injection gets its own
      // ExternalUrlLauncher.
      NetIdActivity_MembersInjector.injectExternalUrlLauncher(instance, new ExternalUrlLauncher());
      return instance;
    }
  }
}
