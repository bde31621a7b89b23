/*
 * Builds SmartInboxViewFragmentFactory objects from a FeatureManager provider and a
 * VirtualFolderRepository provider. create stores the two providers, and get() reads both on each
 * call and forwards them to newInstance, which calls the constructor with the feature manager
 * first.
 */
package com.meltarix.portal.ui.maildetails;

import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.featuretoggle.FeatureManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartInboxViewFragmentFactory_Factory
    implements Factory<SmartInboxViewFragmentFactory> {
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private SmartInboxViewFragmentFactory_Factory(
      Provider<FeatureManager> featureManagerProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
  }

  /**
   * Returns a new SmartInboxViewFragmentFactory per call. The VirtualFolderRepository it receives
   * may be the same object across calls if its provider returns a shared one.
   */
  @Override
  public SmartInboxViewFragmentFactory get() {
    return newInstance(featureManagerProvider.get(), virtualFolderRepositoryProvider.get());
  }

  public static SmartInboxViewFragmentFactory_Factory create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider) {
    return new SmartInboxViewFragmentFactory_Factory(
        featureManagerProvider, virtualFolderRepositoryProvider);
  }

  public static SmartInboxViewFragmentFactory newInstance(
      FeatureManager featureManager, VirtualFolderRepository virtualFolderRepository) {
    return new SmartInboxViewFragmentFactory(featureManager, virtualFolderRepository);
  }
}
