/*
 * Sets each @Inject field of an UploadDraftCommand from its own javax.inject Provider. The
 * constructor, or the equivalent static create, stores eight providers; injectMembers then calls
 * get on each once and passes the value to a matching static inject method that assigns the field
 * directly. Because the fields are written by plain assignment from this class, they must stay
 * non-private and in the same package. Fields are filled in a fixed order, with the Context last.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.calculation.MailSizeCalculator;
import com.meltarix.portal.database.providers.clients.AttachmentProviderClient;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadDraftCommand_MembersInjector implements MembersInjector<UploadDraftCommand> {
  /**
   * Each provider is kept and asked again on every injectMembers call, so whether a command gets a
   * shared or a fresh instance depends on how that provider is bound.
   */
  private final Provider<MailSizeCalculator> mailSizeCalculatorProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<FolderProviderClient> folderProviderClientProvider;

  private final Provider<AttachmentProviderClient> attachmentProviderClientProvider;

  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Supplies the MailCommunicatorProvider object itself, which goes into the command's
   * communicatorProvider field; the command later asks it for a communicator per account uuid.
   */
  private final Provider<MailCommunicatorProvider> communicatorProvider;

  private final Provider<Context> contextProvider;

  /**
   * Parameter order matches create, and each parameter has a distinct Provider type, so swapping
   * two of them fails to compile rather than wiring the wrong dependency.
   */
  public UploadDraftCommand_MembersInjector(
      Provider<MailSizeCalculator> mailSizeCalculatorProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<AttachmentProviderClient> attachmentProviderClientProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> communicatorProvider,
      Provider<Context> contextProvider) {
    this.mailSizeCalculatorProvider = mailSizeCalculatorProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.folderProviderClientProvider = folderProviderClientProvider;
    this.attachmentProviderClientProvider = attachmentProviderClientProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.communicatorProvider = communicatorProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new injector for the given providers; it performs no injection itself.
   */
  public static MembersInjector<UploadDraftCommand> create(
      Provider<MailSizeCalculator> mailSizeCalculatorProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<AttachmentProviderClient> attachmentProviderClientProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> communicatorProvider,
      Provider<Context> contextProvider) {
    return new UploadDraftCommand_MembersInjector(
        mailSizeCalculatorProvider,
        mailProviderClientProvider,
        folderProviderClientProvider,
        attachmentProviderClientProvider,
        trackerHelperProvider,
        preferencesProvider,
        communicatorProvider,
        contextProvider);
  }

  /**
   * Each get runs at injection time, so a provider that throws stops injection partway, leaving
   * earlier fields set and later ones still null.
   */
  @Override
  public void injectMembers(UploadDraftCommand instance) {
    injectMailSizeCalculator(instance, mailSizeCalculatorProvider.get());
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectFolderProviderClient(instance, folderProviderClientProvider.get());
    injectAttachmentProviderClient(instance, attachmentProviderClientProvider.get());
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCommunicatorProvider(instance, communicatorProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Each static setter assigns one field on its own and needs no provider.
   */
  public static void injectMailSizeCalculator(
      UploadDraftCommand instance, MailSizeCalculator mailSizeCalculator) {
    instance.mailSizeCalculator = mailSizeCalculator;
  }

  public static void injectMailProviderClient(
      UploadDraftCommand instance, MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectFolderProviderClient(
      UploadDraftCommand instance, FolderProviderClient folderProviderClient) {
    instance.folderProviderClient = folderProviderClient;
  }

  public static void injectAttachmentProviderClient(
      UploadDraftCommand instance, AttachmentProviderClient attachmentProviderClient) {
    instance.attachmentProviderClient = attachmentProviderClient;
  }

  public static void injectTrackerHelper(UploadDraftCommand instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectPreferences(UploadDraftCommand instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectCommunicatorProvider(
      UploadDraftCommand instance, MailCommunicatorProvider communicatorProvider) {
    instance.communicatorProvider = communicatorProvider;
  }

  public static void injectContext(UploadDraftCommand instance, Context context) {
    instance.context = context;
  }
}
