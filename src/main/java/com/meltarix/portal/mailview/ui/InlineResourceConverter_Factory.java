package com.meltarix.portal.mailview.ui;

import android.content.Context;

import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InlineResourceConverter_Factory implements Factory<InlineResourceConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesInterface> preferencesProvider;

  private InlineResourceConverter_Factory(Provider<Context> contextProvider,
      Provider<PreferencesInterface> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public InlineResourceConverter get() {
    // Builds a new converter per call; the converter keeps state for each conversion.
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static InlineResourceConverter_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesInterface> preferencesProvider) {
    return new InlineResourceConverter_Factory(contextProvider, preferencesProvider);
  }

  /**
   * Static entry point for constructing the converter without a provider.
   */
  public static InlineResourceConverter newInstance(Context context,
      PreferencesInterface preferences) {
    return new InlineResourceConverter(context, preferences);
  }
}
