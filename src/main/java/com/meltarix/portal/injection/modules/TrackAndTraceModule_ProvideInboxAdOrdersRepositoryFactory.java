/*
 * Binds the InboxAdOrdersRepository contract to a TrackAndTraceInboxAdOrdersRepository: get()
 * obtains the implementation from its provider and passes it to the module, which returns an
 * InboxAdOrdersRepository built from it.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.ads.contract.InboxAdOrdersRepository;
import com.meltarix.portal.trackandtrace.TrackAndTraceInboxAdOrdersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackAndTraceModule_ProvideInboxAdOrdersRepositoryFactory implements Factory<InboxAdOrdersRepository> {
  private final TrackAndTraceModule module;

  /**
   * Kept as a provider so the implementation is resolved lazily, once per get() call.
   */
  private final Provider<TrackAndTraceInboxAdOrdersRepository> implProvider;

  private TrackAndTraceModule_ProvideInboxAdOrdersRepositoryFactory(TrackAndTraceModule module,
      Provider<TrackAndTraceInboxAdOrdersRepository> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public InboxAdOrdersRepository get() {
    return provideInboxAdOrdersRepository(module, implProvider.get());
  }

  public static TrackAndTraceModule_ProvideInboxAdOrdersRepositoryFactory create(
      TrackAndTraceModule module,
      Provider<TrackAndTraceInboxAdOrdersRepository> implProvider) {
    return new TrackAndTraceModule_ProvideInboxAdOrdersRepositoryFactory(module, implProvider);
  }

  /**
   * Lets a caller that already has the implementation skip the provider.
   */
  public static InboxAdOrdersRepository provideInboxAdOrdersRepository(TrackAndTraceModule instance,
      TrackAndTraceInboxAdOrdersRepository impl) {
    // The module's result is null-checked, and a null causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdOrdersRepository(impl));
  }
}
