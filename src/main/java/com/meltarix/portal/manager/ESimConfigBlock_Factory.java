/*
 * Dagger factory for ESimConfigBlock, fed by a provider of ESimDataStoreManager. create stores the
 * provider, and each get builds a block around a Lazy wrapper, so the manager is obtained only
 * when the block first asks for it.
 */
package com.meltarix.portal.manager;

import com.meltarix.portal.android.mail.esim.data.local.ESimDataStoreManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata records Reusable scope, unlike the unscoped AlertCenter and CloudName factories.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ESimConfigBlock_Factory implements Factory<ESimConfigBlock> {
  private final Provider<ESimDataStoreManager> eSimDataStoreManagerProvider;

  private ESimConfigBlock_Factory(Provider<ESimDataStoreManager> eSimDataStoreManagerProvider) {
    this.eSimDataStoreManagerProvider = eSimDataStoreManagerProvider;
  }

  @Override
  public ESimConfigBlock get() {
    // Each call wraps the same provider in a new DoubleCheck, so blocks do not share Lazy
    // instances.
    return newInstance(DoubleCheck.lazy(eSimDataStoreManagerProvider));
  }

  public static ESimConfigBlock_Factory create(
      Provider<ESimDataStoreManager> eSimDataStoreManagerProvider) {
    return new ESimConfigBlock_Factory(eSimDataStoreManagerProvider);
  }

  public static ESimConfigBlock newInstance(Lazy<ESimDataStoreManager> eSimDataStoreManager) {
    return new ESimConfigBlock(eSimDataStoreManager);
  }
}
