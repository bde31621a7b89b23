/*
 * Supplies NotificationDelayProvider objects to the dependency graph: create stores a provider of
 * NotificationConfigBlock, and each get call pulls a block from it and hands it to newInstance,
 * which runs the constructor.
 */
package com.meltarix.portal.featuretoggle.features;

import com.meltarix.portal.manager.NotificationConfigBlock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationDelayProvider_Factory implements Factory<NotificationDelayProvider> {
  private final Provider<NotificationConfigBlock> notificationConfigBlockProvider;

  private NotificationDelayProvider_Factory(
      Provider<NotificationConfigBlock> notificationConfigBlockProvider) {
    this.notificationConfigBlockProvider = notificationConfigBlockProvider;
  }

  @Override
  public NotificationDelayProvider get() {
    // Nothing is cached here, so every call asks the provider again and returns a new
    // NotificationDelayProvider.
    return newInstance(notificationConfigBlockProvider.get());
  }

  public static NotificationDelayProvider_Factory create(
      Provider<NotificationConfigBlock> notificationConfigBlockProvider) {
    return new NotificationDelayProvider_Factory(notificationConfigBlockProvider);
  }

  /**
   * Static so a caller that already holds a config block can build the object without a factory.
   */
  public static NotificationDelayProvider newInstance(
      NotificationConfigBlock notificationConfigBlock) {
    return new NotificationDelayProvider(notificationConfigBlock);
  }
}
