/*
 * Builds TimelineItemDatabaseProvider objects for Dagger from a stored Context supplier; create()
 * wraps the supplier, and each get() asks it for a Context and passes that to newInstance.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A {@linkplain Factory factory} for creating
 * {@linkplain TimelineItemDatabaseProvider TimelineItemDatabaseProvider} instances.
 */
public final class TimelineItemDatabaseProvider_Factory implements Factory<TimelineItemDatabaseProvider> {
  private final Provider<Context> contextProvider;

  private TimelineItemDatabaseProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimelineItemDatabaseProvider get() {
    // The Context is requested anew on every call, and each call constructs a separate
    // TimelineItemDatabaseProvider.
    return newInstance(contextProvider.get());
  }

  public static TimelineItemDatabaseProvider_Factory create(Provider<Context> contextProvider) {
    return new TimelineItemDatabaseProvider_Factory(contextProvider);
  }

  public static TimelineItemDatabaseProvider newInstance(Context context) {
    return new TimelineItemDatabaseProvider(context);
  }
}
