/*
 * Supplies Resources to the graph through the module's provideResources. Each get() asks the
 * context provider for a Context and passes it on, and the static provideResources runs the module
 * method and rejects a null result; create() is the only way to build the factory.
 */
package com.meltarix.portal.android.inapppurchase.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InAppPurchaseModule_ProvideResourcesFactory implements Factory<Resources> {
  private final Provider<Context> contextProvider;

  private InAppPurchaseModule_ProvideResourcesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideResources(contextProvider.get());
  }

  public static InAppPurchaseModule_ProvideResourcesFactory create(
      Provider<Context> contextProvider) {
    return new InAppPurchaseModule_ProvideResourcesFactory(contextProvider);
  }

  public static Resources provideResources(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.provideResources(context));
  }
}
