/*
 * Supplies InboxAdPositioningRepository instances from a positioning DAO provider and a background
 * coroutine dispatcher provider. get resolves both providers on every call and delegates to
 * newInstance, which calls the repository constructor; create is how the providers are handed in.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.positioning;

import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InboxAdPositioningRepository_Factory implements Factory<InboxAdPositioningRepository> {
  private final Provider<InboxAdPositioningDao> inboxAdPositioningDaoProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private InboxAdPositioningRepository_Factory(
      Provider<InboxAdPositioningDao> inboxAdPositioningDaoProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.inboxAdPositioningDaoProvider = inboxAdPositioningDaoProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public InboxAdPositioningRepository get() {
    // Both providers are resolved on each call, so a second get yields a second repository; any
    // reuse of the DAO or dispatcher comes from how those providers are scoped.
    return newInstance(inboxAdPositioningDaoProvider.get(), backgroundDispatcherProvider.get());
  }

  public static InboxAdPositioningRepository_Factory create(
      Provider<InboxAdPositioningDao> inboxAdPositioningDaoProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new InboxAdPositioningRepository_Factory(inboxAdPositioningDaoProvider, backgroundDispatcherProvider);
  }

  public static InboxAdPositioningRepository newInstance(
      InboxAdPositioningDao inboxAdPositioningDao, CoroutineDispatcher backgroundDispatcher) {
    return new InboxAdPositioningRepository(inboxAdPositioningDao, backgroundDispatcher);
  }
}
