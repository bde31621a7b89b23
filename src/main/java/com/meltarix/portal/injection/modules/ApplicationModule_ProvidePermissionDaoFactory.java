package com.meltarix.portal.injection.modules;

import com.meltarix.portal.account.permissions.PermissionDao;
import com.meltarix.portal.account.permissions.PermissionsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePermissionDaoFactory
    implements Factory<PermissionDao> {
  private final ApplicationModule module;

  private final Provider<PermissionsDatabase> permissionsDatabaseProvider;

  private ApplicationModule_ProvidePermissionDaoFactory(
      ApplicationModule module,
      Provider<PermissionsDatabase> permissionsDatabaseProvider) {
    this.module = module;
    this.permissionsDatabaseProvider = permissionsDatabaseProvider;
  }

  @Override
  public PermissionDao get() {
    // The database is fetched on each call; whether it is the same instance every time depends on
    // its provider, not on this class. A null DAO from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.providePermissionDao(permissionsDatabaseProvider.get()));  }

  public static ApplicationModule_ProvidePermissionDaoFactory create(
      ApplicationModule module,
      Provider<PermissionsDatabase> permissionsDatabaseProvider) {
    return new ApplicationModule_ProvidePermissionDaoFactory(module, permissionsDatabaseProvider);
  }

  /** Proxies {@link ApplicationModule#providePermissionDao(PermissionsDatabase)}. */
  public static PermissionDao providePermissionDao(
      ApplicationModule instance, PermissionsDatabase permissionsDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionDao(permissionsDatabase));
  }
}
