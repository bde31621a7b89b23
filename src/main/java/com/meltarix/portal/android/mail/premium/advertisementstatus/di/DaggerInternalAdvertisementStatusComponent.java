/*
 * Wires the advertisement status object graph from six externally supplied dependencies.
 * factory().create() null-checks every argument and builds
 * InternalAdvertisementStatusComponentImpl, whose initialize() chains providers. The caller's
 * objects are wrapped in InstanceFactory, the status source and listener are rebuilt on each
 * request, and the coordinator factory, result registry and result handler are memoized with
 * DoubleCheck, so each component holds one of each. The public accessors read from these
 * providers, while the lifecycle observer is constructed fresh on each request around the shared
 * coordinator factory.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.di;

import androidx.lifecycle.LifecycleObserver;

import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.premium.advertisementstatus.AdvertisementStatusAppLifecycleObserver;
import com.meltarix.portal.android.mail.premium.advertisementstatus.AdvertisementStatusCallback;
import com.meltarix.portal.android.mail.premium.advertisementstatus.coordinator.AdvertisementStatusCoordinatorFactory;
import com.meltarix.portal.android.mail.premium.advertisementstatus.coordinator.AdvertisementStatusCoordinatorFactory_Factory;
import com.meltarix.portal.android.mail.premium.advertisementstatus.coordinator.AdvertisementStatusListener;
import com.meltarix.portal.android.mail.premium.advertisementstatus.coordinator.AdvertisementStatusListener_Factory;
import com.meltarix.portal.android.mail.premium.advertisementstatus.datasource.AdvertisementStatusSource;
import com.meltarix.portal.android.mail.premium.advertisementstatus.datasource.AdvertisementStatusSource_Factory;
import com.meltarix.portal.android.mail.premium.result.PremiumResultHandler;
import com.meltarix.portal.android.mail.premium.result.PremiumResultHandler_Factory;
import com.meltarix.portal.android.mail.premium.result.PremiumResultRegistry;
import com.meltarix.portal.android.mail.premium.result.PremiumResultRegistry_Factory;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.UpdateUserConfig;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class DaggerInternalAdvertisementStatusComponent {
  private DaggerInternalAdvertisementStatusComponent() {
  }

  /**
   * Each call returns a new stateless Factory, so callers may keep it or discard it freely.
   */
  public static InternalAdvertisementStatusComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements InternalAdvertisementStatusComponent.Factory {
    private Factory() {
    }

    @Override
    public InternalAdvertisementStatusComponent create(
        NetworkCommunicatorProvider.MobileContextListener mobileContextListener, AdvertisementStatusCallback callback,
        RemoteConfigsRepository remoteConfigsRepository, UpdateUserConfig updateUserConfig,
        AccountManager accountManager, DispatcherComponent dispatcherComponent) {
      // Each check throws NullPointerException on a null argument before anything is built, so a
      // partly wired component is never returned.
      Preconditions.checkNotNull(mobileContextListener);
      Preconditions.checkNotNull(callback);
      Preconditions.checkNotNull(remoteConfigsRepository);
      Preconditions.checkNotNull(updateUserConfig);
      Preconditions.checkNotNull(accountManager);
      Preconditions.checkNotNull(dispatcherComponent);
      // The argument order differs from create(): the dispatcher component comes first here,
      // matching the parameter list of the Impl constructor.
      return new InternalAdvertisementStatusComponentImpl(dispatcherComponent, mobileContextListener, callback, remoteConfigsRepository, updateUserConfig, accountManager);
    }
  }

  public static final class InternalAdvertisementStatusComponentImpl implements InternalAdvertisementStatusComponent {
    private final InternalAdvertisementStatusComponentImpl internalAdvertisementStatusComponentImpl = this;

    /**
     * Kept apart from accountManagerProvider because advertisementStatusAppLifecycleObserver()
     * passes the raw object straight to the observer's constructor.
     */
    private final AccountManager accountManager;

    Provider<AccountManager> accountManagerProvider;

    Provider<UpdateUserConfig> updateUserConfigProvider;

    Provider<RemoteConfigsRepository> remoteConfigsRepoProvider;

    Provider<AdvertisementStatusSource> advertisementStatusSourceProvider;

    Provider<AdvertisementStatusCallback> callbackProvider;

    Provider<AdvertisementStatusCoordinatorFactory> advertisementStatusCoordinatorFactoryProvider;

    Provider<AdvertisementStatusListener> advertisementStatusListenerProvider;

    Provider<PremiumResultRegistry> premiumResultRegistryProvider;

    /**
     * The dispatcher is read from the DispatcherComponent only when the memoized result handler is
     * first built, not when the component is created.
     */
    Provider<CoroutineContext> ioDispatcherProvider;

    Provider<PremiumResultHandler> premiumResultHandlerProvider;

    public InternalAdvertisementStatusComponentImpl(DispatcherComponent dispatcherComponent,
        NetworkCommunicatorProvider.MobileContextListener mobileContextListener, AdvertisementStatusCallback callback,
        RemoteConfigsRepository remoteConfigsRepository, UpdateUserConfig updateUserConfig,
        AccountManager accountManager) {

      this.accountManager = accountManager;
      initialize(dispatcherComponent, mobileContextListener, callback, remoteConfigsRepository, updateUserConfig, accountManager);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final DispatcherComponent dispatcherComponent,
        final NetworkCommunicatorProvider.MobileContextListener mobileContextListener, final AdvertisementStatusCallback callback,
        final RemoteConfigsRepository remoteConfigsRepository, final UpdateUserConfig updateUserConfig,
        final AccountManager accountManager) {
      // Providers are assigned in dependency order: each factory's create() captures provider
      // fields already set above it, so moving a line below one that reads it would hand a null
      // provider to that factory.
      this.accountManagerProvider = InstanceFactory.create(accountManager);
      this.updateUserConfigProvider = InstanceFactory.create(updateUserConfig);
      this.remoteConfigsRepoProvider = InstanceFactory.create(remoteConfigsRepository);
      // This provider is not wrapped in DoubleCheck, so every get() builds a new
      // AdvertisementStatusSource; its only reader here is the memoized coordinator factory
      // provider, so it is read once, when that factory is first built.
      this.advertisementStatusSourceProvider = AdvertisementStatusSource_Factory.create(updateUserConfigProvider, remoteConfigsRepoProvider);
      this.callbackProvider = InstanceFactory.create(callback);
      // DoubleCheck memoizes the coordinator factory, so the listener, the registry and every
      // lifecycle observer from this component share one instance, created on first use.
      this.advertisementStatusCoordinatorFactoryProvider = DoubleCheck.provider(AdvertisementStatusCoordinatorFactory_Factory.create(accountManagerProvider, advertisementStatusSourceProvider, callbackProvider));
      this.advertisementStatusListenerProvider = AdvertisementStatusListener_Factory.create(advertisementStatusCoordinatorFactoryProvider);
      // The registry is memoized, so its listener is created once, either on the first
      // providePremiumResultRegistry() call or when the handler is first built.
      this.premiumResultRegistryProvider = DoubleCheck.provider(PremiumResultRegistry_Factory.create(advertisementStatusListenerProvider));
      // A nested provider is used instead of InstanceFactory because the dispatcher is read from
      // the DispatcherComponent when it is requested, not when this component is created.
      this.ioDispatcherProvider = new IoDispatcherProvider(dispatcherComponent);
      // The handler receives the same registry that providePremiumResultRegistry() returns, since
      // both go through the memoized registry provider.
      this.premiumResultHandlerProvider = DoubleCheck.provider(PremiumResultHandler_Factory.create(premiumResultRegistryProvider, ioDispatcherProvider));

    }

    @Override
    public PremiumResultRegistry providePremiumResultRegistry() {
      return premiumResultRegistryProvider.get();
    }

    @Override
    public PremiumResultHandler providePremiumResultHandler() {
      return premiumResultHandlerProvider.get();
    }

    @Override
    public LifecycleObserver provideLifecycleObserver() {
      return advertisementStatusAppLifecycleObserver();
    }

    public AdvertisementStatusAppLifecycleObserver advertisementStatusAppLifecycleObserver() {
      // Uses the stored accountManager directly instead of accountManagerProvider; both refer to
      // the same object that was given to create().
      return new AdvertisementStatusAppLifecycleObserver(advertisementStatusCoordinatorFactoryProvider.get(), accountManager);
    }

    public static final class IoDispatcherProvider implements Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      public IoDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        // checkNotNullFromComponent throws if the DispatcherComponent returns null, so the handler
        // never receives a null coroutine context.
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher());
      }
    }
  }
}
