/*
 * Fills the injected fields of a GetFoldersRestCommand from six javax.inject providers. The
 * providers are captured once, at construction or through create. Each injectMembers call then
 * takes one instance from every provider and assigns it through the matching static inject method.
 * Those static methods can also set a single field directly on a given command.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.core.restmail.sync.virtualfolder.VirtualFolderCountHelper;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetFoldersRestCommand_MembersInjector
    implements MembersInjector<GetFoldersRestCommand> {
  /**
   * Holds the providers, not instances, so every injectMembers call asks for the dependencies
   * again. Whether two commands share one object therefore depends on how each provider is bound.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<FolderProviderClient> folderProviderClientProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VirtualFolderCountHelper> virtualFolderCountHelperProvider;

  private final Provider<RestUiController> restUiControllerProvider;

  public GetFoldersRestCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<VirtualFolderCountHelper> virtualFolderCountHelperProvider,
      Provider<RestUiController> restUiControllerProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.folderProviderClientProvider = folderProviderClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.virtualFolderCountHelperProvider = virtualFolderCountHelperProvider;
    this.restUiControllerProvider = restUiControllerProvider;
  }

  /**
   * Does the same as the constructor, behind the MembersInjector interface type.
   */
  public static MembersInjector<GetFoldersRestCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<VirtualFolderCountHelper> virtualFolderCountHelperProvider,
      Provider<RestUiController> restUiControllerProvider) {
    return new GetFoldersRestCommand_MembersInjector(mailCommunicatorProvider, folderProviderClientProvider, preferencesProvider, contextProvider, virtualFolderCountHelperProvider, restUiControllerProvider);
  }

  /**
   * Fields are assigned in a fixed order, one get() per provider. If a provider throws, the fields
   * after it stay unset on that instance.
   */
  @Override
  public void injectMembers(GetFoldersRestCommand instance) {
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectFolderProviderClient(instance, folderProviderClientProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectContext(instance, contextProvider.get());
    injectVirtualFolderCountHelper(instance, virtualFolderCountHelperProvider.get());
    injectRestUiController(instance, restUiControllerProvider.get());
  }

  /**
   * Writes straight to the command's package-visible field, which is why this class must live in
   * the same package as GetFoldersRestCommand.
   */
  public static void injectMailCommunicatorProvider(
      GetFoldersRestCommand instance, MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static void injectFolderProviderClient(
      GetFoldersRestCommand instance, FolderProviderClient folderProviderClient) {
    instance.folderProviderClient = folderProviderClient;
  }

  public static void injectPreferences(
      GetFoldersRestCommand instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectContext(GetFoldersRestCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectVirtualFolderCountHelper(
      GetFoldersRestCommand instance, VirtualFolderCountHelper virtualFolderCountHelper) {
    instance.virtualFolderCountHelper = virtualFolderCountHelper;
  }

  public static void injectRestUiController(
      GetFoldersRestCommand instance, RestUiController restUiController) {
    instance.restUiController = restUiController;
  }
}
