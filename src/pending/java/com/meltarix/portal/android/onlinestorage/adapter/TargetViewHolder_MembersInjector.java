/*
 * Gives a TargetViewHolder its Tracker after the holder has been built. injectMembers obtains the
 * tracker from the stored provider and passes it to the injector of AbstractResourceViewHolder.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import com.meltarix.portal.android.onlinestorage.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TargetViewHolder_MembersInjector implements MembersInjector<TargetViewHolder> {
  private final Provider<Tracker> trackerProvider;

  public TargetViewHolder_MembersInjector(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<TargetViewHolder> create(Provider<Tracker> trackerProvider) {
    return new TargetViewHolder_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(TargetViewHolder instance) {
    // The static injectTracker is referenced without an import because its class is in this
    // package.
    AbstractResourceViewHolder_MembersInjector.injectTracker(instance, trackerProvider.get());
  }
}
