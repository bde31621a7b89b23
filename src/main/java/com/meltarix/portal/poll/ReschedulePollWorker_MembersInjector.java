/*
 * Fills the pollController field of an existing ReschedulePollWorker: injectMembers resolves a
 * controller from the stored provider and hands it to injectPollController, which assigns the
 * field.
 */
package com.meltarix.portal.poll;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ReschedulePollWorker_MembersInjector implements MembersInjector<ReschedulePollWorker> {
  private final Provider<PollController> pollControllerProvider;

  private ReschedulePollWorker_MembersInjector(Provider<PollController> pollControllerProvider) {
    this.pollControllerProvider = pollControllerProvider;
  }

  @Override
  public void injectMembers(ReschedulePollWorker instance) {
    // A fresh provider get() runs on each injection, so whether workers share one controller
    // depends on how the provider is bound.
    injectPollController(instance, pollControllerProvider.get());
  }

  public static MembersInjector<ReschedulePollWorker> create(
      Provider<PollController> pollControllerProvider) {
    return new ReschedulePollWorker_MembersInjector(pollControllerProvider);
  }

  /**
   * Assigns the field directly, replacing any controller set before; the field must be reachable
   * from this package.
   */
  public static void injectPollController(ReschedulePollWorker instance,
      PollController pollController) {
    instance.pollController = pollController;
  }
}
