/*
 * Supplies an AppUpdateViewModelFactory by passing a RemoteConfigsRepository and an
 * AppUpdateRepository to the login injection module's provider method. The component creates the
 * factory through create, giving it the module and one provider per repository. Each get fetches
 * both repositories and calls the module, so the module sees a fresh pair of lookups every time.
 * Nothing is cached here.
 */
package com.meltarix.portal.android.mail.login.di;

import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateRepository;
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateViewModelFactory;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoginInjectionModule_ProvidesAppUpdateViewModelFactoryFactory implements Factory<AppUpdateViewModelFactory> {
  private final LoginInjectionModule module;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  private LoginInjectionModule_ProvidesAppUpdateViewModelFactoryFactory(LoginInjectionModule module,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    this.module = module;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
  }

  @Override
  public AppUpdateViewModelFactory get() {
    // The remote configs repository is requested first and the app update repository second. If
    // either provider throws, the module method is never called.
    return providesAppUpdateViewModelFactory(module, remoteConfigsRepositoryProvider.get(), appUpdateRepositoryProvider.get());
  }

  public static LoginInjectionModule_ProvidesAppUpdateViewModelFactoryFactory create(
      LoginInjectionModule module,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    // The providers are passed in the same order as the module method's parameters, remote configs
    // first and then app update.
    return new LoginInjectionModule_ProvidesAppUpdateViewModelFactoryFactory(module, remoteConfigsRepositoryProvider, appUpdateRepositoryProvider);
  }

  public static AppUpdateViewModelFactory providesAppUpdateViewModelFactory(LoginInjectionModule instance,
      RemoteConfigsRepository remoteConfigsRepository, AppUpdateRepository appUpdateRepository) {
    // A null from the module method causes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesAppUpdateViewModelFactory(remoteConfigsRepository, appUpdateRepository));
  }
}
