/*
 * Injects a PollController into a PollWorker after the worker exists: injectMembers asks the
 * stored provider for a controller and assigns it through injectPollController.
 */
package com.meltarix.portal.poll;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PollWorker_MembersInjector implements MembersInjector<PollWorker> {
  private final Provider<PollController> pollControllerProvider;

  private PollWorker_MembersInjector(Provider<PollController> pollControllerProvider) {
    this.pollControllerProvider = pollControllerProvider;
  }

  @Override
  public void injectMembers(PollWorker instance) {
    injectPollController(instance, pollControllerProvider.get());
  }

  public static MembersInjector<PollWorker> create(
      Provider<PollController> pollControllerProvider) {
    return new PollWorker_MembersInjector(pollControllerProvider);
  }

  /**
   * Writes the field directly, so pollController must stay non-private in PollWorker; any value
   * set earlier is overwritten.
   */
  public static void injectPollController(PollWorker instance, PollController pollController) {
    instance.pollController = pollController;
  }
}
