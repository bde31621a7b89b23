/*
 * Builds UclRepositoryImpl objects for Dagger from a UclDao. get() resolves the DAO provider on
 * every call and constructs a new repository, because the empty scope metadata means no caching
 * here.
 */
package com.meltarix.portal.android.mail.ucl.data;

import com.meltarix.portal.android.mail.ucl.database.UclDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UclRepositoryImpl_Factory implements Factory<UclRepositoryImpl> {
  private final Provider<UclDao> uclDaoProvider;

  private UclRepositoryImpl_Factory(Provider<UclDao> uclDaoProvider) {
    this.uclDaoProvider = uclDaoProvider;
  }

  @Override
  public UclRepositoryImpl get() {
    return newInstance(uclDaoProvider.get());
  }

  public static UclRepositoryImpl_Factory create(Provider<UclDao> uclDaoProvider) {
    return new UclRepositoryImpl_Factory(uclDaoProvider);
  }

  /**
   * Direct constructor path for callers that already hold a UclDao.
   */
  public static UclRepositoryImpl newInstance(UclDao uclDao) {
    return new UclRepositoryImpl(uclDao);
  }
}
