/*
 * Supplies AutoUploadResumingWorker.Enqueuer objects, building a new one on each get() from the
 * Context the stored provider returns. newInstance builds one from a context passed in directly.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AutoUploadResumingWorker_Enqueuer_Factory implements Factory<AutoUploadResumingWorker.Enqueuer> {
  private final Provider<Context> contextProvider;

  private AutoUploadResumingWorker_Enqueuer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AutoUploadResumingWorker.Enqueuer get() {
    return newInstance(contextProvider.get());
  }

  public static AutoUploadResumingWorker_Enqueuer_Factory create(
      Provider<Context> contextProvider) {
    return new AutoUploadResumingWorker_Enqueuer_Factory(contextProvider);
  }

  public static AutoUploadResumingWorker.Enqueuer newInstance(Context context) {
    // Enqueuer is a nested class of the worker, built here from nothing but the context.
    return new AutoUploadResumingWorker.Enqueuer(context);
  }
}
