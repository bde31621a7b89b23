/*
 * Builds TrustedDialogConfigBlock instances for Dagger, passing each a Lazy wrapper around
 * TrustedDialogDataStoreManager rather than the manager itself. The recorded Reusable scope allows
 * Dagger to share built blocks, but the factory holds no block and creates a new one on every get.
 * create stores the provider, and newInstance builds a block from a Lazy it already has.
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
public final class TrustedDialogConfigBlock_Factory implements Factory<TrustedDialogConfigBlock> {
  private final Provider<TrustedDialogDataStoreManager> trustedDialogDataStoreManagerProvider;

  private TrustedDialogConfigBlock_Factory(
      Provider<TrustedDialogDataStoreManager> trustedDialogDataStoreManagerProvider) {
    this.trustedDialogDataStoreManagerProvider = trustedDialogDataStoreManagerProvider;
  }

  @Override
  public TrustedDialogConfigBlock get() {
    // Because of the Lazy wrapper, creating a block does not create the data store manager, which
    // is resolved on the block's first get call on the Lazy and then cached.
    return newInstance(DoubleCheck.lazy(trustedDialogDataStoreManagerProvider));
  }

  public static TrustedDialogConfigBlock_Factory create(
      Provider<TrustedDialogDataStoreManager> trustedDialogDataStoreManagerProvider) {
    return new TrustedDialogConfigBlock_Factory(trustedDialogDataStoreManagerProvider);
  }

  public static TrustedDialogConfigBlock newInstance(
      Lazy<TrustedDialogDataStoreManager> trustedDialogDataStoreManager) {
    return new TrustedDialogConfigBlock(trustedDialogDataStoreManager);
  }
}
