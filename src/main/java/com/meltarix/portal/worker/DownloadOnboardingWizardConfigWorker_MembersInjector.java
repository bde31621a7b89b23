/*
 * Sets the CocosCommandProvider field of an existing DownloadOnboardingWizardConfigWorker. The
 * provider given to create is kept, and every injectMembers call pulls a value from it and writes
 * it through the static setter.
 */
package com.meltarix.portal.worker;

import com.meltarix.portal.commands.CocosCommandProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DownloadOnboardingWizardConfigWorker_MembersInjector implements MembersInjector<DownloadOnboardingWizardConfigWorker> {
  private final Provider<CocosCommandProvider> cocosCommandProvider;

  private DownloadOnboardingWizardConfigWorker_MembersInjector(
      Provider<CocosCommandProvider> cocosCommandProvider) {
    this.cocosCommandProvider = cocosCommandProvider;
  }

  @Override
  public void injectMembers(DownloadOnboardingWizardConfigWorker instance) {
    // The provider is queried on each call, not when the injector is built, so the injector itself
    // never holds a resolved dependency.
    injectCocosCommandProvider(instance, cocosCommandProvider.get());
  }

  public static MembersInjector<DownloadOnboardingWizardConfigWorker> create(
      Provider<CocosCommandProvider> cocosCommandProvider) {
    return new DownloadOnboardingWizardConfigWorker_MembersInjector(cocosCommandProvider);
  }

  public static void injectCocosCommandProvider(DownloadOnboardingWizardConfigWorker instance,
      CocosCommandProvider cocosCommandProvider) {
    instance.cocosCommandProvider = cocosCommandProvider;
  }
}
