/*
 * Supplies the InAppPurchaseApi binding from ApplicationModule.provideInAppPurchaseApi, which
 * takes no dependencies; the factory holds only the module and get forwards to the static helper.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.inapppurchase.api.InAppPurchaseApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded as metadata; the factory stores no instance, so sharing depends on
 * how the factory is wrapped.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideInAppPurchaseApiFactory implements Factory<InAppPurchaseApi> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideInAppPurchaseApiFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public InAppPurchaseApi get() {
    return provideInAppPurchaseApi(module);
  }

  // Only way to obtain this factory; it wraps the module and builds nothing yet.
  public static ApplicationModule_ProvideInAppPurchaseApiFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideInAppPurchaseApiFactory(module);
  }

  public static InAppPurchaseApi provideInAppPurchaseApi(ApplicationModule instance) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideInAppPurchaseApi());
  }
}
