/*
 * Sets the lottieColorsProvider field of an existing ErrorViewManager: injectMembers resolves the
 * injected provider once per call and delegates to the static setter, which can also be called on
 * its own with a ready value.
 */
package com.meltarix.portal.newsletter.util;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorViewManager_MembersInjector implements MembersInjector<ErrorViewManager> {
  private final Provider<LottieColorsProvider> lottieColorsProvider;

  public ErrorViewManager_MembersInjector(Provider<LottieColorsProvider> lottieColorsProvider) {
    this.lottieColorsProvider = lottieColorsProvider;
  }

  public static MembersInjector<ErrorViewManager> create(
      Provider<LottieColorsProvider> lottieColorsProvider) {
    return new ErrorViewManager_MembersInjector(lottieColorsProvider);
  }

  @Override
  public void injectMembers(ErrorViewManager instance) {
    injectLottieColorsProvider(instance, lottieColorsProvider.get());
  }

  public static void injectLottieColorsProvider(ErrorViewManager instance,
      LottieColorsProvider lottieColorsProvider) {
    // Direct field write, so the field must not be private; any earlier value is replaced.
    instance.lottieColorsProvider = lottieColorsProvider;
  }
}
