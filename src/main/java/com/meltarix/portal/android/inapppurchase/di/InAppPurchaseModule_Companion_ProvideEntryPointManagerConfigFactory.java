/*
 * Supplies an EntryPointManager.Config for injection by calling the module's companion object and
 * rejecting a null result; create() hands out one shared, stateless factory.
 */
package com.meltarix.portal.android.inapppurchase.di;

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.android.inapppurchase.di.IAPScope")
@QualifierMetadata
@DaggerGenerated
public final class InAppPurchaseModule_Companion_ProvideEntryPointManagerConfigFactory implements Factory<EntryPointManager.Config> {
  @Override
  public EntryPointManager.Config get() {
    return provideEntryPointManagerConfig();
  }

  public static InAppPurchaseModule_Companion_ProvideEntryPointManagerConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EntryPointManager.Config provideEntryPointManagerConfig() {
    // checkNotNullFromProvides throws NullPointerException when the companion returns null, so
    // callers never get a null Config.
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.Companion.provideEntryPointManagerConfig());
  }

  /**
   * The JVM initializes this holder only on the first create() call, building the single instance
   * lazily without explicit locking.
   */
  private static final class InstanceHolder {
    static final InAppPurchaseModule_Companion_ProvideEntryPointManagerConfigFactory INSTANCE = new InAppPurchaseModule_Companion_ProvideEntryPointManagerConfigFactory();
  }
}
