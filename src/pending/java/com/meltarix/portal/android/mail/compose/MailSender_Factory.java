/*
 * Dagger factory for MailSender, which needs seven dependencies: mail and folder DAOs, the
 * known-receivers repository, an address parser, a compose module plugin, and both the REST and
 * IMAP mail entity creators. The constructor and create only store the providers. get resolves
 * every provider once per call and passes the values, in order, to newMailSender. How long each
 * dependency lives is decided by the provider bindings, not here.
 */
package com.meltarix.portal.android.mail.compose;

import com.meltarix.portal.android.database.dao.FolderDao;
import com.meltarix.portal.android.database.dao.MailDao;
import com.meltarix.portal.android.mail.compose.helper.AddressParser;
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailSender_Factory implements Factory<MailSender> {
  private final Provider<MailDao> mailDaoProvider;

  private final Provider<KnownReceiversRepo> knownReceiversRepoProvider;

  private final Provider<FolderDao> folderDaoProvider;

  private final Provider<AddressParser> addressParserProvider;

  /**
   * ComposeModulePlugin is a nested type of ComposeModule and is supplied like the other
   * dependencies.
   */
  private final Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider;

  private final Provider<RestMailEntityCreator> restMailEntityCreatorProvider;

  private final Provider<ImapMailEntityCreator> imapMailEntityCreatorProvider;

  public MailSender_Factory(Provider<MailDao> mailDaoProvider,
      Provider<KnownReceiversRepo> knownReceiversRepoProvider,
      Provider<FolderDao> folderDaoProvider, Provider<AddressParser> addressParserProvider,
      Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider,
      Provider<RestMailEntityCreator> restMailEntityCreatorProvider,
      Provider<ImapMailEntityCreator> imapMailEntityCreatorProvider) {
    this.mailDaoProvider = mailDaoProvider;
    this.knownReceiversRepoProvider = knownReceiversRepoProvider;
    this.folderDaoProvider = folderDaoProvider;
    this.addressParserProvider = addressParserProvider;
    this.composeModulePluginProvider = composeModulePluginProvider;
    this.restMailEntityCreatorProvider = restMailEntityCreatorProvider;
    this.imapMailEntityCreatorProvider = imapMailEntityCreatorProvider;
  }

  @Override
  public MailSender get() {
    return newMailSender(mailDaoProvider.get(), knownReceiversRepoProvider.get(), folderDaoProvider.get(), addressParserProvider.get(), composeModulePluginProvider.get(), restMailEntityCreatorProvider.get(), imapMailEntityCreatorProvider.get());
  }

  /**
   * Static entry point that matches the constructor one to one.
   */
  public static MailSender_Factory create(Provider<MailDao> mailDaoProvider,
      Provider<KnownReceiversRepo> knownReceiversRepoProvider,
      Provider<FolderDao> folderDaoProvider, Provider<AddressParser> addressParserProvider,
      Provider<ComposeModule.ComposeModulePlugin> composeModulePluginProvider,
      Provider<RestMailEntityCreator> restMailEntityCreatorProvider,
      Provider<ImapMailEntityCreator> imapMailEntityCreatorProvider) {
    return new MailSender_Factory(mailDaoProvider, knownReceiversRepoProvider, folderDaoProvider, addressParserProvider, composeModulePluginProvider, restMailEntityCreatorProvider, imapMailEntityCreatorProvider);
  }

  public static MailSender newMailSender(MailDao mailDao,
      KnownReceiversRepo knownReceiversRepo, FolderDao folderDao, AddressParser addressParser,
      ComposeModule.ComposeModulePlugin composeModulePlugin, RestMailEntityCreator restMailEntityCreator,
      ImapMailEntityCreator imapMailEntityCreator) {
    return new MailSender(mailDao, knownReceiversRepo, folderDao, addressParser, composeModulePlugin, restMailEntityCreator, imapMailEntityCreator);
  }
}
