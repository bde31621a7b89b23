/*
 * Supplies WelcomeTourViewModelFactory to Dagger by gathering its eleven dependencies: the two
 * welcome tour use cases, the activation and premium ports, the permission manager, the usage and
 * error trackers, a rebranding feature provider, the screen UI definition mapper, the account
 * manager and a time provider. create captures one provider per dependency, get resolves all of
 * them in constructor order, and newInstance calls the constructor.
 * WelcomeTourActivity_MembersInjector writes the resulting factory into the activity's
 * viewModelFactory field, which links the domain use cases to the UI.
 */
package com.meltarix.portal.android.mail.welcometour.ui;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.welcometour.domain.GetScreenDefinitionUseCase;
import com.meltarix.portal.android.mail.welcometour.domain.GetWelcomeTourPagesUseCase;
import com.meltarix.portal.android.mail.welcometour.error.WelcomeTourErrorTracker;
import com.meltarix.portal.android.mail.welcometour.permissions.WelcomeTourPermissionManager;
import com.meltarix.portal.android.mail.welcometour.ports.activation.ActivationPort;
import com.meltarix.portal.android.mail.welcometour.ports.premium.PremiumPort;
import com.meltarix.portal.android.mail.welcometour.rebranding.WelcomeTourRebrandingFeatureProvider;
import com.meltarix.portal.android.mail.welcometour.tracking.WelcomeTourTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WelcomeTourViewModelFactory_Factory
    implements Factory<WelcomeTourViewModelFactory> {
  private final Provider<GetWelcomeTourPagesUseCase> getWelcomeTourPagesUseCaseProvider;

  private final Provider<GetScreenDefinitionUseCase> getScreenDefinitionUseCaseProvider;

  private final Provider<ActivationPort> activationPortProvider;

  /**
   * The same WelcomeTourPermissionManager type is also injected directly into the activity.
   * Whether the two receive one instance depends on the binding's scope, since
   * WelcomeTourPermissionManager_Factory creates a new manager on each get.
   */
  private final Provider<WelcomeTourPermissionManager> permissionManagerProvider;

  private final Provider<PremiumPort> premiumPortProvider;

  private final Provider<WelcomeTourTracker> trackerProvider;

  private final Provider<WelcomeTourErrorTracker> errorTrackerProvider;

  /**
   * Unlike its neighbours, this field name has no Provider suffix. It holds a Provider of
   * WelcomeTourRebrandingFeatureProvider, not the feature provider itself.
   */
  private final Provider<WelcomeTourRebrandingFeatureProvider> rebrandingFeatureProvider;

  private final Provider<ScreenUiDefinitionMapper> screenUiDefinitionMapperProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * This field also lacks the Provider suffix. It is a Provider of TimeProvider, and get calls get
   * on it once to obtain the TimeProvider that is passed on.
   */
  private final Provider<TimeProvider> timeProvider;

  private WelcomeTourViewModelFactory_Factory(
      Provider<GetWelcomeTourPagesUseCase> getWelcomeTourPagesUseCaseProvider,
      Provider<GetScreenDefinitionUseCase> getScreenDefinitionUseCaseProvider,
      Provider<ActivationPort> activationPortProvider,
      Provider<WelcomeTourPermissionManager> permissionManagerProvider,
      Provider<PremiumPort> premiumPortProvider,
      Provider<WelcomeTourTracker> trackerProvider,
      Provider<WelcomeTourErrorTracker> errorTrackerProvider,
      Provider<WelcomeTourRebrandingFeatureProvider> rebrandingFeatureProvider,
      Provider<ScreenUiDefinitionMapper> screenUiDefinitionMapperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<TimeProvider> timeProvider) {
    this.getWelcomeTourPagesUseCaseProvider = getWelcomeTourPagesUseCaseProvider;
    this.getScreenDefinitionUseCaseProvider = getScreenDefinitionUseCaseProvider;
    this.activationPortProvider = activationPortProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.premiumPortProvider = premiumPortProvider;
    this.trackerProvider = trackerProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.rebrandingFeatureProvider = rebrandingFeatureProvider;
    this.screenUiDefinitionMapperProvider = screenUiDefinitionMapperProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public WelcomeTourViewModelFactory get() {
    // All eleven providers are resolved here, in constructor order, each time a view model factory
    // is requested, so any expensive or failing dependency affects every request.
    return newInstance(
        getWelcomeTourPagesUseCaseProvider.get(),
        getScreenDefinitionUseCaseProvider.get(),
        activationPortProvider.get(),
        permissionManagerProvider.get(),
        premiumPortProvider.get(),
        trackerProvider.get(),
        errorTrackerProvider.get(),
        rebrandingFeatureProvider.get(),
        screenUiDefinitionMapperProvider.get(),
        accountManagerProvider.get(),
        timeProvider.get());
  }

  /**
   * Parameter order mirrors the constructor and newInstance. Every provider has a distinct type,
   * so a mismatched order fails to compile instead of silently swapping dependencies.
   */
  public static WelcomeTourViewModelFactory_Factory create(
      Provider<GetWelcomeTourPagesUseCase> getWelcomeTourPagesUseCaseProvider,
      Provider<GetScreenDefinitionUseCase> getScreenDefinitionUseCaseProvider,
      Provider<ActivationPort> activationPortProvider,
      Provider<WelcomeTourPermissionManager> permissionManagerProvider,
      Provider<PremiumPort> premiumPortProvider,
      Provider<WelcomeTourTracker> trackerProvider,
      Provider<WelcomeTourErrorTracker> errorTrackerProvider,
      Provider<WelcomeTourRebrandingFeatureProvider> rebrandingFeatureProvider,
      Provider<ScreenUiDefinitionMapper> screenUiDefinitionMapperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<TimeProvider> timeProvider) {
    return new WelcomeTourViewModelFactory_Factory(
        getWelcomeTourPagesUseCaseProvider,
        getScreenDefinitionUseCaseProvider,
        activationPortProvider,
        permissionManagerProvider,
        premiumPortProvider,
        trackerProvider,
        errorTrackerProvider,
        rebrandingFeatureProvider,
        screenUiDefinitionMapperProvider,
        accountManagerProvider,
        timeProvider);
  }

  /**
   * A caller that already holds all eleven dependencies can build the view model factory here
   * directly, without any providers.
   */
  public static WelcomeTourViewModelFactory newInstance(
      GetWelcomeTourPagesUseCase getWelcomeTourPagesUseCase,
      GetScreenDefinitionUseCase getScreenDefinitionUseCase, ActivationPort activationPort,
      WelcomeTourPermissionManager permissionManager, PremiumPort premiumPort,
      WelcomeTourTracker tracker, WelcomeTourErrorTracker errorTracker,
      WelcomeTourRebrandingFeatureProvider rebrandingFeatureProvider,
      ScreenUiDefinitionMapper screenUiDefinitionMapper, AccountManager accountManager,
      TimeProvider timeProvider) {
    return new WelcomeTourViewModelFactory(getWelcomeTourPagesUseCase, getScreenDefinitionUseCase, activationPort, permissionManager, premiumPort, tracker, errorTracker, rebrandingFeatureProvider, screenUiDefinitionMapper, accountManager, timeProvider);
  }
}
