package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.account.permissions.PermissionsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePermissionDatabaseFactory
    implements Factory<PermissionsDatabase> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvidePermissionDatabaseFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionsDatabase get() {
    // Each get() calls the module again and this class keeps no database instance. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.providePermissionDatabase(contextProvider.get()));  }

  public static ApplicationModule_ProvidePermissionDatabaseFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePermissionDatabaseFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#providePermissionDatabase(Context)}. */
  public static PermissionsDatabase providePermissionDatabase(
      ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionDatabase(context));
  }
}
