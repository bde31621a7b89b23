/*
 * Builds MailUserInventoryDelegate objects for Dagger. create wraps a provider of
 * BillingUserInventory in a factory, and each get call takes an inventory from that provider and
 * hands it to newInstance, which calls the constructor directly.
 */
package com.meltarix.portal.ui;

import com.meltarix.portal.billing.BillingUserInventory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailUserInventoryDelegate_Factory
        implements Factory<MailUserInventoryDelegate> {
    /**
     * This is queried on every get call, so each delegate receives whatever inventory the provider
     * returns at that moment.
     */
    private final Provider<BillingUserInventory> billingUserInventoryProvider;

    private MailUserInventoryDelegate_Factory(
        Provider<BillingUserInventory> billingUserInventoryProvider) {
        this.billingUserInventoryProvider = billingUserInventoryProvider;
    }

    @Override
    public MailUserInventoryDelegate get() {
        return newInstance(
                billingUserInventoryProvider.get());
    }

    public static MailUserInventoryDelegate_Factory create(
      Provider<BillingUserInventory> billingUserInventoryProvider) {
        return new MailUserInventoryDelegate_Factory(
                billingUserInventoryProvider);
    }

    /**
     * Lets a caller that already holds a BillingUserInventory build a delegate without a provider.
     */
    public static MailUserInventoryDelegate newInstance(
      BillingUserInventory billingUserInventory) {
        return new MailUserInventoryDelegate(
                billingUserInventory);
    }
}
