/*
 * Builds OnboardingFlowRepository objects from a permission store and an application helper. get
 * resolves both providers and passes the results to newInstance, which runs the constructor.
 * create is the only way to obtain the factory, since its constructor is private.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding;

import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingFlowRepository_Factory implements Factory<OnboardingFlowRepository> {
  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  private OnboardingFlowRepository_Factory(
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<ApplicationHelper> applicationHelperProvider) {
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.applicationHelperProvider = applicationHelperProvider;
  }

  /**
   * Nothing is cached here: every call resolves both providers and constructs a new repository, so
   * any reuse must come from a scoped binding around this factory.
   */
  @Override
  public OnboardingFlowRepository get() {
    return newInstance(smartInboxPermissionStoreProvider.get(), applicationHelperProvider.get());
  }

  public static OnboardingFlowRepository_Factory create(
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<ApplicationHelper> applicationHelperProvider) {
    return new OnboardingFlowRepository_Factory(smartInboxPermissionStoreProvider, applicationHelperProvider);
  }

  public static OnboardingFlowRepository newInstance(SmartInboxPermissionStore smartInboxPermissionStore,
      ApplicationHelper applicationHelper) {
    return new OnboardingFlowRepository(smartInboxPermissionStore, applicationHelper);
  }
}
