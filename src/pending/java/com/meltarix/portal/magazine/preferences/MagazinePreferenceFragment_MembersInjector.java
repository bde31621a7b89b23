/*
 * Fills the five package-private dependency fields of MagazinePreferenceFragment by implementing
 * Dagger's MembersInjector. One provider is held per field. injectMembers asks each provider for a
 * value and hands it to the matching static setter, which writes straight into the fragment. The
 * fields must be set before the fragment's onCreate, which reads all of them except the tracker
 * and the command executor, whose use comes later in its toggle callbacks.
 */
package com.meltarix.portal.magazine.preferences;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagazinePreferenceFragment_MembersInjector implements MembersInjector<MagazinePreferenceFragment> {
  /**
   * Each provider feeds the fragment field with the same name minus the Provider suffix.
   */
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<MagazinePushAccountManager> magazinePushAccountManagerProvider;

  private final Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Providers are stored without being called, so building the injector resolves nothing.
   */
  public MagazinePreferenceFragment_MembersInjector(Provider<Tracker> trackerHelperProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<MagazinePushAccountManager> magazinePushAccountManagerProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.magazinePushAccountManagerProvider = magazinePushAccountManagerProvider;
    this.playStoreAvailabilityHelperProvider = playStoreAvailabilityHelperProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<MagazinePreferenceFragment> create(Provider<Tracker> trackerHelperProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<MagazinePushAccountManager> magazinePushAccountManagerProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<FeatureManager> featureManagerProvider) {
    // Only wraps the providers; no value is requested until injectMembers runs.
    return new MagazinePreferenceFragment_MembersInjector(trackerHelperProvider, rxCommandExecutorProvider, magazinePushAccountManagerProvider, playStoreAvailabilityHelperProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(MagazinePreferenceFragment instance) {
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectMagazinePushAccountManager(instance, magazinePushAccountManagerProvider.get());
    injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelperProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * These static setters let a caller assign a single field without a provider. This works because
   * the fields are package-private and this class shares their package.
   */
  public static void injectTrackerHelper(MagazinePreferenceFragment instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectRxCommandExecutor(MagazinePreferenceFragment instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  public static void injectMagazinePushAccountManager(MagazinePreferenceFragment instance,
      MagazinePushAccountManager magazinePushAccountManager) {
    instance.magazinePushAccountManager = magazinePushAccountManager;
  }

  public static void injectPlayStoreAvailabilityHelper(MagazinePreferenceFragment instance,
      PlayStoreAvailabilityHelper playStoreAvailabilityHelper) {
    instance.playStoreAvailabilityHelper = playStoreAvailabilityHelper;
  }

  public static void injectFeatureManager(MagazinePreferenceFragment instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
