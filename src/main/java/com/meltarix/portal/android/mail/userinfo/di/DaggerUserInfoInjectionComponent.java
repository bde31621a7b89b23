/*
 * Wires the user-info object graph. The nested Factory checks the three external inputs, then
 * UserInfoInjectionComponentImpl builds a chain of providers in initialize and exposes five entry
 * points. Data flows from the Context, the OkHttpClient and the IO dispatcher through the network
 * communicator and the local data source into one UserInfoRepositoryImpl. The sync use cases, the
 * lifecycle observer, the account cleaner and every UserInfoProvider share that repository. Most
 * providers are wrapped in DoubleCheck, so those objects are created on first request and reused
 * for the life of the component instance.
 */
package com.meltarix.portal.android.mail.userinfo.di;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.account.manager.CleanAccountData;
import com.meltarix.portal.android.mail.userinfo.UserInfoAccountCleaner;
import com.meltarix.portal.android.mail.userinfo.UserInfoAccountCleaner_Factory;
import com.meltarix.portal.android.mail.userinfo.UserInfoProvider;
import com.meltarix.portal.android.mail.userinfo.data.AccountUserInfoMapSerializer_Factory;
import com.meltarix.portal.android.mail.userinfo.data.LocalDataSource;
import com.meltarix.portal.android.mail.userinfo.data.LocalDataSource_Factory;
import com.meltarix.portal.android.mail.userinfo.network.UserInfoCommunicator;
import com.meltarix.portal.android.mail.userinfo.network.UserInfoCommunicator_Factory;
import com.meltarix.portal.android.mail.userinfo.network.UserInfoNetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.userinfo.network.UserInfoNetworkCommunicatorProvider_Factory;
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository;
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepositoryImpl;
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepositoryImpl_Factory;
import com.meltarix.portal.android.mail.userinfo.sync.SyncSingleUserInfoUseCase;
import com.meltarix.portal.android.mail.userinfo.sync.SyncSingleUserInfoUseCaseImpl;
import com.meltarix.portal.android.mail.userinfo.sync.SyncSingleUserInfoUseCaseImpl_Factory;
import com.meltarix.portal.android.mail.userinfo.sync.SyncUserInfosUseCaseImpl;
import com.meltarix.portal.android.mail.userinfo.sync.SyncUserInfosUseCaseImpl_Factory;
import com.meltarix.portal.android.mail.userinfo.sync.UserInfoAppLifecycleObserver;
import com.meltarix.portal.android.mail.userinfo.sync.UserInfoAppLifecycleObserver_Factory;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

public final class DaggerUserInfoInjectionComponent {
  private DaggerUserInfoInjectionComponent() {
  }

  /**
   * Each call returns a new stateless Factory; the component itself is built only when create is
   * called.
   */
  public static UserInfoInjectionComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements UserInfoInjectionComponent.Factory {
    private Factory() {
    }

    /**
     * Rejects a null context, client or dispatcher component before anything is built. It supplies
     * a fresh UserInfoDIModule, so module state is never shared between components.
     */
    @Override
    public UserInfoInjectionComponent create(Context context, OkHttpClient okHttpClient,
        DispatcherComponent dispatcherComponent) {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(okHttpClient);
      Preconditions.checkNotNull(dispatcherComponent);
      return new UserInfoInjectionComponentImpl(new UserInfoDIModule(), dispatcherComponent, context, okHttpClient);
    }
  }

  public static final class UserInfoInjectionComponentImpl implements UserInfoInjectionComponent {
    private final UserInfoInjectionComponentImpl userInfoInjectionComponentImpl;

    Provider<NetworkCommunicatorProvider> provideNetworkCommunicatorProvider;

    Provider<OkHttpClient> okHttpClientProvider;

    Provider<Context> appContextProvider;

    Provider<CoroutineContext> ioDispatcherProvider;

    Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

    Provider<UserInfoNetworkCommunicatorProvider> userInfoNetworkCommunicatorProvider;

    Provider<UserInfoCommunicator> userInfoCommunicatorProvider;

    Provider<LocalDataSource> localDataSourceProvider;

    Provider<UserInfoRepositoryImpl> userInfoRepositoryImplProvider;

    Provider<AccountManager> provideAccountManagerProvider;

    Provider<SyncUserInfosUseCaseImpl> syncUserInfosUseCaseImplProvider;

    Provider<UserInfoAppLifecycleObserver> userInfoAppLifecycleObserverProvider;

    Provider<UserInfoAccountCleaner> userInfoAccountCleanerProvider;

    Provider<SyncSingleUserInfoUseCaseImpl> syncSingleUserInfoUseCaseImplProvider;

    Provider<SyncSingleUserInfoUseCase> bindSyncSingleUserInfoUseCaseProvider;

    public UserInfoInjectionComponentImpl(UserInfoDIModule userInfoDIModuleParam,
        DispatcherComponent dispatcherComponentParam, Context appContextParam,
        OkHttpClient okHttpClientParam) {
      this.userInfoInjectionComponentImpl = this;
      initialize(userInfoDIModuleParam, dispatcherComponentParam, appContextParam, okHttpClientParam);
    }

    private void initialize(final UserInfoDIModule userInfoDIModuleParam,
        final DispatcherComponent dispatcherComponentParam, final Context appContextParam,
        final OkHttpClient okHttpClientParam) {
      // The module-supplied NetworkCommunicatorProvider is cached, so one instance serves the
      // user-info network communicator built below.
      this.provideNetworkCommunicatorProvider = DoubleCheck.provider(UserInfoDIModule_ProvideNetworkCommunicatorProviderFactory.create(userInfoDIModuleParam));
      // The client and context are already built; InstanceFactory just returns them, so no caching
      // wrapper is needed.
      this.okHttpClientProvider = InstanceFactory.create(okHttpClientParam);
      this.appContextProvider = InstanceFactory.create(appContextParam);
      // Not cached: each get() asks the DispatcherComponent again. Only the background dispatcher
      // derived from it on the next line is memoised.
      this.ioDispatcherProvider = new IoDispatcherProvider(dispatcherComponentParam);
      this.provideBackgroundDispatcherProvider = DoubleCheck.provider(UserInfoDIModule_ProvideBackgroundDispatcherFactory.create(userInfoDIModuleParam, ioDispatcherProvider));
      this.userInfoNetworkCommunicatorProvider = DoubleCheck.provider(UserInfoNetworkCommunicatorProvider_Factory.create(provideNetworkCommunicatorProvider, okHttpClientProvider, appContextProvider, provideBackgroundDispatcherProvider));
      this.userInfoCommunicatorProvider = DoubleCheck.provider(UserInfoCommunicator_Factory.create(userInfoNetworkCommunicatorProvider));
      // The serializer factory is uncached, but LocalDataSource itself is cached, so its
      // serializer is created only once per component.
      this.localDataSourceProvider = DoubleCheck.provider(LocalDataSource_Factory.create(AccountUserInfoMapSerializer_Factory.create(), appContextProvider));
      // The raw Provider cast, here and in the lines below, lets a provider typed with a concrete
      // class be passed where a factory declares a different provider type argument. The compiler
      // does not check that match.
      this.userInfoRepositoryImplProvider = DoubleCheck.provider(UserInfoRepositoryImpl_Factory.create(userInfoCommunicatorProvider, (Provider) localDataSourceProvider));
      // The account manager comes from the module and is cached, so every sync run in this
      // component uses the same instance.
      this.provideAccountManagerProvider = DoubleCheck.provider(UserInfoDIModule_ProvideAccountManagerFactory.create(userInfoDIModuleParam));
      this.syncUserInfosUseCaseImplProvider = DoubleCheck.provider(SyncUserInfosUseCaseImpl_Factory.create(provideAccountManagerProvider, (Provider) userInfoRepositoryImplProvider));
      // Creating the observer resolves the cached sync-all use case, which in turn builds the
      // account manager and repository if they do not exist yet.
      this.userInfoAppLifecycleObserverProvider = DoubleCheck.provider(UserInfoAppLifecycleObserver_Factory.create((Provider) syncUserInfosUseCaseImplProvider));
      this.userInfoAccountCleanerProvider = DoubleCheck.provider(UserInfoAccountCleaner_Factory.create((Provider) userInfoRepositoryImplProvider));
      // Left unwrapped here; the DoubleCheck on the next line caches it, so
      // provideSyncSingleUserInfoUseCase returns one instance per component.
      this.syncSingleUserInfoUseCaseImplProvider = SyncSingleUserInfoUseCaseImpl_Factory.create((Provider) userInfoRepositoryImplProvider);
      this.bindSyncSingleUserInfoUseCaseProvider = DoubleCheck.provider((Provider) syncSingleUserInfoUseCaseImplProvider);
    }

    @Override
    public UserInfoProvider provideUserInfoProvider() {
      // Builds a new UserInfoProvider on every call instead of going through
      // UserInfoProvider_Factory. Each one gets its own Lazy, but all of them resolve to the same
      // cached repository.
      return new UserInfoProvider(DoubleCheck.lazy((Provider) userInfoRepositoryImplProvider));
    }

    @Override
    public UserInfoRepository provideUserInfoRepository() {
      // Returns the cached repository, which callers share with the sync use cases and the
      // cleaner.
      return userInfoRepositoryImplProvider.get();
    }

    @Override
    public LifecycleObserver provideLifecycleObserver() {
      // The observer is exposed only as a LifecycleObserver, and the same cached instance comes
      // back on each call.
      return userInfoAppLifecycleObserverProvider.get();
    }

    @Override
    public CleanAccountData provideCleanAccountData() {
      // The cleaner is returned under the CleanAccountData interface; it is cached, so repeated
      // calls return one object.
      return userInfoAccountCleanerProvider.get();
    }

    @Override
    public SyncSingleUserInfoUseCase provideSyncSingleUserInfoUseCase() {
      return bindSyncSingleUserInfoUseCaseProvider.get();
    }

    /**
     * Adapts the DispatcherComponent's ioDispatcher() to a Provider so it can feed the background
     * dispatcher factory. The check makes a null from that component fail at the point of use.
     */
    public static final class IoDispatcherProvider implements Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      public IoDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher());
      }
    }
  }
}
