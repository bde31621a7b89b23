/*
 * Injects four fields into a WelcomeTourActivity that already exists: the view model factory, the
 * permission manager, a premium provision navigation factory and a module adapter. create captures
 * one provider per field. injectMembers resolves each provider and assigns the value through a
 * static inject method that writes the field directly, so those fields cannot be private. Android
 * creates activities itself rather than through Dagger, so these fields stay null until
 * injectMembers runs, and the activity must be injected before it reads them.
 */
package com.meltarix.portal.android.mail.welcometour.ui;

import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.welcometour.WelcomeTourModuleAdapter;
import com.meltarix.portal.android.mail.welcometour.permissions.WelcomeTourPermissionManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WelcomeTourActivity_MembersInjector implements MembersInjector<WelcomeTourActivity> {
  private final Provider<WelcomeTourViewModelFactory> viewModelFactoryProvider;

  private final Provider<WelcomeTourPermissionManager> permissionManagerProvider;

  private final Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider;

  private final Provider<WelcomeTourModuleAdapter> moduleAdapterProvider;

  private WelcomeTourActivity_MembersInjector(
      Provider<WelcomeTourViewModelFactory> viewModelFactoryProvider,
      Provider<WelcomeTourPermissionManager> permissionManagerProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<WelcomeTourModuleAdapter> moduleAdapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationFactoryProvider = navigationFactoryProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  public static MembersInjector<WelcomeTourActivity> create(
      Provider<WelcomeTourViewModelFactory> viewModelFactoryProvider,
      Provider<WelcomeTourPermissionManager> permissionManagerProvider,
      Provider<PremiumProvisionNavigationFactory> navigationFactoryProvider,
      Provider<WelcomeTourModuleAdapter> moduleAdapterProvider) {
    return new WelcomeTourActivity_MembersInjector(
        viewModelFactoryProvider,
        permissionManagerProvider,
        navigationFactoryProvider,
        moduleAdapterProvider);
  }

  @Override
  public void injectMembers(WelcomeTourActivity instance) {
    // Fields are set in this fixed order, and each provider is resolved just before its field is
    // written. If a provider throws, the fields after it stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationFactory(instance, navigationFactoryProvider.get());
    injectModuleAdapter(instance, moduleAdapterProvider.get());
  }

  /**
   * The static inject methods let a caller set a single field with a value it already holds,
   * without going through the providers.
   */
  public static void injectViewModelFactory(WelcomeTourActivity instance,
      WelcomeTourViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPermissionManager(WelcomeTourActivity instance,
      WelcomeTourPermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectNavigationFactory(WelcomeTourActivity instance,
      PremiumProvisionNavigationFactory navigationFactory) {
    instance.navigationFactory = navigationFactory;
  }

  public static void injectModuleAdapter(WelcomeTourActivity instance,
      WelcomeTourModuleAdapter moduleAdapter) {
    instance.moduleAdapter = moduleAdapter;
  }
}
