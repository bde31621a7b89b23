/*
 * Supplies SelectTourOrderingUseCase to Dagger from two resolver providers, one for GmxU30Resolver
 * and one for NotificationPermissionA13Resolver, both from the domain ports package. get resolves
 * both and delegates to newInstance. Which implementations arrive is decided by the bindings. The
 * ports package also holds factories for GmxU30ResolverImpl and
 * NotificationPermissionA13ResolverImpl.
 */
package com.meltarix.portal.android.mail.welcometour.domain;

import com.meltarix.portal.android.mail.welcometour.domain.ports.GmxU30Resolver;
import com.meltarix.portal.android.mail.welcometour.domain.ports.NotificationPermissionA13Resolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectTourOrderingUseCase_Factory
    implements Factory<SelectTourOrderingUseCase> {
  private final Provider<GmxU30Resolver> gmxU30ResolverProvider;

  private final Provider<NotificationPermissionA13Resolver> notificationPermissionA13ResolverProvider;

  private SelectTourOrderingUseCase_Factory(
      Provider<GmxU30Resolver> gmxU30ResolverProvider,
      Provider<NotificationPermissionA13Resolver> notificationPermissionA13ResolverProvider) {
    this.gmxU30ResolverProvider = gmxU30ResolverProvider;
    this.notificationPermissionA13ResolverProvider = notificationPermissionA13ResolverProvider;
  }

  @Override
  public SelectTourOrderingUseCase get() {
    // Both resolvers are fetched on each call, so a newly built use case gets whatever instances
    // the bindings hand out at that moment.
    return newInstance(
        gmxU30ResolverProvider.get(), notificationPermissionA13ResolverProvider.get());
  }

  public static SelectTourOrderingUseCase_Factory create(
      Provider<GmxU30Resolver> gmxU30ResolverProvider,
      Provider<NotificationPermissionA13Resolver> notificationPermissionA13ResolverProvider) {
    return new SelectTourOrderingUseCase_Factory(
        gmxU30ResolverProvider, notificationPermissionA13ResolverProvider);
  }

  public static SelectTourOrderingUseCase newInstance(
      GmxU30Resolver gmxU30Resolver,
      NotificationPermissionA13Resolver notificationPermissionA13Resolver) {
    return new SelectTourOrderingUseCase(gmxU30Resolver, notificationPermissionA13Resolver);
  }
}
