/*
 * Dagger members injector for AccountSetupCommand that fills four of its fields: the set-up
 * controller, the provider detector, the preferences and the module adapter. Each provider is kept
 * from construction, and injectMembers resolves one value from each and passes it to the matching
 * static setter.
 */
package com.meltarix.portal.authentication.login;

import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.authentication.AuthenticationModuleAdapter;
import com.meltarix.portal.authentication.setup.AccountProviderDetector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSetupCommand_MembersInjector implements MembersInjector<AccountSetupCommand> {
  /**
   * Supplies RestAccountSetUpController values that land in the command's accountSetUpInterface
   * field.
   */
  private final Provider<RestAccountSetUpController> accountSetUpInterfaceProvider;

  private final Provider<AccountProviderDetector> accountProviderDetectorProvider;

  private final Provider<PreferencesInterface> preferencesProvider;

  private final Provider<AuthenticationModuleAdapter> authenticationModuleAdapterProvider;

  public AccountSetupCommand_MembersInjector(
      Provider<RestAccountSetUpController> accountSetUpInterfaceProvider,
      Provider<AccountProviderDetector> accountProviderDetectorProvider,
      Provider<PreferencesInterface> preferencesProvider,
      Provider<AuthenticationModuleAdapter> authenticationModuleAdapterProvider) {
    this.accountSetUpInterfaceProvider = accountSetUpInterfaceProvider;
    this.accountProviderDetectorProvider = accountProviderDetectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.authenticationModuleAdapterProvider = authenticationModuleAdapterProvider;
  }

  /**
   * create only stores the providers; no value is resolved until injectMembers runs.
   */
  public static MembersInjector<AccountSetupCommand> create(
      Provider<RestAccountSetUpController> accountSetUpInterfaceProvider,
      Provider<AccountProviderDetector> accountProviderDetectorProvider,
      Provider<PreferencesInterface> preferencesProvider,
      Provider<AuthenticationModuleAdapter> authenticationModuleAdapterProvider) {
    return new AccountSetupCommand_MembersInjector(accountSetUpInterfaceProvider, accountProviderDetectorProvider, preferencesProvider, authenticationModuleAdapterProvider);
  }

  @Override
  public void injectMembers(AccountSetupCommand instance) {
    // Fields are set in this fixed order; if a provider throws, injection stops and the fields
    // after it keep their previous values.
    injectAccountSetUpInterface(instance, accountSetUpInterfaceProvider.get());
    injectAccountProviderDetector(instance, accountProviderDetectorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAuthenticationModuleAdapter(instance, authenticationModuleAdapterProvider.get());
  }

  /**
   * Each static setter writes a field directly, so the field must stay non-private and the command
   * must stay in this package; because they are public and static, a chosen value can be injected
   * without a provider.
   */
  public static void injectAccountSetUpInterface(AccountSetupCommand instance,
      RestAccountSetUpController accountSetUpInterface) {
    instance.accountSetUpInterface = accountSetUpInterface;
  }

  public static void injectAccountProviderDetector(AccountSetupCommand instance,
      AccountProviderDetector accountProviderDetector) {
    instance.accountProviderDetector = accountProviderDetector;
  }

  public static void injectPreferences(AccountSetupCommand instance,
      PreferencesInterface preferences) {
    instance.preferences = preferences;
  }

  public static void injectAuthenticationModuleAdapter(AccountSetupCommand instance,
      AuthenticationModuleAdapter authenticationModuleAdapter) {
    instance.authenticationModuleAdapter = authenticationModuleAdapter;
  }
}
