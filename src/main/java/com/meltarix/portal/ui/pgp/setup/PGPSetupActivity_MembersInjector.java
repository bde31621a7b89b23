/*
 * Sets the injectable fields of a PGPSetupActivity from nine providers it holds since
 * construction. injectMembers first fills the seven fields declared in BaseActivity through the
 * BaseActivity_MembersInjector helpers, then the activity's own executorService and preferences
 * through the static helpers below. Each provider's get() is called once per injectMembers call,
 * so what an instance receives depends on how each provider is scoped. There are two separate
 * Preferences providers, one for the BaseActivity field and one for PGPSetupActivity.preferences.
 * Until injection runs these fields stay null; PGPSetupActivity asks its component to inject it in
 * onCreate after setContentView, so code earlier in onCreate cannot use them.
 */
package com.meltarix.portal.ui.pgp.setup;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import java.util.concurrent.ExecutorService;

@DaggerGenerated
@QualifierMetadata
public final class PGPSetupActivity_MembersInjector implements MembersInjector<PGPSetupActivity> {
  /**
   * The first seven providers all target fields declared in BaseActivity; this one supplies
   * injectedActivityDelegate.
   */
  private final Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider;

  private final Provider<EventBusDelegate> injectedEventBusDelegateProvider;

  private final Provider<Tracker> injectedTrackerHelperProvider;

  private final Provider<Preferences> injectedPreferencesProvider;

  private final Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<OrientationUtil> injectedOrientationUtilProvider;

  /**
   * Supplies the executor on which onStartDownLoad queues DownloadPerformerRunnable.
   */
  private final Provider<ExecutorService> executorServiceProvider;

  /**
   * Feeds PGPSetupActivity.preferences, and is distinct from injectedPreferencesProvider, which
   * feeds the BaseActivity field of the same type.
   */
  private final Provider<Preferences> preferencesProvider;

  /**
   * create passes its arguments straight through in this same order, so swapping two same-typed
   * parameters, such as the two Preferences providers, would still compile but cross-wire the
   * fields.
   */
  private PGPSetupActivity_MembersInjector(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.injectedActivityDelegateProvider = injectedActivityDelegateProvider;
    this.injectedEventBusDelegateProvider = injectedEventBusDelegateProvider;
    this.injectedTrackerHelperProvider = injectedTrackerHelperProvider;
    this.injectedPreferencesProvider = injectedPreferencesProvider;
    this.injectedPinLockManagerModuleAdapterProvider = injectedPinLockManagerModuleAdapterProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.injectedOrientationUtilProvider = injectedOrientationUtilProvider;
    this.executorServiceProvider = executorServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PGPSetupActivity> create(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new PGPSetupActivity_MembersInjector(injectedActivityDelegateProvider, injectedEventBusDelegateProvider, injectedTrackerHelperProvider, injectedPreferencesProvider, injectedPinLockManagerModuleAdapterProvider, featureManagerProvider, injectedOrientationUtilProvider, executorServiceProvider, preferencesProvider);
  }

  /**
   * Base-class fields are set before the subclass's own, and every provider is queried at
   * injection time, not when the injector is built.
   */
  @Override
  public void injectMembers(PGPSetupActivity instance) {
    BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, injectedActivityDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, injectedEventBusDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, injectedTrackerHelperProvider.get());
    BaseActivity_MembersInjector.injectInjectedPreferences(instance, injectedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, injectedPinLockManagerModuleAdapterProvider.get());
    BaseActivity_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, injectedOrientationUtilProvider.get());
    // Writes the field directly, which is why PGPSetupActivity.executorService is package-private
    // rather than private.
    injectExecutorService(instance, executorServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Public and static so it can be called without an injector instance, the same way injectMembers
   * calls the BaseActivity_MembersInjector helpers.
   */
  @InjectedFieldSignature("com.meltarix.portal.ui.pgp.setup.PGPSetupActivity.executorService")
  public static void injectExecutorService(PGPSetupActivity instance,
      ExecutorService executorService) {
    instance.executorService = executorService;
  }

  /**
   * Sets the subclass's own preferences field, the one read by onResume, onSuccessfullyDownloaded
   * and DownloadPerformerRunnable.
   */
  @InjectedFieldSignature("com.meltarix.portal.ui.pgp.setup.PGPSetupActivity.preferences")
  public static void injectPreferences(PGPSetupActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
