/*
 * Supplies IapJavaAdapter objects through Dagger's Factory contract: create stores a provider of
 * IAPEntryPointDataCreator, and each get call pulls a creator from that provider and passes it to
 * newInstance, which calls the adapter constructor directly.
 */
package com.meltarix.portal.ui.inapppurchase;

import com.meltarix.portal.iap.IAPEntryPointDataCreator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapJavaAdapter_Factory implements Factory<IapJavaAdapter> {
  private final Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider;

  private IapJavaAdapter_Factory(
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider) {
    this.iapEntryPointDataCreatorProvider = iapEntryPointDataCreatorProvider;
  }

  @Override
  public IapJavaAdapter get() {
    // Each call builds a new adapter and asks the provider again, so whether adapters share one
    // creator depends only on how that provider is bound.
    return newInstance(iapEntryPointDataCreatorProvider.get());
  }

  public static IapJavaAdapter_Factory create(
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider) {
    return new IapJavaAdapter_Factory(iapEntryPointDataCreatorProvider);
  }

  public static IapJavaAdapter newInstance(IAPEntryPointDataCreator iapEntryPointDataCreator) {
    return new IapJavaAdapter(iapEntryPointDataCreator);
  }
}
