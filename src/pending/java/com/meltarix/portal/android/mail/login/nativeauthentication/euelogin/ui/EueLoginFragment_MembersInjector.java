/*
 * Fills the three injectable fields of an EueLoginFragment: its view-model factory, a login module
 * adapter and a custom tabs launcher. create stores one provider per field, and injectMembers
 * reads each provider and hands the value to a public static setter that assigns the field
 * directly. Because the setters write the fields themselves, those fields cannot be private, and a
 * single field can be set without going through the providers.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EueLoginFragment_MembersInjector implements MembersInjector<EueLoginFragment> {
  private final Provider<EueLoginFragmentViewModelFactory> eueLoginFragmentViewModelFactoryProvider;

  // Supplies the field named moduleAdapter, not loginModuleAdapter, and the setter and its
  // annotation use that field name.
  private final Provider<LoginModuleAdapter> moduleAdapterProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private EueLoginFragment_MembersInjector(
      Provider<EueLoginFragmentViewModelFactory> eueLoginFragmentViewModelFactoryProvider,
      Provider<LoginModuleAdapter> moduleAdapterProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    this.eueLoginFragmentViewModelFactoryProvider = eueLoginFragmentViewModelFactoryProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
  }

  public static MembersInjector<EueLoginFragment> create(
      Provider<EueLoginFragmentViewModelFactory> eueLoginFragmentViewModelFactoryProvider,
      Provider<LoginModuleAdapter> moduleAdapterProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    return new EueLoginFragment_MembersInjector(eueLoginFragmentViewModelFactoryProvider, moduleAdapterProvider, customTabsLauncherProvider);
  }

  @Override
  public void injectMembers(EueLoginFragment instance) {
    // Runs in a fixed order: view-model factory, adapter, then launcher. Existing field values are
    // overwritten, and if a provider throws, the fields before it stay set while the rest are left
    // as they were.
    injectEueLoginFragmentViewModelFactory(instance, eueLoginFragmentViewModelFactoryProvider.get());
    injectModuleAdapter(instance, moduleAdapterProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui.EueLoginFragment.eueLoginFragmentViewModelFactory")
  public static void injectEueLoginFragmentViewModelFactory(EueLoginFragment instance,
      EueLoginFragmentViewModelFactory eueLoginFragmentViewModelFactory) {
    instance.eueLoginFragmentViewModelFactory = eueLoginFragmentViewModelFactory;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui.EueLoginFragment.moduleAdapter")
  public static void injectModuleAdapter(EueLoginFragment instance,
      LoginModuleAdapter moduleAdapter) {
    instance.moduleAdapter = moduleAdapter;
  }

  // The annotation string must name the real field and class, since it records which field this
  // setter writes.
  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui.EueLoginFragment.customTabsLauncher")
  public static void injectCustomTabsLauncher(EueLoginFragment instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }
}
