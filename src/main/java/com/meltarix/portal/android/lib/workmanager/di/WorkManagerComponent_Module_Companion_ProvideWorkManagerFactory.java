/*
 * Supplies a WorkManager to Dagger by reading a Context from the given provider on each get call
 * and handing it to the companion object's provideWorkManager. The result passes through
 * checkNotNullFromProvides, so a null from that method fails with an exception here rather than
 * being injected.
 */
package com.meltarix.portal.android.lib.workmanager.di;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WorkManagerComponent_Module_Companion_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final Provider<Context> contextProvider;

  private WorkManagerComponent_Module_Companion_ProvideWorkManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(contextProvider.get());
  }

  public static WorkManagerComponent_Module_Companion_ProvideWorkManagerFactory create(
      Provider<Context> contextProvider) {
    return new WorkManagerComponent_Module_Companion_ProvideWorkManagerFactory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context; it skips the provider and the factory
   * instance but keeps the same null check.
   */
  public static WorkManager provideWorkManager(Context context) {
    return Preconditions.checkNotNullFromProvides(WorkManagerComponent.Module.Companion.provideWorkManager(context));
  }
}
