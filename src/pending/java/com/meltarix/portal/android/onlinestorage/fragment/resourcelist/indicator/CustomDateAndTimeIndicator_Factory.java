/*
 * Dagger factory for CustomDateAndTimeIndicator. It builds the indicator from a provided Context,
 * either through an instance holding the provider or through a static method that takes the
 * Context directly.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.indicator;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomDateAndTimeIndicator_Factory implements Factory<CustomDateAndTimeIndicator> {
  private final Provider<Context> contextProvider;

  public CustomDateAndTimeIndicator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomDateAndTimeIndicator get() {
    // Builds a new indicator on every call and caches nothing, so each injection site gets its own
    // view.
    return new CustomDateAndTimeIndicator(contextProvider.get());
  }

  public static CustomDateAndTimeIndicator_Factory create(Provider<Context> contextProvider) {
    return new CustomDateAndTimeIndicator_Factory(contextProvider);
  }

  /**
   * Skips the provider and constructs directly from the given context.
   */
  public static CustomDateAndTimeIndicator newCustomDateAndTimeIndicator(Context context) {
    return new CustomDateAndTimeIndicator(context);
  }
}
