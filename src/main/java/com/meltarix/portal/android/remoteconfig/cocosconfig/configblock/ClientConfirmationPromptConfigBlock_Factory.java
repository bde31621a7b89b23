/*
 * Produces ClientConfirmationPromptConfigBlock objects whose SharedPreferences dependency is
 * resolved lazily. get() wraps the stored provider, and the block triggers the actual lookup when
 * it first needs a value.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A {@link Factory} for generating instances of {@link ClientConfirmationPromptConfigBlock}
 *
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ClientConfirmationPromptConfigBlock_Factory implements Factory<ClientConfirmationPromptConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  private ClientConfirmationPromptConfigBlock_Factory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ClientConfirmationPromptConfigBlock get() {
    // Wrapping here rather than in create() gives each block its own cached Lazy, so a value
    // fetched by one block is not shared through this factory.
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static ClientConfirmationPromptConfigBlock_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new ClientConfirmationPromptConfigBlock_Factory(preferencesProvider);
  }

  /**
   * Lets callers pass any Lazy, including one already resolved, without going through the
   * provider.
   */
  public static ClientConfirmationPromptConfigBlock newInstance(
      Lazy<SharedPreferences> preferences) {
    return new ClientConfirmationPromptConfigBlock(preferences);
  }
}
