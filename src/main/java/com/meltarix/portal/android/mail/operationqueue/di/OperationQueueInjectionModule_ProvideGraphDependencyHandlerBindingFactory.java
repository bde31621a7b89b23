/*
 * Exposes the module's GraphDependencyHandler as a Factory. In the component its cached result is
 * the only input to OperationGraph's factory, so the handler is made before the graph.
 */
package com.meltarix.portal.android.mail.operationqueue.di;

import com.meltarix.portal.android.mail.operationqueue.graph.GraphDependencyHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OperationQueueInjectionModule_ProvideGraphDependencyHandlerBindingFactory implements Factory<GraphDependencyHandler> {
  private final OperationQueueInjectionModule module;

  /**
   * Private, so instances come only from create, which the component calls once with its module.
   */
  private OperationQueueInjectionModule_ProvideGraphDependencyHandlerBindingFactory(
      OperationQueueInjectionModule module) {
    this.module = module;
  }

  @Override
  public GraphDependencyHandler get() {
    return provideGraphDependencyHandlerBinding(module);
  }

  public static OperationQueueInjectionModule_ProvideGraphDependencyHandlerBindingFactory create(
      OperationQueueInjectionModule module) {
    return new OperationQueueInjectionModule_ProvideGraphDependencyHandlerBindingFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so the graph never receives a missing
   * handler.
   */
  public static GraphDependencyHandler provideGraphDependencyHandlerBinding(
      OperationQueueInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideGraphDependencyHandlerBinding());
  }
}
