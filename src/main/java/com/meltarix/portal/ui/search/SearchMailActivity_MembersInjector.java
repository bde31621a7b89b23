/*
 * Fills the injectable fields of a SearchMailActivity after the platform has created the activity
 * itself. Twelve providers are held. The first seven feed fields declared on the base activity and
 * are set through BaseActivity_MembersInjector. The last five feed search-screen fields and are
 * set by this class's own static methods. create builds the injector once, and injectMembers then
 * resolves each provider and assigns the result. The static setters are public and can also be
 * called on their own with ready-made values.
 */
package com.meltarix.portal.ui.search;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.view.MailListComposeViewModelFactory;
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.search.tracking.SearchTracking2Tracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SearchMailActivity_MembersInjector implements MembersInjector<SearchMailActivity> {
  /**
   * Providers named with the injected prefix fill base-class fields. featureManagerProvider also
   * targets the base class, through injectFeatureManager, despite lacking the prefix.
   */
  private final Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider;

  private final Provider<EventBusDelegate> injectedEventBusDelegateProvider;

  private final Provider<Tracker> injectedTrackerHelperProvider;

  private final Provider<Preferences> injectedPreferencesProvider;

  private final Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<OrientationUtil> injectedOrientationUtilProvider;

  /**
   * From here down, providers feed fields declared on SearchMailActivity itself, assigned by the
   * static setters at the end of this class.
   */
  private final Provider<SearchActivityViewModelFactory> searchActivityViewModelFactoryProvider;

  private final Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider;

  private final Provider<MailListComposeViewModelFactory> mailListComposeViewModelFactoryProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private final Provider<SearchTracking2Tracker> searchTracking2TrackerProvider;

  /**
   * Private, so instances come only from create, which passes its twelve arguments through in the
   * same order.
   */
  private SearchMailActivity_MembersInjector(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<SearchActivityViewModelFactory> searchActivityViewModelFactoryProvider,
      Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider,
      Provider<MailListComposeViewModelFactory> mailListComposeViewModelFactoryProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<SearchTracking2Tracker> searchTracking2TrackerProvider) {
    this.injectedActivityDelegateProvider = injectedActivityDelegateProvider;
    this.injectedEventBusDelegateProvider = injectedEventBusDelegateProvider;
    this.injectedTrackerHelperProvider = injectedTrackerHelperProvider;
    this.injectedPreferencesProvider = injectedPreferencesProvider;
    this.injectedPinLockManagerModuleAdapterProvider = injectedPinLockManagerModuleAdapterProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.injectedOrientationUtilProvider = injectedOrientationUtilProvider;
    this.searchActivityViewModelFactoryProvider = searchActivityViewModelFactoryProvider;
    this.bottomOverlayContainerViewModelFactoryProvider = bottomOverlayContainerViewModelFactoryProvider;
    this.mailListComposeViewModelFactoryProvider = mailListComposeViewModelFactoryProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.searchTracking2TrackerProvider = searchTracking2TrackerProvider;
  }

  @Override
  public void injectMembers(SearchMailActivity instance) {
    // Base-class fields are set first, then the subclass's. Each provider is resolved exactly once
    // per injectMembers call, so the activity holds whatever single object each provider returned
    // at that moment.
    BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, injectedActivityDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, injectedEventBusDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, injectedTrackerHelperProvider.get());
    BaseActivity_MembersInjector.injectInjectedPreferences(instance, injectedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, injectedPinLockManagerModuleAdapterProvider.get());
    BaseActivity_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, injectedOrientationUtilProvider.get());
    // The subclass's own fields come after the base ones. None of the five setters reads another
    // field, so their order relative to each other carries no dependency.
    injectSearchActivityViewModelFactory(instance, searchActivityViewModelFactoryProvider.get());
    injectBottomOverlayContainerViewModelFactory(instance, bottomOverlayContainerViewModelFactoryProvider.get());
    injectMailListComposeViewModelFactory(instance, mailListComposeViewModelFactoryProvider.get());
    injectMailListModuleAdapter(instance, mailListModuleAdapterProvider.get());
    injectSearchTracking2Tracker(instance, searchTracking2TrackerProvider.get());
  }

  /**
   * Returns the interface type rather than the concrete injector. The providers are captured, not
   * resolved, so calling create obtains no dependency.
   */
  public static MembersInjector<SearchMailActivity> create(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<SearchActivityViewModelFactory> searchActivityViewModelFactoryProvider,
      Provider<BottomOverlayContainerViewModelFactory> bottomOverlayContainerViewModelFactoryProvider,
      Provider<MailListComposeViewModelFactory> mailListComposeViewModelFactoryProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<SearchTracking2Tracker> searchTracking2TrackerProvider) {
    return new SearchMailActivity_MembersInjector(injectedActivityDelegateProvider, injectedEventBusDelegateProvider, injectedTrackerHelperProvider, injectedPreferencesProvider, injectedPinLockManagerModuleAdapterProvider, featureManagerProvider, injectedOrientationUtilProvider, searchActivityViewModelFactoryProvider, bottomOverlayContainerViewModelFactoryProvider, mailListComposeViewModelFactoryProvider, mailListModuleAdapterProvider, searchTracking2TrackerProvider);
  }

  /**
   * Assigns the field directly. This compiles only while searchActivityViewModelFactory on
   * SearchMailActivity stays visible to this class, meaning not private and in this package. There
   * is no null check, so a null argument is stored as is.
   */
  public static void injectSearchActivityViewModelFactory(SearchMailActivity instance,
      SearchActivityViewModelFactory searchActivityViewModelFactory) {
    instance.searchActivityViewModelFactory = searchActivityViewModelFactory;
  }

  /**
   * Uses the same direct field write with an already-resolved value, so it also works outside
   * injectMembers.
   */
  public static void injectBottomOverlayContainerViewModelFactory(SearchMailActivity instance,
      BottomOverlayContainerViewModelFactory bottomOverlayContainerViewModelFactory) {
    instance.bottomOverlayContainerViewModelFactory = bottomOverlayContainerViewModelFactory;
  }

  public static void injectMailListComposeViewModelFactory(SearchMailActivity instance,
      MailListComposeViewModelFactory mailListComposeViewModelFactory) {
    instance.mailListComposeViewModelFactory = mailListComposeViewModelFactory;
  }

  /**
   * Overwrites any value already in the field, so calling it twice keeps only the last adapter.
   */
  public static void injectMailListModuleAdapter(SearchMailActivity instance,
      MailListModuleAdapter mailListModuleAdapter) {
    instance.mailListModuleAdapter = mailListModuleAdapter;
  }

  /**
   * Last of the subclass setters; injectMembers calls it after the other four.
   */
  public static void injectSearchTracking2Tracker(SearchMailActivity instance,
      SearchTracking2Tracker searchTracking2Tracker) {
    instance.searchTracking2Tracker = searchTracking2Tracker;
  }
}
