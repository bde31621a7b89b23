/*
 * Holds a child-factory-method edge for the SPI model as an immutable value. It pairs a
 * DaggerExecutableElement for the factory method with the internal ChildFactoryMethodEdge it
 * wraps. Both are required non-null, and both define equality and the hash.
 */
package dagger.internal.codegen.validation;

import dagger.internal.codegen.model.BindingGraph;
import dagger.spi.model.DaggerExecutableElement;

final class AutoValue_SpiModelBindingGraphConverter_ChildFactoryMethodEdgeImpl
    extends SpiModelBindingGraphConverter.ChildFactoryMethodEdgeImpl {

  private final DaggerExecutableElement factoryMethod;
  private final BindingGraph.ChildFactoryMethodEdge internalDelegate;

  AutoValue_SpiModelBindingGraphConverter_ChildFactoryMethodEdgeImpl(
      DaggerExecutableElement factoryMethod,
      BindingGraph.ChildFactoryMethodEdge internalDelegate) {
    if (factoryMethod == null) {
      throw new NullPointerException("Null factoryMethod");
    }
    this.factoryMethod = factoryMethod;
    if (internalDelegate == null) {
      throw new NullPointerException("Null internalDelegate");
    }
    this.internalDelegate = internalDelegate;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // An object of any SpiModelBindingGraphConverter.ChildFactoryMethodEdgeImpl subclass is equal
    // when its factory method and internal delegate are both equal. A null argument returns false.
    if (o instanceof SpiModelBindingGraphConverter.ChildFactoryMethodEdgeImpl) {
      SpiModelBindingGraphConverter.ChildFactoryMethodEdgeImpl that = (SpiModelBindingGraphConverter.ChildFactoryMethodEdgeImpl) o;
      return this.factoryMethod.equals(that.factoryMethod())
          && this.internalDelegate.equals(that.internalDelegate());
    }
    return false;
  }

  @Override
  public DaggerExecutableElement factoryMethod() {
    return factoryMethod;
  }

  @Override
  public int hashCode() {
    // The two field hashes are combined with a multiply-by-1000003 then XOR step. The result is
    // ((1000003 ^ factoryMethod.hashCode()) * 1000003) ^ internalDelegate.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= factoryMethod.hashCode();
    h *= 1000003;
    h ^= internalDelegate.hashCode();
    return h;
  }

  @Override
  BindingGraph.ChildFactoryMethodEdge internalDelegate() {
    return internalDelegate;
  }

}
