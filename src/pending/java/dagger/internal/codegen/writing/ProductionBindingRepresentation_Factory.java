/*
 * Creates ProductionBindingRepresentation objects for a given ContributionBinding, supplying six
 * further dependencies from providers stored at construction. get takes only the binding, pulls
 * one value from each provider and hands all seven values to newInstance. newInstance casts the
 * four Object-typed factory parameters back to their declared types and calls the constructor.
 * Nothing is cached: every get call queries all six providers again and returns a new
 * representation.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.codegen.binding.ContributionBinding;
import dagger.internal.codegen.compileroption.CompilerOptions;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProductionBindingRepresentation_Factory {
  // Like every provider field here, it is read only inside get, never in the constructor.
  private final Provider<CompilerOptions> compilerOptionsProvider;

  private final Provider<ComponentImplementation> componentImplementationProvider;

  // Yields the factory passed through to the representation as its fourth constructor argument;
  // the provider is asked again on each get.
  private final Provider<DerivedFromFrameworkInstanceRequestRepresentation.Factory> derivedFromFrameworkInstanceRequestRepresentationFactoryProvider;

  private final Provider<ProducerNodeInstanceRequestRepresentation.Factory> producerNodeInstanceRequestRepresentationFactoryProvider;

  // Passed as an Object to newInstance and cast back to
  // UnscopedFrameworkInstanceCreationExpressionFactory there.
  private final Provider<UnscopedFrameworkInstanceCreationExpressionFactory> unscopedFrameworkInstanceCreationExpressionFactoryProvider;

  // A null provider is accepted by the constructor and only fails with NullPointerException when
  // get calls it.
  private final Provider<BindingRepresentations> bindingRepresentationsProvider;

  // Stores the six providers without calling them, so construction succeeds even before their
  // values can be produced.
  public ProductionBindingRepresentation_Factory(
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<DerivedFromFrameworkInstanceRequestRepresentation.Factory> derivedFromFrameworkInstanceRequestRepresentationFactoryProvider,
      Provider<ProducerNodeInstanceRequestRepresentation.Factory> producerNodeInstanceRequestRepresentationFactoryProvider,
      Provider<UnscopedFrameworkInstanceCreationExpressionFactory> unscopedFrameworkInstanceCreationExpressionFactoryProvider,
      Provider<BindingRepresentations> bindingRepresentationsProvider) {
    this.compilerOptionsProvider = compilerOptionsProvider;
    this.componentImplementationProvider = componentImplementationProvider;
    this.derivedFromFrameworkInstanceRequestRepresentationFactoryProvider = derivedFromFrameworkInstanceRequestRepresentationFactoryProvider;
    this.producerNodeInstanceRequestRepresentationFactoryProvider = producerNodeInstanceRequestRepresentationFactoryProvider;
    this.unscopedFrameworkInstanceCreationExpressionFactoryProvider = unscopedFrameworkInstanceCreationExpressionFactoryProvider;
    this.bindingRepresentationsProvider = bindingRepresentationsProvider;
  }

  public ProductionBindingRepresentation get(ContributionBinding binding) {
    // Provider values are fetched in newInstance's parameter order: options, component
    // implementation, then the three factories and the representations object. Example: calls with
    // bindings A and then B each query all six providers and return two separate representations.
    return newInstance(binding, compilerOptionsProvider.get(), componentImplementationProvider.get(), derivedFromFrameworkInstanceRequestRepresentationFactoryProvider.get(), producerNodeInstanceRequestRepresentationFactoryProvider.get(), unscopedFrameworkInstanceCreationExpressionFactoryProvider.get(), bindingRepresentationsProvider.get());
  }

  // Static equivalent of the public constructor, for callers that already hold Dagger's provider
  // type.
  public static ProductionBindingRepresentation_Factory create(
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<DerivedFromFrameworkInstanceRequestRepresentation.Factory> derivedFromFrameworkInstanceRequestRepresentationFactoryProvider,
      Provider<ProducerNodeInstanceRequestRepresentation.Factory> producerNodeInstanceRequestRepresentationFactoryProvider,
      Provider<UnscopedFrameworkInstanceCreationExpressionFactory> unscopedFrameworkInstanceCreationExpressionFactoryProvider,
      Provider<BindingRepresentations> bindingRepresentationsProvider) {
    return new ProductionBindingRepresentation_Factory(compilerOptionsProvider, componentImplementationProvider, derivedFromFrameworkInstanceRequestRepresentationFactoryProvider, producerNodeInstanceRequestRepresentationFactoryProvider, unscopedFrameworkInstanceCreationExpressionFactoryProvider, bindingRepresentationsProvider);
  }

  // Each javax.inject provider is wrapped by Providers.asDaggerProvider before storage, so get
  // works identically whichever overload built the factory.
  public static ProductionBindingRepresentation_Factory create(
      javax.inject.Provider<CompilerOptions> compilerOptionsProvider,
      javax.inject.Provider<ComponentImplementation> componentImplementationProvider,
      javax.inject.Provider<DerivedFromFrameworkInstanceRequestRepresentation.Factory> derivedFromFrameworkInstanceRequestRepresentationFactoryProvider,
      javax.inject.Provider<ProducerNodeInstanceRequestRepresentation.Factory> producerNodeInstanceRequestRepresentationFactoryProvider,
      javax.inject.Provider<UnscopedFrameworkInstanceCreationExpressionFactory> unscopedFrameworkInstanceCreationExpressionFactoryProvider,
      javax.inject.Provider<BindingRepresentations> bindingRepresentationsProvider) {
    return new ProductionBindingRepresentation_Factory(Providers.asDaggerProvider(compilerOptionsProvider), Providers.asDaggerProvider(componentImplementationProvider), Providers.asDaggerProvider(derivedFromFrameworkInstanceRequestRepresentationFactoryProvider), Providers.asDaggerProvider(producerNodeInstanceRequestRepresentationFactoryProvider), Providers.asDaggerProvider(unscopedFrameworkInstanceCreationExpressionFactoryProvider), Providers.asDaggerProvider(bindingRepresentationsProvider));
  }

  public static ProductionBindingRepresentation newInstance(ContributionBinding binding,
      CompilerOptions compilerOptions, ComponentImplementation componentImplementation,
      Object derivedFromFrameworkInstanceRequestRepresentationFactory,
      Object producerNodeInstanceRequestRepresentationFactory,
      Object unscopedFrameworkInstanceCreationExpressionFactory,
      Object bindingRepresentations) {
    // Four parameters are typed Object and cast here. Passing an object of the wrong type throws
    // ClassCastException at its cast, so the constructor is never reached.
    return new ProductionBindingRepresentation(binding, compilerOptions, componentImplementation, (DerivedFromFrameworkInstanceRequestRepresentation.Factory) derivedFromFrameworkInstanceRequestRepresentationFactory, (ProducerNodeInstanceRequestRepresentation.Factory) producerNodeInstanceRequestRepresentationFactory, (UnscopedFrameworkInstanceCreationExpressionFactory) unscopedFrameworkInstanceCreationExpressionFactory, (BindingRepresentations) bindingRepresentations);
  }
}
