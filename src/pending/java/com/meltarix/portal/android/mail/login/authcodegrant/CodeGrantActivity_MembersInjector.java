/*
 * Fills the four injectable fields of a CodeGrantActivity from Dagger providers: a view-model
 * factory, a custom-tabs launcher, a login module adapter and an account manager. The component
 * builds one injector through create() or the constructor, and the injector keeps the four
 * providers. injectMembers then pulls one value from each provider and hands it to the matching
 * static inject method, which writes it straight into the activity's field. Any static inject
 * method can also be called alone to set one field without the providers.
 */
package com.meltarix.portal.android.mail.login.authcodegrant;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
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
public final class CodeGrantActivity_MembersInjector implements MembersInjector<CodeGrantActivity> {
  private final Provider<CodeGrantViewModelFactory> factoryProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  // Providers are only stored here, and none is asked for a value until injectMembers runs.
  public CodeGrantActivity_MembersInjector(Provider<CodeGrantViewModelFactory> factoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.factoryProvider = factoryProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<CodeGrantActivity> create(
      Provider<CodeGrantViewModelFactory> factoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new CodeGrantActivity_MembersInjector(factoryProvider, customTabsLauncherProvider, loginModuleAdapterProvider, accountManagerProvider);
  }

  // Each provider is asked once per call, in field order. If one throws, the fields after it stay
  // unset. A null instance fails with a NullPointerException only after factoryProvider has
  // already produced its value.
  @Override
  public void injectMembers(CodeGrantActivity instance) {
    injectFactory(instance, factoryProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectLoginModuleAdapter(instance, loginModuleAdapterProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  // Writes the field directly, so CodeGrantActivity.factory cannot be private. The annotation
  // records which field this method fills.
  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.authcodegrant.CodeGrantActivity.factory")
  public static void injectFactory(CodeGrantActivity instance, CodeGrantViewModelFactory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.authcodegrant.CodeGrantActivity.customTabsLauncher")
  public static void injectCustomTabsLauncher(CodeGrantActivity instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.authcodegrant.CodeGrantActivity.loginModuleAdapter")
  public static void injectLoginModuleAdapter(CodeGrantActivity instance,
      LoginModuleAdapter loginModuleAdapter) {
    instance.loginModuleAdapter = loginModuleAdapter;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.authcodegrant.CodeGrantActivity.accountManager")
  public static void injectAccountManager(CodeGrantActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
