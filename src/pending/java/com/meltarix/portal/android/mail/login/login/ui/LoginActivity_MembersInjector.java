/*
 * Fills the three injectable fields of a LoginActivity from Dagger providers: its view-model
 * factory, a Tracker and a ForceAppUpdateHelper. An injector is created once with the providers.
 * injectMembers pulls a value from each provider and writes it into the activity through the
 * matching static inject method, so each field is written as soon as its provider returns.
 */
package com.meltarix.portal.android.mail.login.login.ui;

import com.meltarix.portal.android.mail.login.application.ForceAppUpdateHelper;
import com.meltarix.portal.android.mail.tracking.Tracker;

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
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginActivityViewModelFactory> loginActivityViewModelFactoryProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginActivityViewModelFactory> loginActivityViewModelFactoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider) {
    this.loginActivityViewModelFactoryProvider = loginActivityViewModelFactoryProvider;
    this.trackerProvider = trackerProvider;
    this.forceAppUpdateHelperProvider = forceAppUpdateHelperProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginActivityViewModelFactory> loginActivityViewModelFactoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider) {
    return new LoginActivity_MembersInjector(loginActivityViewModelFactoryProvider, trackerProvider, forceAppUpdateHelperProvider);
  }

  // Fields are filled one at a time in the order view-model factory, tracker, update helper. If a
  // provider throws, the fields after it are left as they were.
  @Override
  public void injectMembers(LoginActivity instance) {
    injectLoginActivityViewModelFactory(instance, loginActivityViewModelFactoryProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectForceAppUpdateHelper(instance, forceAppUpdateHelperProvider.get());
  }

  // Assigns the field directly, which needs LoginActivity.loginActivityViewModelFactory to be
  // visible within this package. The annotation names the field this method targets.
  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.login.ui.LoginActivity.loginActivityViewModelFactory")
  public static void injectLoginActivityViewModelFactory(LoginActivity instance,
      LoginActivityViewModelFactory loginActivityViewModelFactory) {
    instance.loginActivityViewModelFactory = loginActivityViewModelFactory;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.login.ui.LoginActivity.tracker")
  public static void injectTracker(LoginActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  // Can be called alone to replace just this one field without touching the providers.
  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.login.ui.LoginActivity.forceAppUpdateHelper")
  public static void injectForceAppUpdateHelper(LoginActivity instance,
      ForceAppUpdateHelper forceAppUpdateHelper) {
    instance.forceAppUpdateHelper = forceAppUpdateHelper;
  }
}
