/*
 * Supplies an EntryPointManager.Config by calling the static method on InAppPurchaseModule itself,
 * not its companion, and refusing null.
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
public final class InAppPurchaseModule_ProvideEntryPointManagerConfigFactory implements Factory<EntryPointManager.Config> {
  @Override
  public EntryPointManager.Config get() {
    // Each get() asks the module again; no Config is kept between calls.
    return provideEntryPointManagerConfig();
  }

  public static InAppPurchaseModule_ProvideEntryPointManagerConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EntryPointManager.Config provideEntryPointManagerConfig() {
    // A null from the module raises NullPointerException here instead of passing null on.
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.provideEntryPointManagerConfig());
  }

  /**
   * Loaded on first create(), so one instance is shared by every caller.
   */
  private static final class InstanceHolder {
    static final InAppPurchaseModule_ProvideEntryPointManagerConfigFactory INSTANCE = new InAppPurchaseModule_ProvideEntryPointManagerConfigFactory();
  }
}
