/*
 * Builds ProviderInstanceSupplier objects for a ContributionBinding, supplying compiler options,
 * the component implementation, the unscoped creation factory and the binding representations from
 * providers stored at construction. get reads all four providers on every call and hands them with
 * the binding to newInstance. newInstance casts the two Object-typed parameters and calls the
 * constructor, which does its scope handling right away. The javax.inject create overload wraps
 * its providers with Providers.asDaggerProvider first.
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
public final class ProviderInstanceSupplier_Factory {
  // Stored unread; first requested when get runs.
  private final Provider<CompilerOptions> compilerOptionsProvider;

  private final Provider<ComponentImplementation> componentImplementationProvider;

  private final Provider<UnscopedFrameworkInstanceCreationExpressionFactory> unscopedFrameworkInstanceCreationExpressionFactoryProvider;

  // Its value is cast back to BindingRepresentations in newInstance, so it must yield an object of
  // that type.
  private final Provider<BindingRepresentations> bindingRepresentationsProvider;

  public ProviderInstanceSupplier_Factory(Provider<CompilerOptions> compilerOptionsProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<UnscopedFrameworkInstanceCreationExpressionFactory> unscopedFrameworkInstanceCreationExpressionFactoryProvider,
      Provider<BindingRepresentations> bindingRepresentationsProvider) {
    this.compilerOptionsProvider = compilerOptionsProvider;
    this.componentImplementationProvider = componentImplementationProvider;
    this.unscopedFrameworkInstanceCreationExpressionFactoryProvider = unscopedFrameworkInstanceCreationExpressionFactoryProvider;
    this.bindingRepresentationsProvider = bindingRepresentationsProvider;
  }

  public ProviderInstanceSupplier get(ContributionBinding binding) {
    // Every call reads all four providers again and builds a new supplier. The supplier's
    // constructor immediately asks the creation factory for an expression, so that work happens
    // here, once per get.
    return newInstance(binding, compilerOptionsProvider.get(), componentImplementationProvider.get(), unscopedFrameworkInstanceCreationExpressionFactoryProvider.get(), bindingRepresentationsProvider.get());
  }

  // Static equivalent of the public constructor for Dagger's own provider type.
  public static ProviderInstanceSupplier_Factory create(
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<UnscopedFrameworkInstanceCreationExpressionFactory> unscopedFrameworkInstanceCreationExpressionFactoryProvider,
      Provider<BindingRepresentations> bindingRepresentationsProvider) {
    return new ProviderInstanceSupplier_Factory(compilerOptionsProvider, componentImplementationProvider, unscopedFrameworkInstanceCreationExpressionFactoryProvider, bindingRepresentationsProvider);
  }

  // Each javax.inject provider is wrapped by Providers.asDaggerProvider, so get acts the same
  // whichever overload built the factory.
  public static ProviderInstanceSupplier_Factory create(
      javax.inject.Provider<CompilerOptions> compilerOptionsProvider,
      javax.inject.Provider<ComponentImplementation> componentImplementationProvider,
      javax.inject.Provider<UnscopedFrameworkInstanceCreationExpressionFactory> unscopedFrameworkInstanceCreationExpressionFactoryProvider,
      javax.inject.Provider<BindingRepresentations> bindingRepresentationsProvider) {
    return new ProviderInstanceSupplier_Factory(Providers.asDaggerProvider(compilerOptionsProvider), Providers.asDaggerProvider(componentImplementationProvider), Providers.asDaggerProvider(unscopedFrameworkInstanceCreationExpressionFactoryProvider), Providers.asDaggerProvider(bindingRepresentationsProvider));
  }

  public static ProviderInstanceSupplier newInstance(ContributionBinding binding,
      CompilerOptions compilerOptions, ComponentImplementation componentImplementation,
      Object unscopedFrameworkInstanceCreationExpressionFactory,
      Object bindingRepresentations) {
    // The two Object parameters are cast here. A wrong type throws ClassCastException at its cast,
    // and the supplier constructor is not reached.
    return new ProviderInstanceSupplier(binding, compilerOptions, componentImplementation, (UnscopedFrameworkInstanceCreationExpressionFactory) unscopedFrameworkInstanceCreationExpressionFactory, (BindingRepresentations) bindingRepresentations);
  }
}
