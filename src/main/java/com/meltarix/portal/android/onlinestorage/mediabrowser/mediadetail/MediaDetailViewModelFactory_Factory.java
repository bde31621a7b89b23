/*
 * Builds MediaDetailViewModelFactory objects for Dagger from four providers: a resource
 * repository, an EXIF data manager and two event buses. get pulls one value from each provider and
 * passes them to newInstance, which calls the factory's constructor with them in that fixed order.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail;

import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;
import com.meltarix.portal.android.onlinestorage.search.TimelineAlteredEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MediaDetailViewModelFactory_Factory implements Factory<MediaDetailViewModelFactory> {
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<ExifDataManager> exifDataManagerProvider;

  private final Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider;

  private final Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider;

  private MediaDetailViewModelFactory_Factory(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<ExifDataManager> exifDataManagerProvider,
      Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider,
      Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.exifDataManagerProvider = exifDataManagerProvider;
    this.resourceNameDialogEventBusProvider = resourceNameDialogEventBusProvider;
    this.timelineAlteredEventBusProvider = timelineAlteredEventBusProvider;
  }

  /**
   * Nothing is cached: every call to get asks all four providers again and returns a new
   * MediaDetailViewModelFactory, so any sharing comes only from how the providers themselves are
   * bound.
   */
  @Override
  public MediaDetailViewModelFactory get() {
    return newInstance(resourceRepositoryProvider.get(), exifDataManagerProvider.get(), resourceNameDialogEventBusProvider.get(), timelineAlteredEventBusProvider.get());
  }

  /**
   * Only stores the providers; none is called until get, so building this factory does no work and
   * a failing provider shows up only on the first get.
   */
  public static MediaDetailViewModelFactory_Factory create(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<ExifDataManager> exifDataManagerProvider,
      Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider,
      Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider) {
    return new MediaDetailViewModelFactory_Factory(resourceRepositoryProvider, exifDataManagerProvider, resourceNameDialogEventBusProvider, timelineAlteredEventBusProvider);
  }

  /**
   * Builds the factory directly from ready values, with no provider involved; arguments go to the
   * constructor unchanged.
   */
  public static MediaDetailViewModelFactory newInstance(
      ResourceRepository resourceRepository, ExifDataManager exifDataManager,
      ResourceNameDialogEventBus resourceNameDialogEventBus,
      TimelineAlteredEventBus timelineAlteredEventBus) {
    return new MediaDetailViewModelFactory(resourceRepository, exifDataManager, resourceNameDialogEventBus, timelineAlteredEventBus);
  }
}
