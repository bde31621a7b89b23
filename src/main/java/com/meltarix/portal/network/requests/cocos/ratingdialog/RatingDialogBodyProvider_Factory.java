/*
 * Dagger factory that builds a new RatingDialogBodyProvider on every get(), taking a Context from
 * the provider each time. The static create() wraps a given Context provider in a new factory.
 */
package com.meltarix.portal.network.requests.cocos.ratingdialog;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingDialogBodyProvider_Factory
    implements Factory<RatingDialogBodyProvider> {
  private final Provider<Context> contextProvider;

  public RatingDialogBodyProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RatingDialogBodyProvider get() {
    return new RatingDialogBodyProvider(contextProvider.get());
  }

  public static Factory<RatingDialogBodyProvider> create(Provider<Context> contextProvider) {
    return new RatingDialogBodyProvider_Factory(contextProvider);
  }
}
