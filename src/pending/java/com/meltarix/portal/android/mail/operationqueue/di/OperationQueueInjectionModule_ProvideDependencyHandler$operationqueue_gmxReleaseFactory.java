/*
 * Supplies the graph dependency handler by delegating to the injection module, which needs no
 * other inputs. create() wraps the module, get() forwards to the static helper, and the helper
 * calls the module and fails on a null result.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import com.meltarix.portal.android.mail.operationqueue.graph.GraphDependencyHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.android.mail.operationqueue.di.OperationQueueScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OperationQueueInjectionModule_ProvideDependencyHandler$operationqueue_gmxReleaseFactory implements Factory<GraphDependencyHandler> {
  private final OperationQueueInjectionModule module;

  private OperationQueueInjectionModule_ProvideDependencyHandler$operationqueue_gmxReleaseFactory(
      OperationQueueInjectionModule module) {
    this.module = module;
  }

  @Override
  public GraphDependencyHandler get() {
    // No result is kept here, so every get() invokes the module method again.
    return provideDependencyHandler$operationqueue_gmxRelease(module);
  }

  public static OperationQueueInjectionModule_ProvideDependencyHandler$operationqueue_gmxReleaseFactory create(
      OperationQueueInjectionModule module) {
    return new OperationQueueInjectionModule_ProvideDependencyHandler$operationqueue_gmxReleaseFactory(module);
  }

  public static GraphDependencyHandler provideDependencyHandler$operationqueue_gmxRelease(
      OperationQueueInjectionModule instance) {
    // Throws NullPointerException rather than returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideDependencyHandler$operationqueue_gmxRelease());
  }
}
