/*
 * Dagger MembersInjector for SendMailRestCommand. It holds one Provider per @Inject field, and
 * injectMembers asks each provider for a value and writes it straight into the matching field. The
 * static inject methods each perform one assignment, and because they set package-private fields
 * they must stay in the command's package. The providers are queried on every injectMembers call,
 * so each command receives whatever instance the binding's scope yields.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.database.providers.clients.AttachmentProviderClient;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.event.stream.MailSentEventDispatcher;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.notifications.MailErrorsNotificationWrapper;
import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class injects dependencies into the corresponding member fields. It
 * provides the mechanism by which Dagger implements {@link dagger.MembersInjector}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendMailRestCommand_MembersInjector implements MembersInjector<SendMailRestCommand> {
  // The eight providers are stored as given and never replaced; none is checked for null, so a
  // null provider fails only when injectMembers calls get on it.
  private final Provider<FolderProviderClient> folderProviderClientProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<MailCommunicatorProvider> communicatorProvider;

  private final Provider<AttachmentProviderClient> attachmentProviderClientProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<MailErrorsNotificationWrapper> mailErrorsNotificationWrapperProvider;

  private final Provider<MailSentEventDispatcher> mailSentEventDispatcherProvider;

  // Each parameter has a distinct type, so a wrong argument order is caught at compile time.
  public SendMailRestCommand_MembersInjector(
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailCommunicatorProvider> communicatorProvider,
      Provider<AttachmentProviderClient> attachmentProviderClientProvider,
      Provider<Context> applicationContextProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<MailErrorsNotificationWrapper> mailErrorsNotificationWrapperProvider,
      Provider<MailSentEventDispatcher> mailSentEventDispatcherProvider) {
    this.folderProviderClientProvider = folderProviderClientProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.communicatorProvider = communicatorProvider;
    this.attachmentProviderClientProvider = attachmentProviderClientProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.mailErrorsNotificationWrapperProvider = mailErrorsNotificationWrapperProvider;
    this.mailSentEventDispatcherProvider = mailSentEventDispatcherProvider;
  }

  // Static factory that only forwards to the constructor; it returns the MembersInjector
  // interface, so callers do not depend on this class.
  public static MembersInjector<SendMailRestCommand> create(
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailCommunicatorProvider> communicatorProvider,
      Provider<AttachmentProviderClient> attachmentProviderClientProvider,
      Provider<Context> applicationContextProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<MailErrorsNotificationWrapper> mailErrorsNotificationWrapperProvider,
      Provider<MailSentEventDispatcher> mailSentEventDispatcherProvider) {
    return new SendMailRestCommand_MembersInjector(folderProviderClientProvider, mailProviderClientProvider, communicatorProvider, attachmentProviderClientProvider, applicationContextProvider, trackerHelperProvider, mailErrorsNotificationWrapperProvider, mailSentEventDispatcherProvider);
  }

  // Fills every @Inject field of the command with one get call per provider; a get that throws
  // leaves the fields after it unset.
  @Override
  public void injectMembers(SendMailRestCommand instance) {
    injectFolderProviderClient(instance, folderProviderClientProvider.get());
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectCommunicatorProvider(instance, communicatorProvider.get());
    injectAttachmentProviderClient(instance, attachmentProviderClientProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectMailErrorsNotificationWrapper(instance, mailErrorsNotificationWrapperProvider.get());
    injectMailSentEventDispatcher(instance, mailSentEventDispatcherProvider.get());
  }

  // Each static helper makes one direct field write with no checks, so a single dependency, such
  // as a test double, can be injected without building the whole injector.
  public static void injectFolderProviderClient(SendMailRestCommand instance,
      FolderProviderClient folderProviderClient) {
    instance.folderProviderClient = folderProviderClient;
  }

  public static void injectMailProviderClient(SendMailRestCommand instance,
      MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectCommunicatorProvider(SendMailRestCommand instance,
      MailCommunicatorProvider communicatorProvider) {
    instance.communicatorProvider = communicatorProvider;
  }

  public static void injectAttachmentProviderClient(SendMailRestCommand instance,
      AttachmentProviderClient attachmentProviderClient) {
    instance.attachmentProviderClient = attachmentProviderClient;
  }

  public static void injectApplicationContext(SendMailRestCommand instance,
      Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  // Same single-assignment pattern as the other helpers; the tracker ends up in the field named
  // trackerHelper.
  public static void injectTrackerHelper(SendMailRestCommand instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectMailErrorsNotificationWrapper(SendMailRestCommand instance,
      MailErrorsNotificationWrapper mailErrorsNotificationWrapper) {
    instance.mailErrorsNotificationWrapper = mailErrorsNotificationWrapper;
  }

  public static void injectMailSentEventDispatcher(SendMailRestCommand instance,
      MailSentEventDispatcher mailSentEventDispatcher) {
    instance.mailSentEventDispatcher = mailSentEventDispatcher;
  }
}
