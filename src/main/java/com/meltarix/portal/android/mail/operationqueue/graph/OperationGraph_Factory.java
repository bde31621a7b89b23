/*
 * Builds OperationGraph objects for dependency injection: create wraps a provider of
 * GraphDependencyHandler, and each get() pulls a handler from that provider and passes it to
 * newInstance, which always constructs a new OperationGraph.
 */
package com.meltarix.portal.android.mail.operationqueue.graph;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OperationGraph_Factory implements Factory<OperationGraph> {
  private final Provider<GraphDependencyHandler> dependencyHandlerProvider;

  private OperationGraph_Factory(Provider<GraphDependencyHandler> dependencyHandlerProvider) {
    this.dependencyHandlerProvider = dependencyHandlerProvider;
  }

  @Override
  public OperationGraph get() {
    return newInstance(dependencyHandlerProvider.get());
  }

  public static OperationGraph_Factory create(
      Provider<GraphDependencyHandler> dependencyHandlerProvider) {
    return new OperationGraph_Factory(dependencyHandlerProvider);
  }

  /**
   * Static, so code that already holds a handler can build a graph without a factory or a
   * provider.
   */
  public static OperationGraph newInstance(GraphDependencyHandler dependencyHandler) {
    return new OperationGraph(dependencyHandler);
  }
}
