/*
 * Supplies PortalPermissionRepository to Dagger by holding four providers: the remote data source,
 * the local store, a coroutine context and a header provider. Each get resolves all four and hands
 * them to newInstance in constructor order. Because the constructor is private, create is the only
 * way to obtain a factory.
 */
package com.meltarix.portal.android.permissioncenter.repository;

import com.meltarix.portal.android.lib.rest.HeaderProvider;
import com.meltarix.portal.android.permissioncenter.local.store.PermissionCenterLocalStore;
import com.meltarix.portal.android.permissioncenter.remote.PermissionCenterRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class PortalPermissionRepository_Factory implements Factory<PortalPermissionRepository> {
  private final Provider<PermissionCenterRemoteDataSource> remoteDataSourceProvider;

  private final Provider<PermissionCenterLocalStore> localStoreProvider;

  /**
   * Supplies the CoroutineContext passed as the repository's third constructor argument, which the
   * constructor calls ioDispatcher.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<HeaderProvider> headerProvider;

  private PortalPermissionRepository_Factory(
      Provider<PermissionCenterRemoteDataSource> remoteDataSourceProvider,
      Provider<PermissionCenterLocalStore> localStoreProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<HeaderProvider> headerProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localStoreProvider = localStoreProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.headerProvider = headerProvider;
  }

  @Override
  public PortalPermissionRepository get() {
    // Each call resolves all four providers from left to right and constructs a new repository,
    // since this factory caches none of the values.
    return newInstance(remoteDataSourceProvider.get(), localStoreProvider.get(), ioDispatcherProvider.get(), headerProvider.get());
  }

  public static PortalPermissionRepository_Factory create(
      Provider<PermissionCenterRemoteDataSource> remoteDataSourceProvider,
      Provider<PermissionCenterLocalStore> localStoreProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<HeaderProvider> headerProvider) {
    return new PortalPermissionRepository_Factory(remoteDataSourceProvider, localStoreProvider, ioDispatcherProvider, headerProvider);
  }

  /**
   * Usable without a factory instance when all four dependencies are already at hand.
   */
  public static PortalPermissionRepository newInstance(
      PermissionCenterRemoteDataSource remoteDataSource, PermissionCenterLocalStore localStore,
      CoroutineContext ioDispatcher, HeaderProvider headerProvider) {
    return new PortalPermissionRepository(remoteDataSource, localStore, ioDispatcher, headerProvider);
  }
}
