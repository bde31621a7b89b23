/*
 * Builds InAppPurchaseFacadeDebugTools objects for Dagger by pulling an UpsellingPerformer from
 * the stored provider on each get() call and handing it to newInstance.
 */
package com.meltarix.portal.android.onlinestorage.preferences.debugmenu;

import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPerformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded as metadata here; get() itself makes a fresh object on
 * every call.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class InAppPurchaseFacadeDebugTools_Factory implements Factory<InAppPurchaseFacadeDebugTools> {
  // This provider is queried once per get() call, not when the factory is built.
  private final Provider<UpsellingPerformer> upsellingPerformerProvider;

  // The constructor is private, so instances come only from create().
  private InAppPurchaseFacadeDebugTools_Factory(
      Provider<UpsellingPerformer> upsellingPerformerProvider) {
    this.upsellingPerformerProvider = upsellingPerformerProvider;
  }

  @Override
  public InAppPurchaseFacadeDebugTools get() {
    return newInstance(upsellingPerformerProvider.get());
  }

  public static InAppPurchaseFacadeDebugTools_Factory create(
      Provider<UpsellingPerformer> upsellingPerformerProvider) {
    return new InAppPurchaseFacadeDebugTools_Factory(upsellingPerformerProvider);
  }

  // Callers that already hold an UpsellingPerformer can use this to build the object without any
  // provider.
  public static InAppPurchaseFacadeDebugTools newInstance(
      UpsellingPerformer upsellingPerformer) {
    return new InAppPurchaseFacadeDebugTools(upsellingPerformer);
  }
}
