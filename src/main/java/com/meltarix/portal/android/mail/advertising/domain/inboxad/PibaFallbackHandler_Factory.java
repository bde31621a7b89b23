/*
 * Supplies PibaFallbackHandler objects to the Dagger graph from five providers: the inbox ad DAO,
 * the endless inbox ad DAO, the positioning repository, the ad dependency provider and the
 * tracker. create stores the providers. Each get resolves all five in that order and passes them
 * to newInstance, which constructs a new handler. The factory keeps no other state, so it can
 * serve any number of get calls.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad;

import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PibaFallbackHandler_Factory implements Factory<PibaFallbackHandler> {
  private final Provider<InboxAdDao> inboxAdDaoProvider;

  private final Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider;

  private final Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider;

  // Holds a Provider of AdDependencyProvider. get unwraps it once per call, like the other fields,
  // so the handler receives the AdDependencyProvider itself and not this provider.
  private final Provider<AdDependencyProvider> adDependencyProvider;

  private final Provider<Tracker> trackerProvider;

  private PibaFallbackHandler_Factory(Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider,
      Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider,
      Provider<AdDependencyProvider> adDependencyProvider, Provider<Tracker> trackerProvider) {
    this.inboxAdDaoProvider = inboxAdDaoProvider;
    this.endlessInboxAdDaoProvider = endlessInboxAdDaoProvider;
    this.inboxAdPositioningRepositoryProvider = inboxAdPositioningRepositoryProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PibaFallbackHandler get() {
    // Argument order must match the constructor: both DAOs first, then the repository, the
    // dependency provider and the tracker. Since InboxAdDao and EndlessInboxAdDao are distinct
    // types, swapping them fails to compile instead of silently mis-wiring.
    return newInstance(inboxAdDaoProvider.get(), endlessInboxAdDaoProvider.get(), inboxAdPositioningRepositoryProvider.get(), adDependencyProvider.get(), trackerProvider.get());
  }

  public static PibaFallbackHandler_Factory create(Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider,
      Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider,
      Provider<AdDependencyProvider> adDependencyProvider, Provider<Tracker> trackerProvider) {
    return new PibaFallbackHandler_Factory(inboxAdDaoProvider, endlessInboxAdDaoProvider, inboxAdPositioningRepositoryProvider, adDependencyProvider, trackerProvider);
  }

  // newInstance takes resolved values rather than providers, so code that holds them can build a
  // handler without going through get.
  public static PibaFallbackHandler newInstance(InboxAdDao inboxAdDao,
      EndlessInboxAdDao endlessInboxAdDao,
      InboxAdPositioningRepository inboxAdPositioningRepository,
      AdDependencyProvider adDependencyProvider, Tracker tracker) {
    return new PibaFallbackHandler(inboxAdDao, endlessInboxAdDao, inboxAdPositioningRepository, adDependencyProvider, tracker);
  }
}
