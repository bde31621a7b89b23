/*
 * Dagger factory for Smadi2ConfigBlock that passes the block a Lazy handle to
 * Smadi2DataStoreManager rather than the manager itself, so the manager is obtained from its
 * provider only when the block first asks for it.
 */
package com.meltarix.portal.manager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class Smadi2ConfigBlock_Factory implements Factory<Smadi2ConfigBlock> {
  private final Provider<Smadi2DataStoreManager> smadi2DataStoreManagerProvider;

  public Smadi2ConfigBlock_Factory(Provider<Smadi2DataStoreManager> smadi2DataStoreManagerProvider) {
    this.smadi2DataStoreManagerProvider = smadi2DataStoreManagerProvider;
  }

  @Override
  public Smadi2ConfigBlock get() {
    // DoubleCheck.lazy makes the first get() on the Lazy fetch the manager once and return that
    // same object afterwards; each new block gets its own Lazy.
    return newInstance(DoubleCheck.lazy(smadi2DataStoreManagerProvider));
  }

  public static Smadi2ConfigBlock_Factory create(
      Provider<Smadi2DataStoreManager> smadi2DataStoreManagerProvider) {
    return new Smadi2ConfigBlock_Factory(smadi2DataStoreManagerProvider);
  }

  public static Smadi2ConfigBlock newInstance(
      Lazy<Smadi2DataStoreManager> smadi2DataStoreManager) {
    return new Smadi2ConfigBlock(smadi2DataStoreManager);
  }
}
