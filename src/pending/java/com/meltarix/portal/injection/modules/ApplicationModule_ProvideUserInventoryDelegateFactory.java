/*
 * Supplies a UserInventoryDelegate to the Dagger graph by taking a BillingUserInventory from its
 * provider and passing it to ApplicationModule.provideUserInventoryDelegate. Instances come only
 * from create. The static provideUserInventoryDelegate can also be called directly with an
 * inventory already in hand.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.commons.UserInventoryDelegate;
import com.meltarix.portal.billing.BillingUserInventory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_ProvideUserInventoryDelegateFactory implements Factory<UserInventoryDelegate> {
  private final ApplicationModule module;

  private final Provider<BillingUserInventory> billingUserInventoryProvider;

  private ApplicationModule_ProvideUserInventoryDelegateFactory(ApplicationModule module,
      Provider<BillingUserInventory> billingUserInventoryProvider) {
    this.module = module;
    this.billingUserInventoryProvider = billingUserInventoryProvider;
  }

  @Override
  public UserInventoryDelegate get() {
    // The inventory is fetched at each call and not cached here, so every get() asks the module
    // again.
    return provideUserInventoryDelegate(module, billingUserInventoryProvider.get());
  }

  public static ApplicationModule_ProvideUserInventoryDelegateFactory create(ApplicationModule module,
      Provider<BillingUserInventory> billingUserInventoryProvider) {
    return new ApplicationModule_ProvideUserInventoryDelegateFactory(module, billingUserInventoryProvider);
  }

  public static UserInventoryDelegate provideUserInventoryDelegate(ApplicationModule instance,
      BillingUserInventory billingUserInventory) {
    // Throws if the module method returns null, so callers never receive a null delegate.
    return Preconditions.checkNotNullFromProvides(instance.provideUserInventoryDelegate(billingUserInventory));
  }
}
