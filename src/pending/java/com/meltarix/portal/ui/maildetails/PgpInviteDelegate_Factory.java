/*
 * Supplies PgpInviteDelegate to Dagger from providers of the command factory, attachment
 * repository, connectivity wrapper and tracker. get resolves every provider anew and constructs a
 * separate delegate each time, so no relays, disposables or stored attachment are shared between
 * instances. newInstance builds one from already resolved values for callers that hold them.
 */
package com.meltarix.portal.ui.maildetails;

import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.database.repositories.AttachmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PgpInviteDelegate_Factory implements Factory<PgpInviteDelegate> {
  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private final Provider<Tracker> trackerHelperProvider;

  public PgpInviteDelegate_Factory(Provider<CommandFactory> commandFactoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<Tracker> trackerHelperProvider) {
    this.commandFactoryProvider = commandFactoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
    this.trackerHelperProvider = trackerHelperProvider;
  }

  /**
   * Providers are passed in constructor order; the connectivity wrapper becomes the delegate's
   * network status check and the tracker its tracking helper.
   */
  @Override
  public PgpInviteDelegate get() {
    return new PgpInviteDelegate(commandFactoryProvider.get(), attachmentRepositoryProvider.get(), connectivityManagerWrapperProvider.get(), trackerHelperProvider.get());
  }

  /**
   * Returns a new factory per call, bound to the four given providers; nothing is cached.
   */
  public static PgpInviteDelegate_Factory create(Provider<CommandFactory> commandFactoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<Tracker> trackerHelperProvider) {
    return new PgpInviteDelegate_Factory(commandFactoryProvider, attachmentRepositoryProvider, connectivityManagerWrapperProvider, trackerHelperProvider);
  }

  /**
   * Skips the providers entirely, so the caller supplies all four dependencies directly.
   */
  public static PgpInviteDelegate newInstance(CommandFactory commandFactory,
      AttachmentRepository attachmentRepository, ConnectivityManagerWrapper connectivityManagerWrapper,
      Tracker trackerHelper) {
    return new PgpInviteDelegate(commandFactory, attachmentRepository, connectivityManagerWrapper, trackerHelper);
  }
}
