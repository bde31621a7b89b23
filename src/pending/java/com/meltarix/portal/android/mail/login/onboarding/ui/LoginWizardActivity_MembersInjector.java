/*
 * Fills four injected fields of an existing LoginWizardActivity: its view model factory, login
 * module adapter, tracker and premium provisioning data storage. create is the only way to build
 * the injector, and it keeps one provider per field. injectMembers reads the providers one at a
 * time and passes each value to its static setter, which assigns the activity field directly.
 * Because the setters write fields from another class in the same package, none of the four fields
 * on LoginWizardActivity can be private.
 */
package com.meltarix.portal.android.mail.login.onboarding.ui;

import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.premium.provision.data.PremiumProvisioningDataStorage;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginWizardActivity_MembersInjector implements MembersInjector<LoginWizardActivity> {
  private final Provider<LoginWizardViewModelFactory> loginWizardViewModelFactoryProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<PremiumProvisioningDataStorage> premiumProvisioningDataStorageProvider;

  // The constructor is private, so create is the single entry point, and the four providers are
  // held in final fields that are never replaced.
  private LoginWizardActivity_MembersInjector(
      Provider<LoginWizardViewModelFactory> loginWizardViewModelFactoryProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider, Provider<Tracker> trackerProvider,
      Provider<PremiumProvisioningDataStorage> premiumProvisioningDataStorageProvider) {
    this.loginWizardViewModelFactoryProvider = loginWizardViewModelFactoryProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.trackerProvider = trackerProvider;
    this.premiumProvisioningDataStorageProvider = premiumProvisioningDataStorageProvider;
  }

  public static MembersInjector<LoginWizardActivity> create(
      Provider<LoginWizardViewModelFactory> loginWizardViewModelFactoryProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider, Provider<Tracker> trackerProvider,
      Provider<PremiumProvisioningDataStorage> premiumProvisioningDataStorageProvider) {
    return new LoginWizardActivity_MembersInjector(loginWizardViewModelFactoryProvider, loginModuleAdapterProvider, trackerProvider, premiumProvisioningDataStorageProvider);
  }

  @Override
  public void injectMembers(LoginWizardActivity instance) {
    // Fields are set in a fixed order, view model factory first and premium storage last. Each
    // provider is read exactly once per injectMembers call, so a single call gives the activity
    // one value for each field.
    injectLoginWizardViewModelFactory(instance, loginWizardViewModelFactoryProvider.get());
    injectLoginModuleAdapter(instance, loginModuleAdapterProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectPremiumProvisioningDataStorage(instance, premiumProvisioningDataStorageProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.onboarding.ui.LoginWizardActivity.loginWizardViewModelFactory")
  public static void injectLoginWizardViewModelFactory(LoginWizardActivity instance,
      LoginWizardViewModelFactory loginWizardViewModelFactory) {
    instance.loginWizardViewModelFactory = loginWizardViewModelFactory;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.onboarding.ui.LoginWizardActivity.loginModuleAdapter")
  public static void injectLoginModuleAdapter(LoginWizardActivity instance,
      LoginModuleAdapter loginModuleAdapter) {
    instance.loginModuleAdapter = loginModuleAdapter;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.onboarding.ui.LoginWizardActivity.tracker")
  public static void injectTracker(LoginWizardActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  // Like the other setters, this one can be called on its own and stores whatever value it
  // receives, null included.
  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.onboarding.ui.LoginWizardActivity.premiumProvisioningDataStorage")
  public static void injectPremiumProvisioningDataStorage(LoginWizardActivity instance,
      PremiumProvisioningDataStorage premiumProvisioningDataStorage) {
    instance.premiumProvisioningDataStorage = premiumProvisioningDataStorage;
  }
}
