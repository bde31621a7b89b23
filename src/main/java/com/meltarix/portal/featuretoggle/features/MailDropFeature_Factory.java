/*
 * Dagger factory producing MailDropFeature objects from a provided MailDropFeatureConfig. create()
 * stores the config provider, and each get() fetches a config and builds a new feature through
 * newInstance.
 */
package com.meltarix.portal.featuretoggle.features;

import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailDropFeature_Factory implements Factory<MailDropFeature> {
  private final Provider<MailDropFeatureConfig> configProvider;

  private MailDropFeature_Factory(Provider<MailDropFeatureConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public MailDropFeature get() {
    // The config is fetched on each call rather than cached in the factory.
    return newInstance(configProvider.get());
  }

  public static MailDropFeature_Factory create(Provider<MailDropFeatureConfig> configProvider) {
    return new MailDropFeature_Factory(configProvider);
  }

  public static MailDropFeature newInstance(MailDropFeatureConfig config) {
    return new MailDropFeature(config);
  }
}
