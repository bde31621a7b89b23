/*
 * Holds a dependency edge as an immutable value: the dependency request, whether it is an entry
 * point, and the internal DependencyEdge it wraps. The request and delegate must be non-null, and
 * all three values define equality and the hash.
 */
package dagger.internal.codegen.validation;

import dagger.internal.codegen.model.BindingGraph;
import dagger.model.DependencyRequest;

final class AutoValue_ModelBindingGraphConverter_DependencyEdgeImpl
    extends ModelBindingGraphConverter.DependencyEdgeImpl {

  private final DependencyRequest dependencyRequest;
  private final boolean isEntryPoint;
  private final BindingGraph.DependencyEdge delegate;

  AutoValue_ModelBindingGraphConverter_DependencyEdgeImpl(
      DependencyRequest dependencyRequest,
      boolean isEntryPoint,
      BindingGraph.DependencyEdge delegate) {
    if (dependencyRequest == null) {
      throw new NullPointerException("Null dependencyRequest");
    }
    this.dependencyRequest = dependencyRequest;
    this.isEntryPoint = isEntryPoint;
    if (delegate == null) {
      throw new NullPointerException("Null delegate");
    }
    this.delegate = delegate;
  }

  @Override
  BindingGraph.DependencyEdge delegate() {
    return delegate;
  }

  @Override
  public DependencyRequest dependencyRequest() {
    return dependencyRequest;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Edges equal in request and delegate but differing in isEntryPoint are unequal, so both can
    // sit in one set.
    if (o instanceof ModelBindingGraphConverter.DependencyEdgeImpl) {
      ModelBindingGraphConverter.DependencyEdgeImpl that = (ModelBindingGraphConverter.DependencyEdgeImpl) o;
      return this.dependencyRequest.equals(that.dependencyRequest())
          && this.isEntryPoint == that.isEntryPoint()
          && this.delegate.equals(that.delegate());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= dependencyRequest.hashCode();
    h *= 1000003;
    // The entry-point flag adds 1231 or 1237 between the request and delegate hashes. This keeps
    // the hash consistent with equals.
    h ^= isEntryPoint ? 1231 : 1237;
    h *= 1000003;
    h ^= delegate.hashCode();
    return h;
  }

  @Override
  public boolean isEntryPoint() {
    return isEntryPoint;
  }

}
