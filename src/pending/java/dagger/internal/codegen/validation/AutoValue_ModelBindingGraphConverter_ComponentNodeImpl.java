/*
 * Holds a component node as an immutable value. It carries the component path, two flags, the
 * entry-point and scope sets, and the internal ComponentNode it wraps. The three reference-typed
 * values and the delegate are checked for null at construction, while the flags accept either
 * value. All six fields take part in equals and hashCode, so nodes built from equal delegates with
 * equal values are interchangeable as map keys.
 */
package dagger.internal.codegen.validation;

import com.google.common.collect.ImmutableSet;

import dagger.internal.codegen.model.BindingGraph;
import dagger.model.ComponentPath;
import dagger.model.DependencyRequest;
import dagger.model.Scope;

final class AutoValue_ModelBindingGraphConverter_ComponentNodeImpl
    extends ModelBindingGraphConverter.ComponentNodeImpl {

  private final ComponentPath componentPath;
  private final boolean isSubcomponent;
  private final boolean isRealComponent;
  private final ImmutableSet<DependencyRequest> entryPoints;
  private final ImmutableSet<Scope> scopes;
  private final BindingGraph.ComponentNode delegate;

  AutoValue_ModelBindingGraphConverter_ComponentNodeImpl(
      ComponentPath componentPath,
      boolean isSubcomponent,
      boolean isRealComponent,
      ImmutableSet<DependencyRequest> entryPoints,
      ImmutableSet<Scope> scopes,
      BindingGraph.ComponentNode delegate) {
    // Each null check throws before any later field is assigned. A half-built instance is
    // therefore never returned. Empty sets are accepted, and only null is refused.
    if (componentPath == null) {
      throw new NullPointerException("Null componentPath");
    }
    this.componentPath = componentPath;
    this.isSubcomponent = isSubcomponent;
    this.isRealComponent = isRealComponent;
    if (entryPoints == null) {
      throw new NullPointerException("Null entryPoints");
    }
    this.entryPoints = entryPoints;
    if (scopes == null) {
      throw new NullPointerException("Null scopes");
    }
    this.scopes = scopes;
    if (delegate == null) {
      throw new NullPointerException("Null delegate");
    }
    this.delegate = delegate;
  }

  @Override
  public ComponentPath componentPath() {
    return componentPath;
  }

  @Override
  BindingGraph.ComponentNode delegate() {
    return delegate;
  }

  @Override
  public ImmutableSet<DependencyRequest> entryPoints() {
    return entryPoints;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality requires both flags to match as well as the sets. For example, two nodes for the
    // same path that differ only in isRealComponent are unequal.
    if (o instanceof ModelBindingGraphConverter.ComponentNodeImpl) {
      ModelBindingGraphConverter.ComponentNodeImpl that = (ModelBindingGraphConverter.ComponentNodeImpl) o;
      return this.componentPath.equals(that.componentPath())
          && this.isSubcomponent == that.isSubcomponent()
          && this.isRealComponent == that.isRealComponent()
          && this.entryPoints.equals(that.entryPoints())
          && this.scopes.equals(that.scopes())
          && this.delegate.equals(that.delegate());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= componentPath.hashCode();
    h *= 1000003;
    // The flags hash as 1231 for true and 1237 for false. Each is placed between multiplications
    // so that swapping the two flag values changes the result.
    h ^= isSubcomponent ? 1231 : 1237;
    h *= 1000003;
    h ^= isRealComponent ? 1231 : 1237;
    h *= 1000003;
    h ^= entryPoints.hashCode();
    h *= 1000003;
    h ^= scopes.hashCode();
    h *= 1000003;
    h ^= delegate.hashCode();
    return h;
  }

  @Override
  public boolean isRealComponent() {
    return isRealComponent;
  }

  @Override
  public boolean isSubcomponent() {
    return isSubcomponent;
  }

  @Override
  public ImmutableSet<Scope> scopes() {
    return scopes;
  }

}
