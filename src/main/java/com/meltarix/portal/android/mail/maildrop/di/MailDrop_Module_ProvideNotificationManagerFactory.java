/*
 * Supplies the system NotificationManager, unqualified, by calling
 * MailDrop.Module.provideNotificationManager directly rather than through the companion object.
 * get pulls a Context from the provider, delegates, and rejects null. The singleton scope appears
 * only as metadata.
 */
package com.meltarix.portal.android.mail.maildrop.di;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MailDrop_Module_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  private MailDrop_Module_ProvideNotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // Every call re-fetches the Context and repeats the module call, because no instance is kept.
    return provideNotificationManager(contextProvider.get());
  }

  public static MailDrop_Module_ProvideNotificationManagerFactory create(
      Provider<Context> contextProvider) {
    return new MailDrop_Module_ProvideNotificationManagerFactory(contextProvider);
  }

  public static NotificationManager provideNotificationManager(Context context) {
    // A null from the module raises an exception here instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(MailDrop.Module.provideNotificationManager(context));
  }
}
