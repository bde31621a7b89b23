/*
 * Supplies LegacyReloginUseCaseImpl to Dagger from three dependencies: a LegacyLoginController, a
 * CoroutineDispatcher and a DataStoreProvider. create() stores the three providers. get() resolves
 * them in that order and passes the results to newInstance, which runs the constructor. The
 * factory carries no scope and holds no instance, so each get() yields a new use case. The
 * dependencies' own bindings decide whether they are shared.
 */
package com.meltarix.portal.authentication.login.relogin;

import com.meltarix.portal.android.mail.account.data.store.DataStoreProvider;
import com.meltarix.portal.authentication.login.legacy.LegacyLoginController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LegacyReloginUseCaseImpl_Factory implements Factory<LegacyReloginUseCaseImpl> {
  private final Provider<LegacyLoginController> loginControllerProvider;

  /**
   * The type is just CoroutineDispatcher and this class records no qualifier, so the graph's
   * unqualified dispatcher binding is what gets injected.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Named like the dependency type, but it holds a provider of it. dataStoreProvider.get() is what
   * returns the DataStoreProvider.
   */
  private final Provider<DataStoreProvider> dataStoreProvider;

  private LegacyReloginUseCaseImpl_Factory(
      Provider<LegacyLoginController> loginControllerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DataStoreProvider> dataStoreProvider) {
    this.loginControllerProvider = loginControllerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public LegacyReloginUseCaseImpl get() {
    // Provider resolution happens here rather than at create(), so each of the three bindings is
    // looked up once per constructed use case.
    return newInstance(loginControllerProvider.get(), ioDispatcherProvider.get(), dataStoreProvider.get());
  }

  public static LegacyReloginUseCaseImpl_Factory create(
      Provider<LegacyLoginController> loginControllerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DataStoreProvider> dataStoreProvider) {
    return new LegacyReloginUseCaseImpl_Factory(loginControllerProvider, ioDispatcherProvider, dataStoreProvider);
  }

  public static LegacyReloginUseCaseImpl newInstance(LegacyLoginController loginController,
      CoroutineDispatcher ioDispatcher, DataStoreProvider dataStoreProvider) {
    // Arguments go straight to the constructor in the same order. No null checks happen here, so a
    // null passed directly reaches the use case unchanged.
    return new LegacyReloginUseCaseImpl(loginController, ioDispatcher, dataStoreProvider);
  }
}
