/*
 * Implements Dagger's members injection for UIController. Four Providers are held, and
 * injectMembers takes one value from each and writes it straight into the matching field of the
 * given controller. The static inject methods each do a single assignment and can also be called
 * on their own, which sets one field without going through a Provider.
 */
package com.meltarix.portal.adapter;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.providers.clients.AttachmentProviderClient;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UIController_MembersInjector implements MembersInjector<UIController> {
  /**
   * Providers are kept rather than values, so every injectMembers call asks each of them again
   * through get.
   */
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<FolderProviderClient> folderProviderClientProvider;

  private final Provider<AttachmentProviderClient> attachmentProviderClientProvider;

  private final Provider<Preferences> preferencesProvider;

  public UIController_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<AttachmentProviderClient> attachmentProviderClientProvider,
      Provider<Preferences> preferencesProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.folderProviderClientProvider = folderProviderClientProvider;
    this.attachmentProviderClientProvider = attachmentProviderClientProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static factory that only forwards to the constructor; nothing is cached, so each call returns
   * a distinct injector.
   */
  public static MembersInjector<UIController> create(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<AttachmentProviderClient> attachmentProviderClientProvider,
      Provider<Preferences> preferencesProvider) {
    return new UIController_MembersInjector(
        mailProviderClientProvider,
        folderProviderClientProvider,
        attachmentProviderClientProvider,
        preferencesProvider);
  }

  /**
   * Fields are assigned in a fixed order: mail, folder, attachment, then preferences. If one get
   * throws, the fields before it are already written and the ones after it stay unset.
   */
  @Override
  public void injectMembers(UIController instance) {
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectFolderProviderClient(instance, folderProviderClientProvider.get());
    injectAttachmentProviderClient(instance, attachmentProviderClientProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the field directly, so UIController's mailProviderClient must stay reachable from this
   * package; the three sibling methods rely on the same rule, and a null argument is stored as is.
   */
  public static void injectMailProviderClient(
      UIController instance, MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectFolderProviderClient(
      UIController instance, FolderProviderClient folderProviderClient) {
    instance.folderProviderClient = folderProviderClient;
  }

  public static void injectAttachmentProviderClient(
      UIController instance, AttachmentProviderClient attachmentProviderClient) {
    instance.attachmentProviderClient = attachmentProviderClient;
  }

  public static void injectPreferences(UIController instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
