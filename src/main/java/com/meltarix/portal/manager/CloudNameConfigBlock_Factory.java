/*
 * Dagger factory for CloudNameConfigBlock, which needs a CloudNameABTestStore. create keeps the
 * store provider, and each get asks it for a store and passes that store to the block's
 * constructor.
 */
package com.meltarix.portal.manager;

import com.meltarix.portal.core.store.CloudNameABTestStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudNameConfigBlock_Factory implements Factory<CloudNameConfigBlock> {
  private final Provider<CloudNameABTestStore> cloudNameABTestStoreProvider;

  private CloudNameConfigBlock_Factory(Provider<CloudNameABTestStore> cloudNameABTestStoreProvider) {
    this.cloudNameABTestStoreProvider = cloudNameABTestStoreProvider;
  }

  @Override
  public CloudNameConfigBlock get() {
    // The store is resolved eagerly here, unlike in the Lazy-wrapped factories, so it is obtained
    // every time a block is built.
    return newInstance(cloudNameABTestStoreProvider.get());
  }

  public static CloudNameConfigBlock_Factory create(
      Provider<CloudNameABTestStore> cloudNameABTestStoreProvider) {
    return new CloudNameConfigBlock_Factory(cloudNameABTestStoreProvider);
  }

  public static CloudNameConfigBlock newInstance(CloudNameABTestStore cloudNameABTestStore) {
    return new CloudNameConfigBlock(cloudNameABTestStore);
  }
}
