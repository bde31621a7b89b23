/*
 * Dagger members injector for DeleteTrackAndTraceOrdersCommand. It holds a provider for each of
 * the two dependencies, and injectMembers fetches a value from each and assigns it straight to the
 * command's package-visible fields. Each static inject method does one assignment and can be
 * called on its own. create builds an injector from the two providers.
 */
package com.meltarix.portal.trackandtrace.command;

import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.trackandtrace.db.TrackAndTraceDb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteTrackAndTraceOrdersCommand_MembersInjector implements MembersInjector<DeleteTrackAndTraceOrdersCommand> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<TrackAndTraceDb> trackAndTraceDbProvider;

  public DeleteTrackAndTraceOrdersCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<TrackAndTraceDb> trackAndTraceDbProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.trackAndTraceDbProvider = trackAndTraceDbProvider;
  }

  public static MembersInjector<DeleteTrackAndTraceOrdersCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<TrackAndTraceDb> trackAndTraceDbProvider) {
    return new DeleteTrackAndTraceOrdersCommand_MembersInjector(
        mailCommunicatorProvider, trackAndTraceDbProvider);
  }

  @Override
  public void injectMembers(DeleteTrackAndTraceOrdersCommand instance) {
    // get is called on every injection, so whether commands share an instance depends on how each
    // provider is scoped.
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectTrackAndTraceDb(instance, trackAndTraceDbProvider.get());
  }

  public static void injectMailCommunicatorProvider(
      DeleteTrackAndTraceOrdersCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    // Writes the field directly, which works only because the field is not private and this class
    // is in the command's package.
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static void injectTrackAndTraceDb(
      DeleteTrackAndTraceOrdersCommand instance, TrackAndTraceDb trackAndTraceDb) {
    instance.trackAndTraceDb = trackAndTraceDb;
  }
}
