/*
 * Fills the injectable fields of an already created SecurityVerificationActivity. injectMembers
 * resolves a view model factory and a module adapter from the stored providers and writes them
 * straight into the activity through the two static helpers. The activity itself is never
 * constructed here, so it must exist before injection, and its fields stay unset until
 * injectMembers runs.
 */
package com.meltarix.portal.android.securityverification.ui;

import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SecurityVerificationActivity_MembersInjector implements MembersInjector<SecurityVerificationActivity> {
  private final Provider<SecurityVerificationViewModelFactory> viewModelFactoryProvider;

  private final Provider<SecurityVerificationModuleAdapter> moduleAdapterProvider;

  private SecurityVerificationActivity_MembersInjector(
      Provider<SecurityVerificationViewModelFactory> viewModelFactoryProvider,
      Provider<SecurityVerificationModuleAdapter> moduleAdapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public void injectMembers(SecurityVerificationActivity instance) {
    // The view model factory is assigned before the module adapter. Each call overwrites whatever
    // the fields held before.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectModuleAdapter(instance, moduleAdapterProvider.get());
  }

  public static MembersInjector<SecurityVerificationActivity> create(
      Provider<SecurityVerificationViewModelFactory> viewModelFactoryProvider,
      Provider<SecurityVerificationModuleAdapter> moduleAdapterProvider) {
    return new SecurityVerificationActivity_MembersInjector(viewModelFactoryProvider, moduleAdapterProvider);
  }

  public static void injectViewModelFactory(SecurityVerificationActivity instance,
      SecurityVerificationViewModelFactory viewModelFactory) {
    // Assigning the field directly requires the activity's field to be visible within this
    // package, so it cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectModuleAdapter(SecurityVerificationActivity instance,
      SecurityVerificationModuleAdapter moduleAdapter) {
    instance.moduleAdapter = moduleAdapter;
  }
}
