/*
 * Builds IsSmartCategoryCapableToShowAdsUseCase objects for Dagger from two providers: one for the
 * smart-category inbox-ad feature and one for the smart inbox permission store. Callers get the
 * factory through create. Each later get call then pulls a value from both providers and hands
 * them to newInstance, which runs the use case constructor.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.featuretoggle.features.SmartCategoriesForInboxAdProvider;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the dagger.Reusable scope only as metadata. Nothing in this class caches, so each get
 * call returns a new use case object.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsSmartCategoryCapableToShowAdsUseCase_Factory implements Factory<IsSmartCategoryCapableToShowAdsUseCase> {
  private final Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  // Private, so instances come only through create. The providers are stored but not called, so no
  // dependency is resolved until get runs.
  private IsSmartCategoryCapableToShowAdsUseCase_Factory(
      Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider) {
    this.smartCategoriesForInboxAdProvider = smartCategoriesForInboxAdProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
  }

  @Override
  public IsSmartCategoryCapableToShowAdsUseCase get() {
    // The feature provider is asked first and the permission store second, matching the order of
    // the constructor parameters.
    return newInstance(smartCategoriesForInboxAdProvider.get(), smartInboxPermissionStoreProvider.get());
  }

  public static IsSmartCategoryCapableToShowAdsUseCase_Factory create(
      Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider) {
    return new IsSmartCategoryCapableToShowAdsUseCase_Factory(smartCategoriesForInboxAdProvider, smartInboxPermissionStoreProvider);
  }

  // Builds the use case straight from ready objects, with no providers involved. Arguments pass
  // through positionally to the constructor.
  public static IsSmartCategoryCapableToShowAdsUseCase newInstance(
      SmartCategoriesForInboxAdProvider smartCategoriesForInboxAdProvider,
      SmartInboxPermissionStore smartInboxPermissionStore) {
    return new IsSmartCategoryCapableToShowAdsUseCase(smartCategoriesForInboxAdProvider, smartInboxPermissionStore);
  }
}
