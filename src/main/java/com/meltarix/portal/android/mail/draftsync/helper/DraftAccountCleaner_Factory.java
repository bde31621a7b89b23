/*
 * Supplies DraftAccountCleaner instances: get() asks the DAO provider for a DraftDao on every call
 * and hands it to newInstance, which builds a new cleaner each time.
 */
package com.meltarix.portal.android.mail.draftsync.helper;

import com.meltarix.portal.android.mail.draftsync.dao.DraftDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DraftAccountCleaner_Factory implements Factory<DraftAccountCleaner> {
  private final Provider<DraftDao> draftDaoProvider;

  private DraftAccountCleaner_Factory(Provider<DraftDao> draftDaoProvider) {
    this.draftDaoProvider = draftDaoProvider;
  }

  @Override
  public DraftAccountCleaner get() {
    return newInstance(draftDaoProvider.get());
  }

  public static DraftAccountCleaner_Factory create(Provider<DraftDao> draftDaoProvider) {
    return new DraftAccountCleaner_Factory(draftDaoProvider);
  }

  /**
   * Static, so code that already holds a DraftDao can build a cleaner without going through any
   * provider.
   */
  public static DraftAccountCleaner newInstance(DraftDao draftDao) {
    return new DraftAccountCleaner(draftDao);
  }
}
