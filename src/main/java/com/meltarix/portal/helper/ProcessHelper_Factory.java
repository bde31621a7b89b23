/*
 * Builds ProcessHelper for Dagger from a Context provider and a CrashManager provider. get()
 * resolves both and calls the constructor through newInstance. The "dagger.Reusable" scope
 * metadata lets Dagger reuse an instance, but this factory by itself returns a new ProcessHelper
 * on every get().
 */
package com.meltarix.portal.helper;

import android.content.Context;

import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ProcessHelper_Factory implements Factory<ProcessHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private ProcessHelper_Factory(Provider<Context> contextProvider,
      Provider<CrashManager> crashManagerProvider) {
    this.contextProvider = contextProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  @Override
  public ProcessHelper get() {
    return newInstance(contextProvider.get(), crashManagerProvider.get());
  }

  public static ProcessHelper_Factory create(Provider<Context> contextProvider,
      Provider<CrashManager> crashManagerProvider) {
    return new ProcessHelper_Factory(contextProvider, crashManagerProvider);
  }

  public static ProcessHelper newInstance(Context context, CrashManager crashManager) {
    return new ProcessHelper(context, crashManager);
  }
}
