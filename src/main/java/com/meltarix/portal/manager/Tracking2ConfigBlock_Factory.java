/*
 * Supplies Tracking2ConfigBlock instances to Dagger, each wrapping a deferred
 * Tracking2DataStoreManager. The graph calls create with a provider once, then get per block. The
 * static newInstance takes a ready Lazy, so tests or manual wiring can skip the provider.
 */
package com.meltarix.portal.manager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class Tracking2ConfigBlock_Factory implements Factory<Tracking2ConfigBlock> {
  private final Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider;

  private Tracking2ConfigBlock_Factory(
      Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider) {
    this.tracking2DataStoreManagerProvider = tracking2DataStoreManagerProvider;
  }

  @Override
  public Tracking2ConfigBlock get() {
    // Wrapping the provider here means the data store manager is built only when the block first
    // asks for it, then reused from the Lazy on later requests.
    return newInstance(DoubleCheck.lazy(tracking2DataStoreManagerProvider));
  }

  public static Tracking2ConfigBlock_Factory create(
      Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider) {
    return new Tracking2ConfigBlock_Factory(tracking2DataStoreManagerProvider);
  }

  public static Tracking2ConfigBlock newInstance(
      Lazy<Tracking2DataStoreManager> tracking2DataStoreManager) {
    return new Tracking2ConfigBlock(tracking2DataStoreManager);
  }
}
