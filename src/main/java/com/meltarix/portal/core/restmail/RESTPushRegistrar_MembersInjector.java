package com.meltarix.portal.core.restmail;

import android.content.Context;

import com.meltarix.portal.push.PlayStoreAvailabilityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the context and the Play Store availability helper of an
 * already created RESTPushRegistrar.
 */
public final class RESTPushRegistrar_MembersInjector implements MembersInjector<RESTPushRegistrar> {
  private final Provider<Context> contextProvider;

  private final Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

  public RESTPushRegistrar_MembersInjector(Provider<Context> contextProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider) {
    this.contextProvider = contextProvider;
    this.playStoreAvailabilityHelperProvider = playStoreAvailabilityHelperProvider;
  }

  public static MembersInjector<RESTPushRegistrar> create(Provider<Context> contextProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider) {
    return new RESTPushRegistrar_MembersInjector(contextProvider, playStoreAvailabilityHelperProvider);
  }

  @Override
  public void injectMembers(RESTPushRegistrar instance) {
    injectContext(instance, contextProvider.get());
    injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelperProvider.get());
  }

  public static void injectContext(RESTPushRegistrar instance, Context context) {
    instance.context = context;
  }

  public static void injectPlayStoreAvailabilityHelper(RESTPushRegistrar instance,
      PlayStoreAvailabilityHelper playStoreAvailabilityHelper) {
    instance.playStoreAvailabilityHelper = playStoreAvailabilityHelper;
  }
}
