/*
 * Dagger factory that builds TrackInboxAdRead from five providers: an AdDependencyProvider, an
 * InboxAdDao, an EndlessInboxAdDao, a String passed as nmaUid and a CoroutineDispatcher passed as
 * the background dispatcher. create only stores the providers; each get call asks every provider
 * for a value and passes them, in that order, to newInstance, which calls the constructor. The
 * factory keeps no instance, so every get builds a new TrackInboxAdRead, while how long the
 * dependency values live is left to their own providers.
 */
package com.meltarix.portal.mail.maillist.ads;

import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrackInboxAdRead_Factory implements Factory<TrackInboxAdRead> {
  private final Provider<AdDependencyProvider> adDependencyProvider;

  private final Provider<InboxAdDao> inboxAdDaoProvider;

  private final Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider;

  private final Provider<String> nmaUidProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  /**
   * Private, so create is the only way to obtain a factory.
   */
  private TrackInboxAdRead_Factory(Provider<AdDependencyProvider> adDependencyProvider,
      Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider, Provider<String> nmaUidProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.adDependencyProvider = adDependencyProvider;
    this.inboxAdDaoProvider = inboxAdDaoProvider;
    this.endlessInboxAdDaoProvider = endlessInboxAdDaoProvider;
    this.nmaUidProvider = nmaUidProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public TrackInboxAdRead get() {
    // Providers are read on every get, in constructor argument order, so a provider that hands out
    // new values gives each TrackInboxAdRead its own.
    return newInstance(adDependencyProvider.get(), inboxAdDaoProvider.get(), endlessInboxAdDaoProvider.get(), nmaUidProvider.get(), backgroundDispatcherProvider.get());
  }

  public static TrackInboxAdRead_Factory create(
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider, Provider<String> nmaUidProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    // No provider is called here; values are pulled only when get runs.
    return new TrackInboxAdRead_Factory(adDependencyProvider, inboxAdDaoProvider, endlessInboxAdDaoProvider, nmaUidProvider, backgroundDispatcherProvider);
  }

  /**
   * Lets callers that already hold the values build the object without providers; the argument
   * order must match the TrackInboxAdRead constructor.
   */
  public static TrackInboxAdRead newInstance(AdDependencyProvider adDependencyProvider,
      InboxAdDao inboxAdDao, EndlessInboxAdDao endlessInboxAdDao, String nmaUid,
      CoroutineDispatcher backgroundDispatcher) {
    return new TrackInboxAdRead(adDependencyProvider, inboxAdDao, endlessInboxAdDao, nmaUid, backgroundDispatcher);
  }
}
