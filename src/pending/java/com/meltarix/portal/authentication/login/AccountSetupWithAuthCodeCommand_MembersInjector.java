/*
 * Dagger members injector for AccountSetupWithAuthCodeCommand, filling its set-up controller,
 * module adapter, provider detector and preferences fields. The four providers are stored at
 * construction; every injectMembers call resolves one value from each and hands it to a static
 * setter that assigns the field.
 */
package com.meltarix.portal.authentication.login;

import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.authentication.AuthenticationModuleAdapter;
import com.meltarix.portal.authentication.setup.AccountProviderDetector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSetupWithAuthCodeCommand_MembersInjector implements MembersInjector<AccountSetupWithAuthCodeCommand> {
  /**
   * Provides RestAccountSetUpController values stored in the command's accountSetUpInterface
   * field.
   */
  private final Provider<RestAccountSetUpController> accountSetUpInterfaceProvider;

  private final Provider<AuthenticationModuleAdapter> moduleAdapterProvider;

  private final Provider<AccountProviderDetector> accountProviderDetectorProvider;

  private final Provider<PreferencesInterface> preferencesProvider;

  public AccountSetupWithAuthCodeCommand_MembersInjector(
      Provider<RestAccountSetUpController> accountSetUpInterfaceProvider,
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider,
      Provider<AccountProviderDetector> accountProviderDetectorProvider,
      Provider<PreferencesInterface> preferencesProvider) {
    this.accountSetUpInterfaceProvider = accountSetUpInterfaceProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.accountProviderDetectorProvider = accountProviderDetectorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Only wraps the providers; nothing is resolved here.
   */
  public static MembersInjector<AccountSetupWithAuthCodeCommand> create(
      Provider<RestAccountSetUpController> accountSetUpInterfaceProvider,
      Provider<AuthenticationModuleAdapter> moduleAdapterProvider,
      Provider<AccountProviderDetector> accountProviderDetectorProvider,
      Provider<PreferencesInterface> preferencesProvider) {
    return new AccountSetupWithAuthCodeCommand_MembersInjector(accountSetUpInterfaceProvider, moduleAdapterProvider, accountProviderDetectorProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AccountSetupWithAuthCodeCommand instance) {
    // The order here is controller, adapter, detector, preferences, which differs from
    // AccountSetupCommand's injector; a throwing provider leaves the fields after it as they were.
    injectAccountSetUpInterface(instance, accountSetUpInterfaceProvider.get());
    injectModuleAdapter(instance, moduleAdapterProvider.get());
    injectAccountProviderDetector(instance, accountProviderDetectorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * The setters assign package-visible fields directly, so moving the command to another package
   * or making a field private breaks them; being public and static, they also let a caller inject
   * a chosen value.
   */
  public static void injectAccountSetUpInterface(AccountSetupWithAuthCodeCommand instance,
      RestAccountSetUpController accountSetUpInterface) {
    instance.accountSetUpInterface = accountSetUpInterface;
  }

  public static void injectModuleAdapter(AccountSetupWithAuthCodeCommand instance,
      AuthenticationModuleAdapter moduleAdapter) {
    instance.moduleAdapter = moduleAdapter;
  }

  public static void injectAccountProviderDetector(AccountSetupWithAuthCodeCommand instance,
      AccountProviderDetector accountProviderDetector) {
    instance.accountProviderDetector = accountProviderDetector;
  }

  public static void injectPreferences(AccountSetupWithAuthCodeCommand instance,
      PreferencesInterface preferences) {
    instance.preferences = preferences;
  }
}
