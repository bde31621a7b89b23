/*
 * Fills the onboarding wizard config wrapper field of a DebugSmartInboxWizardConfigActivity that
 * already exists. The graph creates the injector through create with one provider; injectMembers
 * resolves that provider and passes the result to the static setter, which assigns the field
 * directly. The activity is not constructed here, so injectMembers must run on an existing
 * instance before that field is read.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DebugSmartInboxWizardConfigActivity_MembersInjector implements MembersInjector<DebugSmartInboxWizardConfigActivity> {
  private final Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider;

  private DebugSmartInboxWizardConfigActivity_MembersInjector(
      Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider) {
    this.onboardingWizardConfigSharedPrefWrapperProvider = onboardingWizardConfigSharedPrefWrapperProvider;
  }

  public static MembersInjector<DebugSmartInboxWizardConfigActivity> create(
      Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider) {
    return new DebugSmartInboxWizardConfigActivity_MembersInjector(onboardingWizardConfigSharedPrefWrapperProvider);
  }

  @Override
  public void injectMembers(DebugSmartInboxWizardConfigActivity instance) {
    // The provider is resolved again on every injection; whether two activities end up sharing one
    // wrapper depends on what that provider returns.
    injectOnboardingWizardConfigSharedPrefWrapper(instance, onboardingWizardConfigSharedPrefWrapperProvider.get());
  }

  // Public and static, so the field can be set with a given value without going through this
  // injector's provider; the annotation records the full name of the field it writes.
  @InjectedFieldSignature("com.meltarix.portal.debug.DebugSmartInboxWizardConfigActivity.onboardingWizardConfigSharedPrefWrapper")
  public static void injectOnboardingWizardConfigSharedPrefWrapper(
      DebugSmartInboxWizardConfigActivity instance,
      OnboardingWizardConfigSharedPrefWrapper onboardingWizardConfigSharedPrefWrapper) {
    instance.onboardingWizardConfigSharedPrefWrapper = onboardingWizardConfigSharedPrefWrapper;
  }
}
