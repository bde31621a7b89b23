/*
 * Supplies a WorkManager to Dagger by taking a Context from the provider and calling the module's
 * own provideWorkManager, not the companion's. checkNotNullFromProvides makes a null return fail
 * with an exception at this point.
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
public final class WorkManagerComponent_Module_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final Provider<Context> contextProvider;

  private WorkManagerComponent_Module_ProvideWorkManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    // Nothing is cached, so each call reads the provider again and re-invokes the module method.
    return provideWorkManager(contextProvider.get());
  }

  public static WorkManagerComponent_Module_ProvideWorkManagerFactory create(
      Provider<Context> contextProvider) {
    return new WorkManagerComponent_Module_ProvideWorkManagerFactory(contextProvider);
  }

  public static WorkManager provideWorkManager(Context context) {
    return Preconditions.checkNotNullFromProvides(WorkManagerComponent.Module.provideWorkManager(context));
  }
}
