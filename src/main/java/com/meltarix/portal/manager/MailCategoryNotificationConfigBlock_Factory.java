/*
 * Dagger factory that builds a MailCategoryNotificationConfigBlock from a provider of
 * MailCategoryNotificationConfig. A factory comes only from create because the constructor is
 * private, and each get call produces a new block.
 */
package com.meltarix.portal.manager;

import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailCategoryNotificationConfigBlock_Factory implements Factory<MailCategoryNotificationConfigBlock> {
  private final Provider<MailCategoryNotificationConfig> mailCategoryNotificationFeatureConfigProvider;

  /**
   * Keeps the provider without calling it, so creating the factory never builds the config itself.
   */
  private MailCategoryNotificationConfigBlock_Factory(
      Provider<MailCategoryNotificationConfig> mailCategoryNotificationFeatureConfigProvider) {
    this.mailCategoryNotificationFeatureConfigProvider = mailCategoryNotificationFeatureConfigProvider;
  }

  @Override
  public MailCategoryNotificationConfigBlock get() {
    // The config is resolved now, not lazily, so the block receives a ready instance.
    return newInstance(mailCategoryNotificationFeatureConfigProvider.get());
  }

  public static MailCategoryNotificationConfigBlock_Factory create(
      Provider<MailCategoryNotificationConfig> mailCategoryNotificationFeatureConfigProvider) {
    return new MailCategoryNotificationConfigBlock_Factory(mailCategoryNotificationFeatureConfigProvider);
  }

  /**
   * Direct construction path that get also uses; passing the config here skips the provider
   * entirely.
   */
  public static MailCategoryNotificationConfigBlock newInstance(
      MailCategoryNotificationConfig mailCategoryNotificationFeatureConfig) {
    return new MailCategoryNotificationConfigBlock(mailCategoryNotificationFeatureConfig);
  }
}
