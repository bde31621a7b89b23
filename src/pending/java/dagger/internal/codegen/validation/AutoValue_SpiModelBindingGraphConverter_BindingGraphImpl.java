/*
 * Adds lazy, thread-safe caching of dependencyGraph() and nodesByClass() on top of the superclass
 * built from the network, full-graph flag and backend. Each value is computed once by the
 * superclass method on first call and then returned from a field.
 */
package dagger.internal.codegen.validation;

import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.graph.ImmutableNetwork;

import dagger.spi.model.BindingGraph;
import dagger.spi.model.DaggerProcessingEnv;

final class AutoValue_SpiModelBindingGraphConverter_BindingGraphImpl extends $AutoValue_SpiModelBindingGraphConverter_BindingGraphImpl {

  /**
   * The fields are transient and start null in a deserialized copy, so that copy recomputes each
   * value on first use. Volatile makes a value written under the lock visible to threads that read
   * it without locking.
   */
  private transient volatile ImmutableNetwork<BindingGraph.Node,BindingGraph.DependencyEdge> dependencyGraph;

  private transient volatile ImmutableSetMultimap<Class<? extends BindingGraph.Node>,? extends BindingGraph.Node> nodesByClass;

  AutoValue_SpiModelBindingGraphConverter_BindingGraphImpl(
      ImmutableNetwork<BindingGraph.Node,BindingGraph.Edge> network,
      boolean isFullBindingGraph,
      DaggerProcessingEnv.Backend backend) {
    super(network, isFullBindingGraph, backend);
  }

  @Override protected ImmutableNetwork<BindingGraph.Node,BindingGraph.DependencyEdge> dependencyGraph() {
    // This is double-checked locking: the first check avoids the lock once the value is set, and
    // the second stops two threads that both saw null from computing it twice. If the superclass
    // returns null, the exception is thrown while the field is still null, so a later call tries
    // again.
    if (dependencyGraph == null) {
      synchronized (this) {
        if (dependencyGraph == null) {
          this.dependencyGraph = super.dependencyGraph();
          if (this.dependencyGraph == null) {
            throw new NullPointerException("dependencyGraph() cannot return null");
          }
        }
      }
    }
    return dependencyGraph;
  }

  @Override public ImmutableSetMultimap<Class<? extends BindingGraph.Node>,? extends BindingGraph.Node> nodesByClass() {
    if (nodesByClass == null) {
      synchronized (this) {
        if (nodesByClass == null) {
          this.nodesByClass = super.nodesByClass();
          if (this.nodesByClass == null) {
            throw new NullPointerException("nodesByClass() cannot return null");
          }
        }
      }
    }
    return nodesByClass;
  }

}
