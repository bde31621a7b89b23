/*
 * Fills the dependency fields of a MailApplication for Dagger. create() captures one Provider per
 * dependency, and injectMembers() walks them in a fixed order, handing each value to a static
 * setter that assigns the matching MailApplication field directly. Most values are obtained right
 * away with Provider.get(). Four dependencies (the poll controller, the in-app purchase tracking
 * helper, the consent storage and the set of lifecycle observers) are wrapped in DoubleCheck.lazy,
 * so they are not built until the application first asks for them. The static setters can also be
 * called on their own to assign a single field.
 */
package com.meltarix.portal;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;

import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.network.StandardHttpClient;
import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.ConsentStorage;
import com.meltarix.portal.developer.DeveloperOptions;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.poll.PollController;
import com.meltarix.portal.push.PushTokenInitializer;
import com.meltarix.portal.tracking.ActivityScreenTimeTracker;
import com.meltarix.portal.tracking.AppLifecycleTracker;
import com.meltarix.portal.tracking.InAppPurchaseTrackingHelper;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.pinlock.PinLockLifecycleObserver;
import com.meltarix.portal.util.logging.file.TimberFileTree;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Its only state is the providers, so one injector can be applied to any number of MailApplication
 * instances, and each call to injectMembers resolves the providers again.
 */
public final class MailApplication_MembersInjector implements MembersInjector<MailApplication> {

  /**
   * Each field keeps a Provider rather than a value, so nothing is resolved until injectMembers
   * runs.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<PushTokenInitializer> pushTokenInitializerProvider;

  private final Provider<DeveloperOptions> developerOptionsProvider;

  private final Provider<PinLockLifecycleObserver> pinLockLifecycleObserverProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<MailAppMonProxy> mailAppMonProxyProvider;

  private final Provider<PollController> pollControllerProvider;

  private final Provider<ConsentStatusProvider> consentStatusProvider;

  private final Provider<ActivityScreenTimeTracker> activityScreenTimeTrackerProvider;

  private final Provider<AppLifecycleTracker> appLifecycleTrackerProvider;

  private final Provider<GradleModuleInitializer> gradleModuleInitializerProvider;

  private final Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider;

  private final Provider<InAppPurchaseTrackingHelper> inAppPurchaseTrackingHelperProvider;

  /**
   * Despite the Lazy in its name, this field holds a plain Provider; the Lazy wrapper is created
   * during each injection in injectMembers, not stored here.
   */
  private final Provider<ConsentStorage> consentStorageLazyProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<AccountCapabilities> accountCapabilitiesProvider;

  private final Provider<TrackingModulePlugin> trackingModulePluginProvider;

  private final Provider<TimberFileTree> timberFileTreeProvider;

  /**
   * Supplies the whole set of LifecycleObserver bindings as one value; it is only reached through
   * a Lazy, so the set and its members are not built during injection.
   */
  private final Provider<Set<LifecycleObserver>> appLifecycleObserversProvider;

  /**
   * Declared as the platform ActivityLifecycleCallbacks interface, so the injector and the field
   * see only that interface and no concrete splash screen type.
   */
  private final Provider<Application.ActivityLifecycleCallbacks> splashScreenRepositoryProvider;

  /**
   * Private so that instances come only from create(); it only stores the providers and resolves
   * none of them, so building the injector constructs no dependencies.
   */
  private MailApplication_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<PushTokenInitializer> pushTokenInitializerProvider,
      Provider<DeveloperOptions> developerOptionsProvider,
      Provider<PinLockLifecycleObserver> pinLockLifecycleObserverProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider,
      Provider<PollController> pollControllerProvider,
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<ActivityScreenTimeTracker> activityScreenTimeTrackerProvider,
      Provider<AppLifecycleTracker> appLifecycleTrackerProvider,
      Provider<GradleModuleInitializer> gradleModuleInitializerProvider,
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider,
      Provider<InAppPurchaseTrackingHelper> inAppPurchaseTrackingHelperProvider,
      Provider<ConsentStorage> consentStorageLazyProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<AccountCapabilities> accountCapabilitiesProvider,
      Provider<TrackingModulePlugin> trackingModulePluginProvider,
      Provider<TimberFileTree> timberFileTreeProvider,
      Provider<Set<LifecycleObserver>> appLifecycleObserversProvider,
      Provider<Application.ActivityLifecycleCallbacks> splashScreenRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.pushTokenInitializerProvider = pushTokenInitializerProvider;
    this.developerOptionsProvider = developerOptionsProvider;
    this.pinLockLifecycleObserverProvider = pinLockLifecycleObserverProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.mailAppMonProxyProvider = mailAppMonProxyProvider;
    this.pollControllerProvider = pollControllerProvider;
    this.consentStatusProvider = consentStatusProvider;
    this.activityScreenTimeTrackerProvider = activityScreenTimeTrackerProvider;
    this.appLifecycleTrackerProvider = appLifecycleTrackerProvider;
    this.gradleModuleInitializerProvider = gradleModuleInitializerProvider;
    this.dayAndNightModeHelperProvider = dayAndNightModeHelperProvider;
    this.inAppPurchaseTrackingHelperProvider = inAppPurchaseTrackingHelperProvider;
    this.consentStorageLazyProvider = consentStorageLazyProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.accountCapabilitiesProvider = accountCapabilitiesProvider;
    this.trackingModulePluginProvider = trackingModulePluginProvider;
    this.timberFileTreeProvider = timberFileTreeProvider;
    this.appLifecycleObserversProvider = appLifecycleObserversProvider;
    this.splashScreenRepositoryProvider = splashScreenRepositoryProvider;
  }

  /**
   * Resolves and assigns every field in statement order. If a provider throws, the fields assigned
   * before it keep their values and the rest stay unset, which leaves a partly injected instance.
   * Calling this twice on one instance overwrites every field; whether the eager values are the
   * same objects as before depends on how their providers are scoped, not on this class.
   */
  @Override
  public void injectMembers(MailApplication instance) {
    // Each eager get() call may construct its dependency on the spot, so that construction cost is
    // paid during injection rather than on first use.
    injectPreferences(instance, preferencesProvider.get());
    injectPushTokenInitializer(instance, pushTokenInitializerProvider.get());
    injectDeveloperOptions(instance, developerOptionsProvider.get());
    injectPinLockLifecycleObserver(instance, pinLockLifecycleObserverProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectMailAppMonProxy(instance, mailAppMonProxyProvider.get());
    // DoubleCheck.lazy wraps the provider so the PollController is created on the first Lazy.get()
    // and that same object is returned by every later get() on this wrapper; a new wrapper is made
    // on each injectMembers call, so two injections give two independent caches.
    injectPollController(instance, DoubleCheck.lazy(pollControllerProvider));
    injectConsentStatusProvider(instance, consentStatusProvider.get());
    injectActivityScreenTimeTracker(instance, activityScreenTimeTrackerProvider.get());
    injectAppLifecycleTracker(instance, appLifecycleTrackerProvider.get());
    injectGradleModuleInitializer(instance, gradleModuleInitializerProvider.get());
    injectDayAndNightModeHelper(instance, dayAndNightModeHelperProvider.get());
    // The in-app purchase tracking helper and, on the next line, the consent storage are deferred
    // the same way, each with its own caching wrapper.
    injectInAppPurchaseTrackingHelper(instance, DoubleCheck.lazy(inAppPurchaseTrackingHelperProvider));
    injectConsentStorageLazy(instance, DoubleCheck.lazy(consentStorageLazyProvider));
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
    injectAccountCapabilities(instance, accountCapabilitiesProvider.get());
    injectTrackingModulePlugin(instance, trackingModulePluginProvider.get());
    injectTimberFileTree(instance, timberFileTreeProvider.get());
    // The observer set is deferred like the poll controller, so none of the observers exist until
    // the application first calls get() on this Lazy.
    injectAppLifecycleObservers(instance, DoubleCheck.lazy(appLifecycleObserversProvider));
    injectSplashScreenRepository(instance, splashScreenRepositoryProvider.get());
  }

  /**
   * Returns a new injector on every call; the 21 providers are passed to the constructor by
   * position, in the same order as its parameters.
   */
  public static MembersInjector<MailApplication> create(
      Provider<Preferences> preferencesProvider,
      Provider<PushTokenInitializer> pushTokenInitializerProvider,
      Provider<DeveloperOptions> developerOptionsProvider,
      Provider<PinLockLifecycleObserver> pinLockLifecycleObserverProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider,
      Provider<PollController> pollControllerProvider,
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<ActivityScreenTimeTracker> activityScreenTimeTrackerProvider,
      Provider<AppLifecycleTracker> appLifecycleTrackerProvider,
      Provider<GradleModuleInitializer> gradleModuleInitializerProvider,
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider,
      Provider<InAppPurchaseTrackingHelper> inAppPurchaseTrackingHelperProvider,
      Provider<ConsentStorage> consentStorageLazyProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<AccountCapabilities> accountCapabilitiesProvider,
      Provider<TrackingModulePlugin> trackingModulePluginProvider,
      Provider<TimberFileTree> timberFileTreeProvider,
      Provider<Set<LifecycleObserver>> appLifecycleObserversProvider,
      Provider<Application.ActivityLifecycleCallbacks> splashScreenRepositoryProvider) {
    return new MailApplication_MembersInjector(preferencesProvider, pushTokenInitializerProvider, developerOptionsProvider, pinLockLifecycleObserverProvider, featureManagerProvider, mailAppMonProxyProvider, pollControllerProvider, consentStatusProvider, activityScreenTimeTrackerProvider, appLifecycleTrackerProvider, gradleModuleInitializerProvider, dayAndNightModeHelperProvider, inAppPurchaseTrackingHelperProvider, consentStorageLazyProvider, okHttpClientProvider, crashManagerProvider, accountCapabilitiesProvider, trackingModulePluginProvider, timberFileTreeProvider, appLifecycleObserversProvider, splashScreenRepositoryProvider);
  }

  /**
   * Static and public, so a single field can be assigned without building an injector. It writes
   * the field directly, which requires MailApplication's preferences field to be reachable from
   * this package and not private.
   */
  public static void injectPreferences(MailApplication instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPushTokenInitializer(MailApplication instance,
      PushTokenInitializer pushTokenInitializer) {
    instance.pushTokenInitializer = pushTokenInitializer;
  }

  public static void injectDeveloperOptions(MailApplication instance,
      DeveloperOptions developerOptions) {
    instance.developerOptions = developerOptions;
  }

  public static void injectPinLockLifecycleObserver(MailApplication instance,
      PinLockLifecycleObserver pinLockLifecycleObserver) {
    instance.pinLockLifecycleObserver = pinLockLifecycleObserver;
  }

  public static void injectFeatureManager(MailApplication instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectMailAppMonProxy(MailApplication instance,
      MailAppMonProxy mailAppMonProxy) {
    instance.mailAppMonProxy = mailAppMonProxy;
  }

  /**
   * Stores the Lazy handle itself; the application reaches the controller through get() on it,
   * which builds the controller on first use when the handle came from injectMembers.
   */
  public static void injectPollController(MailApplication instance,
      Lazy<PollController> pollController) {
    instance.pollController = pollController;
  }

  public static void injectConsentStatusProvider(MailApplication instance,
      ConsentStatusProvider consentStatusProvider) {
    instance.consentStatusProvider = consentStatusProvider;
  }

  public static void injectActivityScreenTimeTracker(MailApplication instance,
      ActivityScreenTimeTracker activityScreenTimeTracker) {
    instance.activityScreenTimeTracker = activityScreenTimeTracker;
  }

  public static void injectAppLifecycleTracker(MailApplication instance,
      AppLifecycleTracker appLifecycleTracker) {
    instance.appLifecycleTracker = appLifecycleTracker;
  }

  public static void injectGradleModuleInitializer(MailApplication instance,
      GradleModuleInitializer gradleModuleInitializer) {
    instance.gradleModuleInitializer = gradleModuleInitializer;
  }

  public static void injectDayAndNightModeHelper(MailApplication instance,
      DayAndNightModeHelper dayAndNightModeHelper) {
    instance.dayAndNightModeHelper = dayAndNightModeHelper;
  }

  public static void injectInAppPurchaseTrackingHelper(MailApplication instance,
      Lazy<InAppPurchaseTrackingHelper> inAppPurchaseTrackingHelper) {
    instance.inAppPurchaseTrackingHelper = inAppPurchaseTrackingHelper;
  }

  public static void injectConsentStorageLazy(MailApplication instance,
      Lazy<ConsentStorage> consentStorageLazy) {
    instance.consentStorageLazy = consentStorageLazy;
  }

  /**
   * The StandardHttpClient qualifier marks which OkHttpClient binding this field expects, so the
   * provider given to create() must be the one for that qualified client; a client bound without
   * that qualifier would satisfy the Java type but not the binding.
   */
  @StandardHttpClient
  public static void injectOkHttpClient(MailApplication instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectCrashManager(MailApplication instance, CrashManager crashManager) {
    instance.crashManager = crashManager;
  }

  public static void injectAccountCapabilities(MailApplication instance,
      AccountCapabilities accountCapabilities) {
    instance.accountCapabilities = accountCapabilities;
  }

  public static void injectTrackingModulePlugin(MailApplication instance,
      TrackingModulePlugin trackingModulePlugin) {
    instance.trackingModulePlugin = trackingModulePlugin;
  }

  public static void injectTimberFileTree(MailApplication instance, TimberFileTree timberFileTree) {
    instance.timberFileTree = timberFileTree;
  }

  public static void injectAppLifecycleObservers(MailApplication instance,
      Lazy<Set<LifecycleObserver>> appLifecycleObservers) {
    instance.appLifecycleObservers = appLifecycleObservers;
  }

  /**
   * Only stores the object bound as ActivityLifecycleCallbacks for this field; nothing here
   * registers it with the Application.
   */
  public static void injectSplashScreenRepository(MailApplication instance,
      Application.ActivityLifecycleCallbacks splashScreenRepository) {
    instance.splashScreenRepository = splashScreenRepository;
  }
}
