/*
 * Dagger members injector for RequestTrackAndTraceDataCommand that fills its mail communicator
 * provider and database fields from two Providers. injectMembers asks each Provider once per call,
 * the mail communicator provider first and then the database. Each static inject method sets one
 * field, for callers that already hold the instance.
 */
package com.meltarix.portal.trackandtrace.command;

import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.trackandtrace.db.TrackAndTraceDb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestTrackAndTraceDataCommand_MembersInjector
    implements MembersInjector<RequestTrackAndTraceDataCommand> {
  /**
   * Holds a Provider of the MailCommunicatorProvider, not a communicator; the command picks the
   * communicator for an account uid when doCommand runs.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<TrackAndTraceDb> trackAndTraceDbProvider;

  public RequestTrackAndTraceDataCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<TrackAndTraceDb> trackAndTraceDbProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.trackAndTraceDbProvider = trackAndTraceDbProvider;
  }

  public static MembersInjector<RequestTrackAndTraceDataCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<TrackAndTraceDb> trackAndTraceDbProvider) {
    return new RequestTrackAndTraceDataCommand_MembersInjector(
        mailCommunicatorProvider, trackAndTraceDbProvider);
  }

  @Override
  public void injectMembers(RequestTrackAndTraceDataCommand instance) {
    // If the first Provider throws, the database field is never set.
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectTrackAndTraceDb(instance, trackAndTraceDbProvider.get());
  }

  public static void injectMailCommunicatorProvider(
      RequestTrackAndTraceDataCommand instance, MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static void injectTrackAndTraceDb(
      RequestTrackAndTraceDataCommand instance, TrackAndTraceDb trackAndTraceDb) {
    instance.trackAndTraceDb = trackAndTraceDb;
  }
}
