/*
 * Builds a NotificationManagerCompat from an Android Context via
 * AccountCleanupModule.provideNotificationManager. The constructor is private, so instances come
 * only from create. get then fetches the Context from its provider and hands it to the module.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountCleanupModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final AccountCleanupModule module;

  /**
   * The Context is resolved anew inside each get call rather than captured at construction.
   */
  private final Provider<Context> contextProvider;

  private AccountCleanupModule_ProvideNotificationManagerFactory(AccountCleanupModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return Preconditions.checkNotNullFromProvides(module.provideNotificationManager(contextProvider.get()));
  }

  public static AccountCleanupModule_ProvideNotificationManagerFactory create(AccountCleanupModule module,
      Provider<Context> contextProvider) {
    return new AccountCleanupModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  /**
   * Performs the same delegation as get for a caller that already holds the module and the
   * Context; a null from the module raises an exception.
   */
  public static NotificationManagerCompat provideNotificationManager(AccountCleanupModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context));
  }
}
