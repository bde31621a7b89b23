/*
 * Dagger factory for CompatibleAppsRetriever, whose only dependency is a Context. create() wraps
 * the context provider in a new factory, and get() resolves that provider and builds a new
 * retriever on every call. newCompatibleAppsRetriever builds one from a context already at hand.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class CompatibleAppsRetriever_Factory implements Factory<CompatibleAppsRetriever> {
  private final Provider<Context> contextProvider;

  public CompatibleAppsRetriever_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CompatibleAppsRetriever get() {
    return new CompatibleAppsRetriever(contextProvider.get());
  }

  public static CompatibleAppsRetriever_Factory create(Provider<Context> contextProvider) {
    return new CompatibleAppsRetriever_Factory(contextProvider);
  }

  public static CompatibleAppsRetriever newCompatibleAppsRetriever(Context context) {
    return new CompatibleAppsRetriever(context);
  }
}
