/*
 * Supplies the system NotificationManager to dependency injection. get takes a Context from the
 * held provider, passes it to the companion object's provideNotificationManager, and rejects a
 * null result. The empty qualifier metadata binds it without a qualifier, and the singleton scope
 * is named only as metadata.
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
public final class MailDrop_Module_Companion_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  private MailDrop_Module_Companion_ProvideNotificationManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // Each call fetches the Context again and repeats the module call, because this factory stores
    // no result.
    return provideNotificationManager(contextProvider.get());
  }

  public static MailDrop_Module_Companion_ProvideNotificationManagerFactory create(
      Provider<Context> contextProvider) {
    return new MailDrop_Module_Companion_ProvideNotificationManagerFactory(contextProvider);
  }

  public static NotificationManager provideNotificationManager(Context context) {
    // Fails with an exception when the module hands back null, so a missing manager shows up at
    // injection time.
    return Preconditions.checkNotNullFromProvides(MailDrop.Module.Companion.provideNotificationManager(context));
  }
}
