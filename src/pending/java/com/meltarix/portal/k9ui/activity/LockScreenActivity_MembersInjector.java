/*
 * Dagger injector for LockScreenActivity built around a single Tracker provider. injectMembers
 * rejects a null instance, then runs the BaseActivity injection step with the same provider before
 * setting this class's trackerHelper field, so get() is called twice per injection. create wraps
 * the constructor, and injectTrackerHelper sets only this class's field.
 */
package com.meltarix.portal.k9ui.activity;

import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockScreenActivity_MembersInjector implements MembersInjector<LockScreenActivity> {
  private final Provider<Tracker> trackerHelperProvider;

  public LockScreenActivity_MembersInjector(Provider<Tracker> trackerHelperProvider) {
    assert trackerHelperProvider != null;
    this.trackerHelperProvider = trackerHelperProvider;
  }

  @Override
  public void injectMembers(LockScreenActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectTrackerHelper(instance, trackerHelperProvider);
    instance.trackerHelper = trackerHelperProvider.get();
  }

  public static MembersInjector<LockScreenActivity> create(Provider<Tracker> trackerHelperProvider) {
    return new LockScreenActivity_MembersInjector(trackerHelperProvider);
  }

  public static void injectTrackerHelper(
      LockScreenActivity instance, Provider<Tracker> trackerHelperProvider) {
    instance.trackerHelper = trackerHelperProvider.get();
  }
}
