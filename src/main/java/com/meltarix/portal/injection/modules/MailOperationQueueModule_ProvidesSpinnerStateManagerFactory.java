package com.meltarix.portal.injection.modules;

import com.meltarix.portal.ui.SpinnerStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Despite the Singleton metadata, each get() calls the module method again. Caching, if any,
 * happens outside this class.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class MailOperationQueueModule_ProvidesSpinnerStateManagerFactory implements Factory<SpinnerStateManager> {
  private final MailOperationQueueModule module;

  private MailOperationQueueModule_ProvidesSpinnerStateManagerFactory(
      MailOperationQueueModule module) {
    this.module = module;
  }

  @Override
  public SpinnerStateManager get() {
    return providesSpinnerStateManager(module);
  }

  public static MailOperationQueueModule_ProvidesSpinnerStateManagerFactory create(
      MailOperationQueueModule module) {
    return new MailOperationQueueModule_ProvidesSpinnerStateManagerFactory(module);
  }

  public static SpinnerStateManager providesSpinnerStateManager(
      MailOperationQueueModule instance) {
    // A null from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesSpinnerStateManager());
  }
}
