/*
 * Dagger Factory that asks a stored FeedbackTrackerModule for its tracker on each get() and
 * rejects a null result.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackTrackerModule_ProvideFeedbackTrackerFactory implements Factory<FeedbackTracker> {
  private final FeedbackTrackerModule module;

  public FeedbackTrackerModule_ProvideFeedbackTrackerFactory(FeedbackTrackerModule module) {
    this.module = module;
  }

  @Override
  public FeedbackTracker get() {
    // Calls the instance method directly with no static proxy; each call makes a new
    // StubFeedbackTracker, so single-instance behaviour must come from whatever wraps this
    // factory.
    FeedbackTracker instance = module.provideFeedbackTracker();
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackTracker> create(FeedbackTrackerModule module) {
    return new FeedbackTrackerModule_ProvideFeedbackTrackerFactory(module);
  }
}
