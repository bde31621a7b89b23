/*
 * Produces OneInboxTextConfigBlock objects that depend on a OneInboxTextDataStoreManager rather
 * than on SharedPreferences, receiving it as a Lazy.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A {@link Factory} for generating instances of {@link OneInboxTextConfigBlock}
 *
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class OneInboxTextConfigBlock_Factory implements Factory<OneInboxTextConfigBlock> {
  /**
   * Supplies the manager. No qualifier applies here, as the empty QualifierMetadata shows.
   */
  private final Provider<OneInboxTextDataStoreManager> oneInboxTextDataStoreManagerProvider;

  private OneInboxTextConfigBlock_Factory(
      Provider<OneInboxTextDataStoreManager> oneInboxTextDataStoreManagerProvider) {
    this.oneInboxTextDataStoreManagerProvider = oneInboxTextDataStoreManagerProvider;
  }

  @Override
  public OneInboxTextConfigBlock get() {
    // The manager is obtained only when the block first calls get() on the Lazy. Until then the
    // provider is not called, so building the block does not build the manager.
    return newInstance(DoubleCheck.lazy(oneInboxTextDataStoreManagerProvider));
  }

  public static OneInboxTextConfigBlock_Factory create(
      Provider<OneInboxTextDataStoreManager> oneInboxTextDataStoreManagerProvider) {
    return new OneInboxTextConfigBlock_Factory(oneInboxTextDataStoreManagerProvider);
  }

  /**
   * Accepts an existing Lazy, so a caller can pass one that is already resolved.
   */
  public static OneInboxTextConfigBlock newInstance(
      Lazy<OneInboxTextDataStoreManager> oneInboxTextDataStoreManager) {
    return new OneInboxTextConfigBlock(oneInboxTextDataStoreManager);
  }
}
