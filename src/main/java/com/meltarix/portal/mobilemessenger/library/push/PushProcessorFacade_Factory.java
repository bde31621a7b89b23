/*
 * Dagger Factory that builds a PushProcessorFacade from a provider of the processor set, fetching
 * the set again on each get().
 */
package com.meltarix.portal.mobilemessenger.library.push;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class PushProcessorFacade_Factory implements Factory<PushProcessorFacade> {
  private final Provider<Set<PushProcessor>> pushProcessorsProvider;

  public PushProcessorFacade_Factory(Provider<Set<PushProcessor>> pushProcessorsProvider) {
    this.pushProcessorsProvider = pushProcessorsProvider;
  }

  @Override
  public PushProcessorFacade get() {
    // Each facade keeps the set the provider returned at that call.
    return new PushProcessorFacade(pushProcessorsProvider.get());
  }

  public static Factory<PushProcessorFacade> create(
      Provider<Set<PushProcessor>> pushProcessorsProvider) {
    return new PushProcessorFacade_Factory(pushProcessorsProvider);
  }
}
