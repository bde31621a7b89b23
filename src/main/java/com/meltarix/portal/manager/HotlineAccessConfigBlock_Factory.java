/*
 * Dagger factory that builds a HotlineAccessConfigBlock from a HelpAndFeedbackConfig provider,
 * creating a new block on each get call.
 */
package com.meltarix.portal.manager;

import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HotlineAccessConfigBlock_Factory implements Factory<HotlineAccessConfigBlock> {
  private final Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider;

  /**
   * Only stores the provider; no HelpAndFeedbackConfig is resolved until get runs.
   */
  private HotlineAccessConfigBlock_Factory(
      Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider) {
    this.helpAndFeedbackConfigProvider = helpAndFeedbackConfigProvider;
  }

  @Override
  public HotlineAccessConfigBlock get() {
    // Resolves the config at call time and passes it on, so each block receives whatever the
    // provider returns at that moment.
    return newInstance(helpAndFeedbackConfigProvider.get());
  }

  public static HotlineAccessConfigBlock_Factory create(
      Provider<HelpAndFeedbackConfig> helpAndFeedbackConfigProvider) {
    return new HotlineAccessConfigBlock_Factory(helpAndFeedbackConfigProvider);
  }

  public static HotlineAccessConfigBlock newInstance(HelpAndFeedbackConfig helpAndFeedbackConfig) {
    return new HotlineAccessConfigBlock(helpAndFeedbackConfig);
  }
}
