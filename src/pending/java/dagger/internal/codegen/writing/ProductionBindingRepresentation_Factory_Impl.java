/*
 * Adapts a ProductionBindingRepresentation_Factory to the ProductionBindingRepresentation.Factory
 * interface: create forwards the binding to the delegate's get. The static methods each wrap a new
 * adapter in an InstanceFactory. That provider returns the same adapter on every get, either as a
 * javax.inject Provider or as a dagger.internal Provider.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.codegen.binding.ContributionBinding;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "EmptyClass",
    "FutureReturnValueIgnored",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProductionBindingRepresentation_Factory_Impl implements ProductionBindingRepresentation.Factory {
  // The only state; every representation this adapter creates comes from this one delegate.
  private final ProductionBindingRepresentation_Factory delegateFactory;

  ProductionBindingRepresentation_Factory_Impl(
      ProductionBindingRepresentation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProductionBindingRepresentation create(ContributionBinding binding) {
    // Each call yields a new representation, because the delegate's get builds one per call.
    return delegateFactory.get(binding);
  }

  public static Provider<ProductionBindingRepresentation.Factory> create(
      ProductionBindingRepresentation_Factory delegateFactory) {
    return InstanceFactory.create(new ProductionBindingRepresentation_Factory_Impl(delegateFactory));
  }

  // Same behaviour as the static create, typed as Dagger's own Provider; every call wraps a new
  // adapter.
  public static dagger.internal.Provider<ProductionBindingRepresentation.Factory> createFactoryProvider(
      ProductionBindingRepresentation_Factory delegateFactory) {
    return InstanceFactory.create(new ProductionBindingRepresentation_Factory_Impl(delegateFactory));
  }
}
