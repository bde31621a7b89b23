/*
 * Dagger factory for RatingDialogManager that stores four providers and resolves them only when
 * get() is called. get() pulls a Context, CrashManager, Tracker and RatingTypeConfigBlock, in that
 * order, and forwards them to newInstance, which invokes the constructor, so each call yields a
 * new manager.
 */
package com.meltarix.portal.ui.rating;

import android.content.Context;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.RatingTypeConfigBlock;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingDialogManager_Factory implements Factory<RatingDialogManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<RatingTypeConfigBlock> ratingTypeConfigBlockProvider;

  public RatingDialogManager_Factory(Provider<Context> contextProvider,
      Provider<CrashManager> crashManagerProvider, Provider<Tracker> trackerProvider,
      Provider<RatingTypeConfigBlock> ratingTypeConfigBlockProvider) {
    this.contextProvider = contextProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.trackerProvider = trackerProvider;
    this.ratingTypeConfigBlockProvider = ratingTypeConfigBlockProvider;
  }

  @Override
  public RatingDialogManager get() {
    // This factory does no caching; whether repeated calls share dependencies is decided by the
    // injected providers.
    return newInstance(contextProvider.get(), crashManagerProvider.get(), trackerProvider.get(), ratingTypeConfigBlockProvider.get());
  }

  public static RatingDialogManager_Factory create(Provider<Context> contextProvider,
      Provider<CrashManager> crashManagerProvider, Provider<Tracker> trackerProvider,
      Provider<RatingTypeConfigBlock> ratingTypeConfigBlockProvider) {
    return new RatingDialogManager_Factory(contextProvider, crashManagerProvider, trackerProvider, ratingTypeConfigBlockProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build a manager without providers. get()
   * uses the same path, so construction stays in one place.
   */
  public static RatingDialogManager newInstance(Context context, CrashManager crashManager,
      Tracker tracker, RatingTypeConfigBlock ratingTypeConfigBlock) {
    return new RatingDialogManager(context, crashManager, tracker, ratingTypeConfigBlock);
  }
}
