/*
 * Holds a child-factory-method edge as an immutable value: the factory method element plus the
 * internal ChildFactoryMethodEdge it wraps. Both are required non-null, and equality and hashing
 * depend on both.
 */
package dagger.internal.codegen.validation;

import dagger.internal.codegen.model.BindingGraph;

import javax.lang.model.element.ExecutableElement;

final class AutoValue_ModelBindingGraphConverter_ChildFactoryMethodEdgeImpl
    extends ModelBindingGraphConverter.ChildFactoryMethodEdgeImpl {

  private final ExecutableElement factoryMethod;
  private final BindingGraph.ChildFactoryMethodEdge delegate;

  AutoValue_ModelBindingGraphConverter_ChildFactoryMethodEdgeImpl(
      ExecutableElement factoryMethod,
      BindingGraph.ChildFactoryMethodEdge delegate) {
    if (factoryMethod == null) {
      throw new NullPointerException("Null factoryMethod");
    }
    this.factoryMethod = factoryMethod;
    if (delegate == null) {
      throw new NullPointerException("Null delegate");
    }
    this.delegate = delegate;
  }

  @Override
  BindingGraph.ChildFactoryMethodEdge delegate() {
    return delegate;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ChildFactoryMethodEdgeImpl subclass compares equal when its factory method and delegate
    // match. A null argument or a different type gives false.
    if (o instanceof ModelBindingGraphConverter.ChildFactoryMethodEdgeImpl) {
      ModelBindingGraphConverter.ChildFactoryMethodEdgeImpl that = (ModelBindingGraphConverter.ChildFactoryMethodEdgeImpl) o;
      return this.factoryMethod.equals(that.factoryMethod())
          && this.delegate.equals(that.delegate());
    }
    return false;
  }

  @Override
  public ExecutableElement factoryMethod() {
    return factoryMethod;
  }

  @Override
  public int hashCode() {
    // For a two-field hash, h becomes ((1000003 ^ factoryMethod.hashCode()) * 1000003) ^
    // delegate.hashCode(), with overflow wrapping silently.
    int h = 1;
    h *= 1000003;
    h ^= factoryMethod.hashCode();
    h *= 1000003;
    h ^= delegate.hashCode();
    return h;
  }

}
