/*
 * Turns the module's provideTracker method into a Factory of Tracker. get() does no caching of its
 * own and calls the module through the static helper every time. A null from the module becomes a
 * NullPointerException with a fixed message instead of a null Tracker.
 */
package com.meltarix.portal.newsletter.di;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsletterWebViewInjectionModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final NewsletterWebViewInjectionModule module;

  public NewsletterWebViewInjectionModule_ProvideTrackerFactory(
      NewsletterWebViewInjectionModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideTracker(module);
  }

  public static NewsletterWebViewInjectionModule_ProvideTrackerFactory create(
      NewsletterWebViewInjectionModule module) {
    return new NewsletterWebViewInjectionModule_ProvideTrackerFactory(module);
  }

  public static Tracker provideTracker(NewsletterWebViewInjectionModule instance) {
    return Preconditions.checkNotNull(instance.provideTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
