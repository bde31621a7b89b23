/*
 * Fills the three injectable fields of a LoginFragment from Dagger providers: its view-model
 * factory, a LoginModuleAdapter and a CustomTabsLauncher. The injector keeps the providers from
 * construction. injectMembers asks each provider for one value and writes it into the fragment
 * through the matching static inject method.
 */
package com.meltarix.portal.android.mail.login.login.ui;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginFragmentViewModelFactory> loginFragmentViewModelFactoryProvider;

  // This provider feeds the fragment field named moduleAdapter, not loginModuleAdapter, so the
  // names here follow that field.
  private final Provider<LoginModuleAdapter> moduleAdapterProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  public LoginFragment_MembersInjector(
      Provider<LoginFragmentViewModelFactory> loginFragmentViewModelFactoryProvider,
      Provider<LoginModuleAdapter> moduleAdapterProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    this.loginFragmentViewModelFactoryProvider = loginFragmentViewModelFactoryProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<LoginFragmentViewModelFactory> loginFragmentViewModelFactoryProvider,
      Provider<LoginModuleAdapter> moduleAdapterProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    return new LoginFragment_MembersInjector(loginFragmentViewModelFactoryProvider, moduleAdapterProvider, customTabsLauncherProvider);
  }

  // Each provider gives one value per call, in field order. A provider that throws leaves the
  // later fields unset, and a null fragment throws a NullPointerException after the first provider
  // has been asked.
  @Override
  public void injectMembers(LoginFragment instance) {
    injectLoginFragmentViewModelFactory(instance, loginFragmentViewModelFactoryProvider.get());
    injectModuleAdapter(instance, moduleAdapterProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
  }

  // Writes the field directly, so LoginFragment.loginFragmentViewModelFactory must be reachable
  // from this package. The annotation records which field is written.
  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.login.ui.LoginFragment.loginFragmentViewModelFactory")
  public static void injectLoginFragmentViewModelFactory(LoginFragment instance,
      LoginFragmentViewModelFactory loginFragmentViewModelFactory) {
    instance.loginFragmentViewModelFactory = loginFragmentViewModelFactory;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.login.ui.LoginFragment.moduleAdapter")
  public static void injectModuleAdapter(LoginFragment instance,
      LoginModuleAdapter moduleAdapter) {
    instance.moduleAdapter = moduleAdapter;
  }

  // Callable on its own to set only the launcher, independent of the stored providers.
  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.login.ui.LoginFragment.customTabsLauncher")
  public static void injectCustomTabsLauncher(LoginFragment instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }
}
