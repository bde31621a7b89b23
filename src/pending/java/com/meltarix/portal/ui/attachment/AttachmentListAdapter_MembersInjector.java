/*
 * Dagger members injector that fills the adapter's three package-visible @Inject fields from
 * providers. injectMembers asks each provider for a value on every call, in the order tracker,
 * command factory, connectivity wrapper. Each static inject method sets one field and can also be
 * called on its own.
 */
package com.meltarix.portal.ui.attachment;

import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentListAdapter_MembersInjector implements MembersInjector<AttachmentListAdapter> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  public AttachmentListAdapter_MembersInjector(Provider<Tracker> trackerHelperProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.commandFactoryProvider = commandFactoryProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<AttachmentListAdapter> create(
      Provider<Tracker> trackerHelperProvider, Provider<CommandFactory> commandFactoryProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    return new AttachmentListAdapter_MembersInjector(trackerHelperProvider, commandFactoryProvider, connectivityManagerWrapperProvider);
  }

  @Override
  public void injectMembers(AttachmentListAdapter instance) {
    // Whether get() returns a new or a shared instance depends on how each provider's binding is
    // scoped.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectCommandFactory(instance, commandFactoryProvider.get());
    injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
  }

  /**
   * Writes the field directly, which works because the adapter's field is package-visible and this
   * class is in the same package.
   */
  public static void injectTrackerHelper(AttachmentListAdapter instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectCommandFactory(AttachmentListAdapter instance,
      CommandFactory commandFactory) {
    instance.commandFactory = commandFactory;
  }

  public static void injectConnectivityManagerWrapper(AttachmentListAdapter instance,
      ConnectivityManagerWrapper connectivityManagerWrapper) {
    instance.connectivityManagerWrapper = connectivityManagerWrapper;
  }
}
