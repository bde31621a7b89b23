/*
 * Builds NotificationPermissionA13ResolverImpl for Dagger from an Android Context provider. get
 * resolves the context and newInstance hands it to the constructor, which takes no other argument.
 */
package com.meltarix.portal.android.mail.welcometour.domain.ports;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationPermissionA13ResolverImpl_Factory
    implements Factory<NotificationPermissionA13ResolverImpl> {
  /**
   * Provider of the Context given to the resolver. The field name marks it as the application
   * context, but the binding decides which Context actually arrives.
   */
  private final Provider<Context> appContextProvider;

  private NotificationPermissionA13ResolverImpl_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NotificationPermissionA13ResolverImpl get() {
    return newInstance(appContextProvider.get());
  }

  public static NotificationPermissionA13ResolverImpl_Factory create(
      Provider<Context> appContextProvider) {
    return new NotificationPermissionA13ResolverImpl_Factory(appContextProvider);
  }

  public static NotificationPermissionA13ResolverImpl newInstance(Context appContext) {
    return new NotificationPermissionA13ResolverImpl(appContext);
  }
}
