/*
 * Produces OutboxAccountCleaner objects wired to an OutboxDao: the factory stores the DAO provider
 * given to create(), and get() resolves that provider at call time and passes the result to
 * newInstance().
 */
package com.meltarix.portal.android.mail.outboxsync.helper;

import com.meltarix.portal.android.mail.outboxsync.dao.OutboxDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OutboxAccountCleaner_Factory implements Factory<OutboxAccountCleaner> {
  private final Provider<OutboxDao> outboxDaoProvider;

  private OutboxAccountCleaner_Factory(Provider<OutboxDao> outboxDaoProvider) {
    this.outboxDaoProvider = outboxDaoProvider;
  }

  @Override
  public OutboxAccountCleaner get() {
    // The DAO is looked up on each get() rather than when the factory is built, so the provider's
    // own scoping decides whether cleaners share one DAO.
    return newInstance(outboxDaoProvider.get());
  }

  public static OutboxAccountCleaner_Factory create(Provider<OutboxDao> outboxDaoProvider) {
    return new OutboxAccountCleaner_Factory(outboxDaoProvider);
  }

  public static OutboxAccountCleaner newInstance(OutboxDao outboxDao) {
    return new OutboxAccountCleaner(outboxDao);
  }
}
