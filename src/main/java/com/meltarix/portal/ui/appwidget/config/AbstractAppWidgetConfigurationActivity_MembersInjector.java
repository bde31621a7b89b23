/*
 * Fills an AbstractAppWidgetConfigurationActivity's injectable fields from ten Dagger providers.
 * The create method stores the providers. Each injectMembers call first sets the seven fields
 * inherited from the base activity through BaseActivity_MembersInjector, then the three fields of
 * this activity. Of those three, the folder repository and the mail refresher provider are handed
 * over as Lazy wrappers, so they are not built during injection. The folder management repository
 * is resolved at once.
 */
package com.meltarix.portal.ui.appwidget.config;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AbstractAppWidgetConfigurationActivity_MembersInjector implements MembersInjector<AbstractAppWidgetConfigurationActivity> {
  private final Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider;

  private final Provider<EventBusDelegate> injectedEventBusDelegateProvider;

  private final Provider<Tracker> injectedTrackerHelperProvider;

  private final Provider<Preferences> injectedPreferencesProvider;

  private final Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<OrientationUtil> injectedOrientationUtilProvider;

  /**
   * Despite the field name this is a plain Provider; it is turned into a Lazy only when
   * injectMembers wraps it.
   */
  private final Provider<FolderRepository> folderRepositoryLazyProvider;

  /**
   * Also a plain Provider, wrapped into a Lazy at injection time, like
   * folderRepositoryLazyProvider.
   */
  private final Provider<MailRefresherProvider> mailRefresherProvider;

  /**
   * Unlike the two providers above, this one is resolved during injection, so building the
   * activity also builds the folder management repository.
   */
  private final Provider<FolderManagementRepo> folderManagementRepoProvider;

  /**
   * Private, so instances come only through create; the ten providers are stored unchanged, with
   * no null checks.
   */
  private AbstractAppWidgetConfigurationActivity_MembersInjector(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<FolderRepository> folderRepositoryLazyProvider,
      Provider<MailRefresherProvider> mailRefresherProvider,
      Provider<FolderManagementRepo> folderManagementRepoProvider) {
    this.injectedActivityDelegateProvider = injectedActivityDelegateProvider;
    this.injectedEventBusDelegateProvider = injectedEventBusDelegateProvider;
    this.injectedTrackerHelperProvider = injectedTrackerHelperProvider;
    this.injectedPreferencesProvider = injectedPreferencesProvider;
    this.injectedPinLockManagerModuleAdapterProvider = injectedPinLockManagerModuleAdapterProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.injectedOrientationUtilProvider = injectedOrientationUtilProvider;
    this.folderRepositoryLazyProvider = folderRepositoryLazyProvider;
    this.mailRefresherProvider = mailRefresherProvider;
    this.folderManagementRepoProvider = folderManagementRepoProvider;
  }

  @Override
  public void injectMembers(AbstractAppWidgetConfigurationActivity instance) {
    // These seven setters live in BaseActivity_MembersInjector, which owns how the shared activity
    // fields are written.
    BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, injectedActivityDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, injectedEventBusDelegateProvider.get());
    BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, injectedTrackerHelperProvider.get());
    BaseActivity_MembersInjector.injectInjectedPreferences(instance, injectedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, injectedPinLockManagerModuleAdapterProvider.get());
    BaseActivity_MembersInjector.injectFeatureManager(instance, featureManagerProvider.get());
    BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, injectedOrientationUtilProvider.get());
    // DoubleCheck.lazy defers the provider's get() until the activity first calls get() on the
    // Lazy, then returns that same object on later calls, with double-checked locking so
    // concurrent first calls still resolve it only once.
    injectFolderRepositoryLazy(instance, DoubleCheck.lazy(folderRepositoryLazyProvider));
    // Same deferral as the folder repository: a mail refresher provider is not created unless the
    // activity actually asks for one.
    injectMailRefresherProvider(instance, DoubleCheck.lazy(mailRefresherProvider));
    // Resolved eagerly with get(), so any failure to build this repository surfaces during
    // injection rather than at first use.
    injectFolderManagementRepo(instance, folderManagementRepoProvider.get());
  }

  /**
   * Builds the injector; the argument order must match the constructor exactly, since each
   * position maps to one field.
   */
  public static MembersInjector<AbstractAppWidgetConfigurationActivity> create(
      Provider<AccountAwareActivityDelegate> injectedActivityDelegateProvider,
      Provider<EventBusDelegate> injectedEventBusDelegateProvider,
      Provider<Tracker> injectedTrackerHelperProvider,
      Provider<Preferences> injectedPreferencesProvider,
      Provider<PinLockManagerModuleAdapter> injectedPinLockManagerModuleAdapterProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OrientationUtil> injectedOrientationUtilProvider,
      Provider<FolderRepository> folderRepositoryLazyProvider,
      Provider<MailRefresherProvider> mailRefresherProvider,
      Provider<FolderManagementRepo> folderManagementRepoProvider) {
    return new AbstractAppWidgetConfigurationActivity_MembersInjector(injectedActivityDelegateProvider, injectedEventBusDelegateProvider, injectedTrackerHelperProvider, injectedPreferencesProvider, injectedPinLockManagerModuleAdapterProvider, featureManagerProvider, injectedOrientationUtilProvider, folderRepositoryLazyProvider, mailRefresherProvider, folderManagementRepoProvider);
  }

  /**
   * Stores the Lazy itself, not its value, so the repository is still unresolved after this call.
   */
  public static void injectFolderRepositoryLazy(AbstractAppWidgetConfigurationActivity instance,
      Lazy<FolderRepository> folderRepositoryLazy) {
    instance.folderRepositoryLazy = folderRepositoryLazy;
  }

  /**
   * Stores the Lazy wrapper; callers must call get() on the field to obtain the mail refresher
   * provider.
   */
  public static void injectMailRefresherProvider(AbstractAppWidgetConfigurationActivity instance,
      Lazy<MailRefresherProvider> mailRefresherProvider) {
    instance.mailRefresherProvider = mailRefresherProvider;
  }

  /**
   * Direct assignment of an already-built repository, overwriting any previous value; null is
   * stored as is.
   */
  public static void injectFolderManagementRepo(AbstractAppWidgetConfigurationActivity instance,
      FolderManagementRepo folderManagementRepo) {
    instance.folderManagementRepo = folderManagementRepo;
  }
}
