/*
 * Fills the four @Inject fields of NewsPreferenceFragment: command executor, push account manager,
 * Play Store availability helper and feature manager. create wraps one provider per field.
 * injectMembers pulls a value from each provider and assigns it through the matching static inject
 * method, always in the same order. Those methods write the fields directly, which works because
 * the fields are package-private and this class is in the same package. The fragment reads these
 * fields in onCreate and in its push callbacks, so injection has to finish before the fragment
 * reaches onCreate.
 */
package com.meltarix.portal.news.preferences;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NewsPreferenceFragment_MembersInjector
    implements MembersInjector<NewsPreferenceFragment> {
  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<NewsPushAccountManager> newsPushAccountManagerProvider;

  private final Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private NewsPreferenceFragment_MembersInjector(
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<NewsPushAccountManager> newsPushAccountManagerProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.newsPushAccountManagerProvider = newsPushAccountManagerProvider;
    this.playStoreAvailabilityHelperProvider = playStoreAvailabilityHelperProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<NewsPreferenceFragment> create(
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<NewsPushAccountManager> newsPushAccountManagerProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new NewsPreferenceFragment_MembersInjector(
        rxCommandExecutorProvider,
        newsPushAccountManagerProvider,
        playStoreAvailabilityHelperProvider,
        featureManagerProvider);
  }

  /**
   * Each call pulls fresh values from every provider, so injecting two fragments can give them
   * different objects unless the providers return shared ones.
   */
  @Override
  public void injectMembers(NewsPreferenceFragment instance) {
    // The fields are assigned in declaration order; none of the four depends on another, so the
    // order only fixes when each provider is called.
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectNewsPushAccountManager(instance, newsPushAccountManagerProvider.get());
    injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelperProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * The static setters let a caller fill a single field without a provider, such as when building
   * the fragment by hand.
   */
  public static void injectRxCommandExecutor(
      NewsPreferenceFragment instance, RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  public static void injectNewsPushAccountManager(
      NewsPreferenceFragment instance,
      NewsPushAccountManager newsPushAccountManager) {
    instance.newsPushAccountManager = newsPushAccountManager;
  }

  public static void injectPlayStoreAvailabilityHelper(
      NewsPreferenceFragment instance,
      PlayStoreAvailabilityHelper playStoreAvailabilityHelper) {
    instance.playStoreAvailabilityHelper = playStoreAvailabilityHelper;
  }

  public static void injectFeatureManager(
      NewsPreferenceFragment instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
