/*
 * Fills the viewModelFactory field of an EueOauth2MigrationActivity through Dagger. injectMembers
 * pulls a value from the one stored provider and hands it to the static injectViewModelFactory,
 * which other code can also call directly with a factory it already holds.
 */
package com.meltarix.portal.account.eueoauth2migration;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EueOauth2MigrationActivity_MembersInjector implements MembersInjector<EueOauth2MigrationActivity> {
  private final Provider<EueOauth2MigrationViewModelFactory> viewModelFactoryProvider;

  private EueOauth2MigrationActivity_MembersInjector(
      Provider<EueOauth2MigrationViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(EueOauth2MigrationActivity instance) {
    // The provider is asked on every injection, so whether two activities share one factory
    // depends on the provider passed to create.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<EueOauth2MigrationActivity> create(
      Provider<EueOauth2MigrationViewModelFactory> viewModelFactoryProvider) {
    return new EueOauth2MigrationActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(EueOauth2MigrationActivity instance,
      EueOauth2MigrationViewModelFactory viewModelFactory) {
    // Plain field write, so the activity's viewModelFactory field must not be private for this to
    // compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
