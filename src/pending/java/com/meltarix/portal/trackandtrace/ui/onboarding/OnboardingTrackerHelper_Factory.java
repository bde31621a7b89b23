/*
 * Supplies OnboardingTrackerHelper objects to dependency injection: create wraps a Tracker
 * provider, and each get asks that provider for a Tracker and passes it to newInstance, which
 * calls the constructor.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Reusable scope lets the injector reuse an instance without promising only one.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class OnboardingTrackerHelper_Factory implements Factory<OnboardingTrackerHelper> {
  private final Provider<Tracker> trackerHelperProvider;

  private OnboardingTrackerHelper_Factory(Provider<Tracker> trackerHelperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
  }

  @Override
  public OnboardingTrackerHelper get() {
    // Every call constructs a fresh helper.
    return newInstance(trackerHelperProvider.get());
  }

  public static OnboardingTrackerHelper_Factory create(Provider<Tracker> trackerHelperProvider) {
    return new OnboardingTrackerHelper_Factory(trackerHelperProvider);
  }

  /**
   * Lets callers that already hold a Tracker skip the provider.
   */
  public static OnboardingTrackerHelper newInstance(Tracker trackerHelper) {
    return new OnboardingTrackerHelper(trackerHelper);
  }
}
