/*
 * Builds the MobileServiceInterceptor for Dagger by passing an OnlineStorageAccountManager into
 * ApplicationModule.provideMobileServiceInterceptor. create stores the module and the
 * account-manager provider. get() resolves that provider and forwards to the static method. A
 * caller that already holds an account manager can call the static method directly and skip the
 * provider.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.lib.retrofit.interceptor.MobileServiceInterceptor;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideMobileServiceInterceptorFactory implements Factory<MobileServiceInterceptor> {
  private final ApplicationModule module;

  /**
   * The account manager is resolved lazily: it is fetched only when get() runs, not when the
   * factory is built.
   */
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private ApplicationModule_ProvideMobileServiceInterceptorFactory(ApplicationModule module,
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public MobileServiceInterceptor get() {
    return provideMobileServiceInterceptor(module, accountManagerProvider.get());
  }

  public static ApplicationModule_ProvideMobileServiceInterceptorFactory create(ApplicationModule module,
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    return new ApplicationModule_ProvideMobileServiceInterceptorFactory(module, accountManagerProvider);
  }

  public static MobileServiceInterceptor provideMobileServiceInterceptor(ApplicationModule instance,
      OnlineStorageAccountManager accountManager) {
    // A null return from the module fails here with a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideMobileServiceInterceptor(accountManager));
  }
}
