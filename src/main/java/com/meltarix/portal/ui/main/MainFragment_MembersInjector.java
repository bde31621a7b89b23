/*
 * Fills the injectable fields of an existing MainFragment using ten Provider handles supplied
 * through create. injectMembers fetches one value from each provider and hands it to a matching
 * static inject method, which assigns it straight into a MainFragment field. The fragment is not
 * built here; it must already exist and be passed in. Because fields are written directly, each
 * target field on MainFragment has to be reachable from this package and must not be final.
 */
package com.meltarix.portal.ui.main;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier;
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory;
import com.meltarix.portal.modules.MailIntentResolver;
import com.meltarix.portal.tracking.AccountIdHelper;
import com.meltarix.portal.ui.maillist.MailListModuleAdapterImpl;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Implementing MembersInjector gives callers a way to inject fields into an object that was
 * constructed somewhere else.
 */
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  /**
   * Providers are stored rather than values, so each injectMembers call fetches from them again
   * instead of reusing values captured at creation.
   */
  private final Provider<MailModuleTracker> trackerProvider;

  private final Provider<MailIntentResolver> mailIntentResolverProvider;

  private final Provider<MainFragmentViewModelFactory> mainFragmentViewModelFactoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailListModuleAdapterImpl> mailListModuleAdapterImplProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider;

  private final Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider;

  private final Provider<AccountIdHelper> accountIdHelperProvider;

  /**
   * Private, so instances come only from create, which returns them typed as
   * MembersInjector<MainFragment>.
   */
  private MainFragment_MembersInjector(Provider<MailModuleTracker> trackerProvider,
      Provider<MailIntentResolver> mailIntentResolverProvider,
      Provider<MainFragmentViewModelFactory> mainFragmentViewModelFactoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailListModuleAdapterImpl> mailListModuleAdapterImplProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider,
      Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider,
      Provider<AccountIdHelper> accountIdHelperProvider) {
    this.trackerProvider = trackerProvider;
    this.mailIntentResolverProvider = mailIntentResolverProvider;
    this.mainFragmentViewModelFactoryProvider = mainFragmentViewModelFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailListModuleAdapterImplProvider = mailListModuleAdapterImplProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.appBarInteractionCarrierProvider = appBarInteractionCarrierProvider;
    this.looksDropDownAppBarViewModelFactoryProvider = looksDropDownAppBarViewModelFactoryProvider;
    this.accountIdHelperProvider = accountIdHelperProvider;
  }

  /**
   * The return type hides this class, so callers depend only on the MembersInjector interface; the
   * argument order must stay aligned with the constructor.
   */
  public static MembersInjector<MainFragment> create(Provider<MailModuleTracker> trackerProvider,
      Provider<MailIntentResolver> mailIntentResolverProvider,
      Provider<MainFragmentViewModelFactory> mainFragmentViewModelFactoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailListModuleAdapterImpl> mailListModuleAdapterImplProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider,
      Provider<LooksDropDownAppBarViewModelFactory> looksDropDownAppBarViewModelFactoryProvider,
      Provider<AccountIdHelper> accountIdHelperProvider) {
    return new MainFragment_MembersInjector(trackerProvider, mailIntentResolverProvider, mainFragmentViewModelFactoryProvider, preferencesProvider, mailListModuleAdapterImplProvider, featureManagerProvider, folderRepositoryProvider, appBarInteractionCarrierProvider, looksDropDownAppBarViewModelFactoryProvider, accountIdHelperProvider);
  }

  /**
   * Calling this a second time on the same fragment overwrites all ten fields with whatever the
   * providers return at that moment.
   */
  @Override
  public void injectMembers(MainFragment instance) {
    // Fields are assigned in a fixed order, with one provider call each. If a provider throws, the
    // fields already set stay set and the rest keep their earlier values, so the fragment can be
    // left partly injected.
    injectTracker(instance, trackerProvider.get());
    injectMailIntentResolver(instance, mailIntentResolverProvider.get());
    injectMainFragmentViewModelFactory(instance, mainFragmentViewModelFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMailListModuleAdapterImpl(instance, mailListModuleAdapterImplProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectFolderRepository(instance, folderRepositoryProvider.get());
    injectAppBarInteractionCarrier(instance, appBarInteractionCarrierProvider.get());
    injectLooksDropDownAppBarViewModelFactory(instance, looksDropDownAppBarViewModelFactoryProvider.get());
    injectAccountIdHelper(instance, accountIdHelperProvider.get());
  }

  /**
   * Each static inject method sets exactly one field and can be called on its own, so a single
   * dependency can be replaced without going through the providers; a null argument is stored as
   * given.
   */
  public static void injectTracker(MainFragment instance, MailModuleTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectMailIntentResolver(MainFragment instance,
      MailIntentResolver mailIntentResolver) {
    instance.mailIntentResolver = mailIntentResolver;
  }

  public static void injectMainFragmentViewModelFactory(MainFragment instance,
      MainFragmentViewModelFactory mainFragmentViewModelFactory) {
    // Only the factory reference is stored; nothing in this class calls it.
    instance.mainFragmentViewModelFactory = mainFragmentViewModelFactory;
  }

  public static void injectPreferences(MainFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMailListModuleAdapterImpl(MainFragment instance,
      MailListModuleAdapterImpl mailListModuleAdapterImpl) {
    instance.mailListModuleAdapterImpl = mailListModuleAdapterImpl;
  }

  public static void injectFeatureManager(MainFragment instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectFolderRepository(MainFragment instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  public static void injectAppBarInteractionCarrier(MainFragment instance,
      AppBarInteractionCarrier appBarInteractionCarrier) {
    instance.appBarInteractionCarrier = appBarInteractionCarrier;
  }

  public static void injectLooksDropDownAppBarViewModelFactory(MainFragment instance,
      LooksDropDownAppBarViewModelFactory looksDropDownAppBarViewModelFactory) {
    instance.looksDropDownAppBarViewModelFactory = looksDropDownAppBarViewModelFactory;
  }

  public static void injectAccountIdHelper(MainFragment instance, AccountIdHelper accountIdHelper) {
    instance.accountIdHelper = accountIdHelper;
  }
}
