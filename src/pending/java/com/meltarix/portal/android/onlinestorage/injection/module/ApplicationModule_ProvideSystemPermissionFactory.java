/*
 * Supplies a SystemPermission by pulling a Context from its provider and passing it to
 * ApplicationModule.provideSystemPermission. Every get call repeats this, and the factory does no
 * caching.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.utils.SystemPermission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSystemPermissionFactory implements Factory<SystemPermission> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSystemPermissionFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemPermission get() {
    // Dependencies are resolved in order: the Context first, then the module call.
    return proxyProvideSystemPermission(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideSystemPermissionFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSystemPermissionFactory(module, contextProvider);
  }

  public static SystemPermission proxyProvideSystemPermission(ApplicationModule instance,
      Context context) {
    // Throws a NullPointerException with this message if the module returns null, instead of
    // handing null on.
    return Preconditions.checkNotNull(instance.provideSystemPermission(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
