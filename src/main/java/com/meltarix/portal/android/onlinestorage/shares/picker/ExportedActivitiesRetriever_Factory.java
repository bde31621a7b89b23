/*
 * Builds an exported-activities retriever from an Android Context. get asks the context provider
 * at call time and passes the result to newInstance.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExportedActivitiesRetriever_Factory implements Factory<ExportedActivitiesRetriever> {
  private final Provider<Context> contextProvider;

  private ExportedActivitiesRetriever_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExportedActivitiesRetriever get() {
    return newInstance(contextProvider.get());
  }

  public static ExportedActivitiesRetriever_Factory create(Provider<Context> contextProvider) {
    return new ExportedActivitiesRetriever_Factory(contextProvider);
  }

  /**
   * Passes the context straight through; which context arrives depends on how the provider is
   * bound.
   */
  public static ExportedActivitiesRetriever newInstance(Context context) {
    return new ExportedActivitiesRetriever(context);
  }
}
