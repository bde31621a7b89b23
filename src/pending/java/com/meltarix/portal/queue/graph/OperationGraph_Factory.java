/*
 * Supplies OperationGraph instances for Dagger; with no dependencies, one shared factory instance
 * serves every create call, while get and newOperationGraph each build a new graph.
 */
package com.meltarix.portal.queue.graph;

import dagger.internal.Factory;

public final class OperationGraph_Factory implements Factory<OperationGraph> {
  private static final OperationGraph_Factory INSTANCE = new OperationGraph_Factory();

  @Override
  public OperationGraph get() {
    return new OperationGraph();
  }

  public static OperationGraph_Factory create() {
    return INSTANCE;
  }

  public static OperationGraph newOperationGraph() {
    return new OperationGraph();
  }
}
