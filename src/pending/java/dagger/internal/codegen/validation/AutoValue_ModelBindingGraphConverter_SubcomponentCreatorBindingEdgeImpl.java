/*
 * Holds a subcomponent-creator binding edge as an immutable value. It pairs the set of declaring
 * modules with the internal SubcomponentCreatorBindingEdge it wraps. Both must be non-null at
 * construction, and both drive equals and hashCode.
 */
package dagger.internal.codegen.validation;

import com.google.common.collect.ImmutableSet;

import dagger.internal.codegen.model.BindingGraph;

import javax.lang.model.element.TypeElement;

final class AutoValue_ModelBindingGraphConverter_SubcomponentCreatorBindingEdgeImpl
    extends ModelBindingGraphConverter.SubcomponentCreatorBindingEdgeImpl {

  private final ImmutableSet<TypeElement> declaringModules;
  private final BindingGraph.SubcomponentCreatorBindingEdge delegate;

  AutoValue_ModelBindingGraphConverter_SubcomponentCreatorBindingEdgeImpl(
      ImmutableSet<TypeElement> declaringModules,
      BindingGraph.SubcomponentCreatorBindingEdge delegate) {
    // An empty module set passes this check, and only a null reference is refused.
    if (declaringModules == null) {
      throw new NullPointerException("Null declaringModules");
    }
    this.declaringModules = declaringModules;
    if (delegate == null) {
      throw new NullPointerException("Null delegate");
    }
    this.delegate = delegate;
  }

  @Override
  public ImmutableSet<TypeElement> declaringModules() {
    return declaringModules;
  }

  @Override
  BindingGraph.SubcomponentCreatorBindingEdge delegate() {
    return delegate;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ModelBindingGraphConverter.SubcomponentCreatorBindingEdgeImpl) {
      ModelBindingGraphConverter.SubcomponentCreatorBindingEdgeImpl that = (ModelBindingGraphConverter.SubcomponentCreatorBindingEdgeImpl) o;
      // Set equality ignores element order, so module sets holding the same TypeElements compare
      // equal however they were built. The delegates must also be equal.
      return this.declaringModules.equals(that.declaringModules())
          && this.delegate.equals(that.delegate());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= declaringModules.hashCode();
    h *= 1000003;
    h ^= delegate.hashCode();
    return h;
  }

}
