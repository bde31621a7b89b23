/*
 * Makes NotificationChannelActionEnricher objects, which take no dependencies, so the factory has
 * no fields. create returns one shared factory instance, and each get() goes through newInstance
 * to build a new enricher.
 */
package com.meltarix.portal.android.mail.ucl.factory.actions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationChannelActionEnricher_Factory implements Factory<NotificationChannelActionEnricher> {
  @Override
  public NotificationChannelActionEnricher get() {
    return newInstance();
  }

  public static NotificationChannelActionEnricher_Factory create() {
    // Each call returns the same shared factory object; no new factory is allocated.
    return InstanceHolder.INSTANCE;
  }

  public static NotificationChannelActionEnricher newInstance() {
    return new NotificationChannelActionEnricher();
  }

  // The JVM initializes this nested class on the first access to INSTANCE, which builds the shared
  // factory once and defers it until create() is first called.
  private static final class InstanceHolder {
    static final NotificationChannelActionEnricher_Factory INSTANCE = new NotificationChannelActionEnricher_Factory();
  }
}
