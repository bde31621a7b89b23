/*
 * Builds FeedbackDialogConfigBlock instances from a SharedPreferences provider, either through
 * get() on the stored provider or through the static newInstance with a Lazy the caller already
 * has.
 */
package com.meltarix.portal.manager;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackDialogConfigBlock_Factory implements Factory<FeedbackDialogConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  public FeedbackDialogConfigBlock_Factory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FeedbackDialogConfigBlock get() {
    // DoubleCheck.lazy defers the preferences lookup until the block first asks for it and then
    // reuses that value; each get() call makes a new block with its own Lazy.
    return new FeedbackDialogConfigBlock(DoubleCheck.lazy(preferencesProvider));
  }

  public static FeedbackDialogConfigBlock_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new FeedbackDialogConfigBlock_Factory(preferencesProvider);
  }

  public static FeedbackDialogConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new FeedbackDialogConfigBlock(preferences);
  }
}
