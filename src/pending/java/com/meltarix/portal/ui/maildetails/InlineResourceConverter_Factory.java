/*
 * Builds InlineResourceConverter objects for dependency injection. create() stores a Context
 * provider and a Preferences provider without resolving them. Each get() takes one value from each
 * provider and hands them to newInstance, so a fresh converter is made on every call.
 */
package com.meltarix.portal.ui.maildetails;

import android.content.Context;

import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InlineResourceConverter_Factory implements Factory<InlineResourceConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  public InlineResourceConverter_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public InlineResourceConverter get() {
    // Values are taken in constructor order: context first, then preferences.
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static InlineResourceConverter_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    return new InlineResourceConverter_Factory(contextProvider, preferencesProvider);
  }

  public static InlineResourceConverter newInstance(Context context, Preferences preferences) {
    return new InlineResourceConverter(context, preferences);
  }
}
