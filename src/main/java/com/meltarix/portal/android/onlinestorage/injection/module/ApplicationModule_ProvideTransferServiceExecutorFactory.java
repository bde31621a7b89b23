/*
 * Supplies a CancellableExecutor to Dagger from ApplicationModule.provideTransferServiceExecutor,
 * which needs no inputs. get() calls the static provideTransferServiceExecutor, which delegates to
 * the module and rejects a null result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.onlinestorage.transfer.CancellableExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideTransferServiceExecutorFactory implements Factory<CancellableExecutor> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideTransferServiceExecutorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CancellableExecutor get() {
    // Nothing is cached in this class, so every get() asks the module for an executor again.
    return provideTransferServiceExecutor(module);
  }

  public static ApplicationModule_ProvideTransferServiceExecutorFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideTransferServiceExecutorFactory(module);
  }

  public static CancellableExecutor provideTransferServiceExecutor(ApplicationModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTransferServiceExecutor());
  }
}
