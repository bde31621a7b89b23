/*
 * Builds EsimTrackerHelper instances from a Tracker provider and an ESimRepository provider.
 * create records both providers, and each get resolves them and forwards the results to
 * newInstance, which calls the constructor.
 */
package com.meltarix.portal.tracking;

import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EsimTrackerHelper_Factory implements Factory<EsimTrackerHelper> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<ESimRepository> eSimRepositoryProvider;

  private EsimTrackerHelper_Factory(Provider<Tracker> trackerProvider,
      Provider<ESimRepository> eSimRepositoryProvider) {
    this.trackerProvider = trackerProvider;
    this.eSimRepositoryProvider = eSimRepositoryProvider;
  }

  @Override
  public EsimTrackerHelper get() {
    // Both providers are asked on every call, so each helper gets whatever instances their
    // bindings return at that moment.
    return newInstance(trackerProvider.get(), eSimRepositoryProvider.get());
  }

  public static EsimTrackerHelper_Factory create(Provider<Tracker> trackerProvider,
      Provider<ESimRepository> eSimRepositoryProvider) {
    return new EsimTrackerHelper_Factory(trackerProvider, eSimRepositoryProvider);
  }

  public static EsimTrackerHelper newInstance(Tracker tracker, ESimRepository eSimRepository) {
    return new EsimTrackerHelper(tracker, eSimRepository);
  }
}
