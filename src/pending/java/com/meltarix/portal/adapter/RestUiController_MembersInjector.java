/*
 * Fills the six injectable fields of a RestUiController from Dagger providers. The constructor or
 * create() stores one provider per field without calling any of them. injectMembers then calls
 * get() on each provider in a fixed order: tracker, mail, folder, account and attachment clients,
 * then the application. It hands each result to a static setter that assigns the matching field
 * directly. The static setters can also be called on their own to set a single field, bypassing
 * the providers.
 */
package com.meltarix.portal.adapter;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.database.providers.clients.AttachmentProviderClient;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestUiController_MembersInjector implements MembersInjector<RestUiController> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<FolderProviderClient> folderProviderClientProvider;

  private final Provider<AccountProviderClient> accountProviderClientProvider;

  private final Provider<AttachmentProviderClient> attachmentProviderClientProvider;

  private final Provider<MailApplication> mailApplicationProvider;

  /**
   * Providers are only stored here, so no dependency is created until injectMembers runs.
   */
  public RestUiController_MembersInjector(Provider<Tracker> trackerHelperProvider, Provider<MailProviderClient> mailProviderClientProvider, Provider<FolderProviderClient> folderProviderClientProvider, Provider<AccountProviderClient> accountProviderClientProvider, Provider<AttachmentProviderClient> attachmentProviderClientProvider, Provider<MailApplication> mailApplicationProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.folderProviderClientProvider = folderProviderClientProvider;
    this.accountProviderClientProvider = accountProviderClientProvider;
    this.attachmentProviderClientProvider = attachmentProviderClientProvider;
    this.mailApplicationProvider = mailApplicationProvider;
  }

  /**
   * Same as the constructor. Each parameter has a distinct type, so a call with arguments in the
   * wrong order fails to compile instead of mixing up fields.
   */
  public static MembersInjector<RestUiController> create(Provider<Tracker> trackerHelperProvider, Provider<MailProviderClient> mailProviderClientProvider, Provider<FolderProviderClient> folderProviderClientProvider, Provider<AccountProviderClient> accountProviderClientProvider, Provider<AttachmentProviderClient> attachmentProviderClientProvider, Provider<MailApplication> mailApplicationProvider) {
    return new RestUiController_MembersInjector(trackerHelperProvider, mailProviderClientProvider, folderProviderClientProvider, accountProviderClientProvider, attachmentProviderClientProvider, mailApplicationProvider);
  }

  @Override
  public void injectMembers(RestUiController instance) {
    // get() is called once per field on every injection. If a provider throws, the exception
    // propagates and the fields after it in this sequence stay unset.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectFolderProviderClient(instance, folderProviderClientProvider.get());
    injectAccountProviderClient(instance, accountProviderClientProvider.get());
    injectAttachmentProviderClient(instance, attachmentProviderClientProvider.get());
    injectMailApplication(instance, mailApplicationProvider.get());
  }

  /**
   * Plain field assignment with no null check, so passing null clears the field.
   */
  public static void injectTrackerHelper(RestUiController instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectMailProviderClient(RestUiController instance,
      MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectFolderProviderClient(RestUiController instance,
      FolderProviderClient folderProviderClient) {
    instance.folderProviderClient = folderProviderClient;
  }

  public static void injectAccountProviderClient(RestUiController instance,
      AccountProviderClient accountProviderClient) {
    instance.accountProviderClient = accountProviderClient;
  }

  public static void injectAttachmentProviderClient(RestUiController instance,
      AttachmentProviderClient attachmentProviderClient) {
    instance.attachmentProviderClient = attachmentProviderClient;
  }

  public static void injectMailApplication(RestUiController instance,
      MailApplication mailApplication) {
    instance.mailApplication = mailApplication;
  }
}
