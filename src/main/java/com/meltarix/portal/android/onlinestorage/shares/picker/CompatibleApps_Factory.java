/*
 * Builds a compatible-apps object from a retriever of exported activities and a sharing picker
 * store. get resolves both providers, retriever first, and passes them in that order to
 * newInstance, which calls the constructor. create is the only way to build this factory, since
 * the constructor is private.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CompatibleApps_Factory implements Factory<CompatibleApps> {
  private final Provider<ExportedActivitiesRetriever> exportedActivitiesRetrieverProvider;

  private final Provider<SharingPickerStore> storeProvider;

  private CompatibleApps_Factory(
      Provider<ExportedActivitiesRetriever> exportedActivitiesRetrieverProvider,
      Provider<SharingPickerStore> storeProvider) {
    this.exportedActivitiesRetrieverProvider = exportedActivitiesRetrieverProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public CompatibleApps get() {
    return newInstance(exportedActivitiesRetrieverProvider.get(), storeProvider.get());
  }

  public static CompatibleApps_Factory create(
      Provider<ExportedActivitiesRetriever> exportedActivitiesRetrieverProvider,
      Provider<SharingPickerStore> storeProvider) {
    return new CompatibleApps_Factory(exportedActivitiesRetrieverProvider, storeProvider);
  }

  /**
   * Parameter order matches the constructor's. The two types differ, so swapped arguments fail to
   * compile.
   */
  public static CompatibleApps newInstance(
      ExportedActivitiesRetriever exportedActivitiesRetriever, SharingPickerStore store) {
    return new CompatibleApps(exportedActivitiesRetriever, store);
  }
}
