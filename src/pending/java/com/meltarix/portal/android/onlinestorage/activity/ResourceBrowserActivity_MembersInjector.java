/*
 * Sets two fields on a ResourceBrowserActivity. injectMembers reads one Tracker and one
 * ResourceExplorerProvider from its providers and writes them through the static inject methods,
 * tracker first. If the second provider throws, the tracker field stays set.
 */
package com.meltarix.portal.android.onlinestorage.activity;

import com.meltarix.portal.android.onlinestorage.fragment.navigation.ResourceExplorerProvider;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceBrowserActivity_MembersInjector implements MembersInjector<ResourceBrowserActivity> {
  private final Provider<Tracker> trackerProvider;

  /**
   * A Dagger Provider whose product is itself a ResourceExplorerProvider object, such as one built
   * by ResourceExplorerProvider_Factory; the shared name does not make this field that object.
   */
  private final Provider<ResourceExplorerProvider> resourceExplorerProvider;

  public ResourceBrowserActivity_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<ResourceExplorerProvider> resourceExplorerProvider) {
    this.trackerProvider = trackerProvider;
    this.resourceExplorerProvider = resourceExplorerProvider;
  }

  public static MembersInjector<ResourceBrowserActivity> create(Provider<Tracker> trackerProvider,
      Provider<ResourceExplorerProvider> resourceExplorerProvider) {
    return new ResourceBrowserActivity_MembersInjector(trackerProvider, resourceExplorerProvider);
  }

  @Override
  public void injectMembers(ResourceBrowserActivity instance) {
    injectTracker(instance, trackerProvider.get());
    injectResourceExplorerProvider(instance, resourceExplorerProvider.get());
  }

  public static void injectTracker(ResourceBrowserActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectResourceExplorerProvider(ResourceBrowserActivity instance,
      ResourceExplorerProvider resourceExplorerProvider) {
    instance.resourceExplorerProvider = resourceExplorerProvider;
  }
}
