/*
 * Builds MailListProcessor objects for a Dagger component. The factory keeps one javax.inject
 * Provider for each of the processor's eleven dependencies. Each get() call asks every provider
 * for a value and passes the values, in a fixed order, to newInstance, which calls the
 * MailListProcessor constructor. The static create method builds the factory from its providers.
 * newInstance lets code that already holds the dependencies build a processor without any
 * providers. The argument order in get(), create and newInstance must match the MailListProcessor
 * constructor.
 */
package com.meltarix.portal.ui.maillist.viewmodel;

import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogRepo;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.FolderHelperWrapper;
import com.meltarix.portal.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.oneinbox.OneInboxMailListRepo;
import com.meltarix.portal.ui.maillist.view.CategoryNavigationHelper;
import com.meltarix.portal.ui.maillist.viewmodel.converter.MailListInboxAdItemConverterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger's Factory, so a component can call get() whenever it needs a
 * MailListProcessor. The factory keeps no built instance, so every get() returns a new object.
 */
public final class MailListProcessor_Factory implements Factory<MailListProcessor> {
  /**
   * Each field holds a provider rather than an instance, so dependencies are resolved only when
   * get() runs, not when the factory is built.
   */
  private final Provider<FolderHelperWrapper> folderHelperProvider;

  private final Provider<ContactBadgeHelper> contactBadgeHelperProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider;

  private final Provider<MailPclMessageProvider> mailPclMessageProvider;

  private final Provider<MailListInboxAdItemConverterFactory> converterFactoryProvider;

  private final Provider<TrustedDialogRepo> trustedDialogRepoProvider;

  private final Provider<MailListActionProvider> mailListActionProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<OneInboxMailListRepo> oneInboxMailListRepoProvider;

  private final Provider<CategoryNavigationHelper> categoryNavigationHelperProvider;

  /**
   * Stores the providers without calling them. A null provider is only noticed later, when get()
   * dereferences it and throws a NullPointerException.
   */
  public MailListProcessor_Factory(
      Provider<FolderHelperWrapper> folderHelperProvider,
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider,
      Provider<MailPclMessageProvider> mailPclMessageProvider,
      Provider<MailListInboxAdItemConverterFactory> converterFactoryProvider,
      Provider<TrustedDialogRepo> trustedDialogRepoProvider,
      Provider<MailListActionProvider> mailListActionProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OneInboxMailListRepo> oneInboxMailListRepoProvider,
      Provider<CategoryNavigationHelper> categoryNavigationHelperProvider) {
    this.folderHelperProvider = folderHelperProvider;
    this.contactBadgeHelperProvider = contactBadgeHelperProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.folderLastVisitDateUpdaterProvider = folderLastVisitDateUpdaterProvider;
    this.mailPclMessageProvider = mailPclMessageProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.trustedDialogRepoProvider = trustedDialogRepoProvider;
    this.mailListActionProvider = mailListActionProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.oneInboxMailListRepoProvider = oneInboxMailListRepoProvider;
    this.categoryNavigationHelperProvider = categoryNavigationHelperProvider;
  }

  /**
   * Each call asks every provider again, so whether two processors share a dependency depends on
   * what that provider returns. The processor itself is always a new object.
   */
  @Override
  public MailListProcessor get() {
    return newInstance(
        folderHelperProvider.get(),
        contactBadgeHelperProvider.get(),
        folderRepositoryProvider.get(),
        folderLastVisitDateUpdaterProvider.get(),
        mailPclMessageProvider.get(),
        converterFactoryProvider.get(),
        trustedDialogRepoProvider.get(),
        mailListActionProvider.get(),
        featureManagerProvider.get(),
        oneInboxMailListRepoProvider.get(),
        categoryNavigationHelperProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It wraps the same eleven providers
   * in a new factory and adds no caching.
   */
  public static MailListProcessor_Factory create(
      Provider<FolderHelperWrapper> folderHelperProvider,
      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider,
      Provider<MailPclMessageProvider> mailPclMessageProvider,
      Provider<MailListInboxAdItemConverterFactory> converterFactoryProvider,
      Provider<TrustedDialogRepo> trustedDialogRepoProvider,
      Provider<MailListActionProvider> mailListActionProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<OneInboxMailListRepo> oneInboxMailListRepoProvider,
      Provider<CategoryNavigationHelper> categoryNavigationHelperProvider) {
    return new MailListProcessor_Factory(
        folderHelperProvider,
        contactBadgeHelperProvider,
        folderRepositoryProvider,
        folderLastVisitDateUpdaterProvider,
        mailPclMessageProvider,
        converterFactoryProvider,
        trustedDialogRepoProvider,
        mailListActionProvider,
        featureManagerProvider,
        oneInboxMailListRepoProvider,
        categoryNavigationHelperProvider);
  }

  /**
   * Builds the processor directly from ready dependencies. get() goes through here, so the
   * constructor call exists in one place, and callers that already have the objects can skip the
   * providers.
   */
  public static MailListProcessor newInstance(
      FolderHelperWrapper folderHelper,
      ContactBadgeHelper contactBadgeHelper,
      FolderRepository folderRepository,
      FolderLastVisitDateUpdater folderLastVisitDateUpdater,
      MailPclMessageProvider mailPclMessageProvider,
      MailListInboxAdItemConverterFactory converterFactory,
      TrustedDialogRepo trustedDialogRepo,
      MailListActionProvider mailListActionProvider,
      FeatureManager featureManager,
      OneInboxMailListRepo oneInboxMailListRepo,
      CategoryNavigationHelper categoryNavigationHelper) {
    // Arguments are passed by position, so any change to the order of the MailListProcessor
    // constructor parameters needs the same change here, in get() and in create.
    return new MailListProcessor(
        folderHelper,
        contactBadgeHelper,
        folderRepository,
        folderLastVisitDateUpdater,
        mailPclMessageProvider,
        converterFactory,
        trustedDialogRepo,
        mailListActionProvider,
        featureManager,
        oneInboxMailListRepo,
        categoryNavigationHelper);
  }
}
