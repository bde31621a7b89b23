/*
 * Builds ProviderInstanceRequestRepresentation objects for a ContributionBinding. It draws three
 * instance-supplier factories, the component implementation and the processing environment from
 * providers stored at construction. get takes the binding, reads all five providers and passes
 * everything to newInstance. newInstance casts the three Object-typed factories to their real
 * types and calls the constructor. The javax.inject create overload wraps each provider with
 * Providers.asDaggerProvider, so both overloads end with the same stored types.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.codegen.binding.ContributionBinding;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XProcessingEnv;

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
public final class ProviderInstanceRequestRepresentation_Factory {
  // Supplies the switching-provider supplier factory, the first of three supplier factories passed
  // in this fixed order.
  private final Provider<SwitchingProviderInstanceSupplier.Factory> switchingProviderInstanceSupplierFactoryProvider;

  private final Provider<StaticFactoryInstanceSupplier.Factory> staticFactoryInstanceSupplierFactoryProvider;

  private final Provider<ProviderInstanceSupplier.Factory> providerInstanceSupplierFactoryProvider;

  // Read on each get call, like every provider here, so repeated calls may see different objects
  // if the provider returns new ones.
  private final Provider<ComponentImplementation> componentImplementationProvider;

  private final Provider<XProcessingEnv> processingEnvProvider;

  // Only stores the providers; no value is requested until get runs.
  public ProviderInstanceRequestRepresentation_Factory(
      Provider<SwitchingProviderInstanceSupplier.Factory> switchingProviderInstanceSupplierFactoryProvider,
      Provider<StaticFactoryInstanceSupplier.Factory> staticFactoryInstanceSupplierFactoryProvider,
      Provider<ProviderInstanceSupplier.Factory> providerInstanceSupplierFactoryProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<XProcessingEnv> processingEnvProvider) {
    this.switchingProviderInstanceSupplierFactoryProvider = switchingProviderInstanceSupplierFactoryProvider;
    this.staticFactoryInstanceSupplierFactoryProvider = staticFactoryInstanceSupplierFactoryProvider;
    this.providerInstanceSupplierFactoryProvider = providerInstanceSupplierFactoryProvider;
    this.componentImplementationProvider = componentImplementationProvider;
    this.processingEnvProvider = processingEnvProvider;
  }

  public ProviderInstanceRequestRepresentation get(ContributionBinding binding) {
    // Fetches provider values in the order newInstance expects: the switching, static-factory and
    // provider supplier factories, then the component implementation, then the processing
    // environment. Each call builds a new representation.
    return newInstance(binding, switchingProviderInstanceSupplierFactoryProvider.get(), staticFactoryInstanceSupplierFactoryProvider.get(), providerInstanceSupplierFactoryProvider.get(), componentImplementationProvider.get(), processingEnvProvider.get());
  }

  // Static equivalent of the public constructor for Dagger's own provider type.
  public static ProviderInstanceRequestRepresentation_Factory create(
      Provider<SwitchingProviderInstanceSupplier.Factory> switchingProviderInstanceSupplierFactoryProvider,
      Provider<StaticFactoryInstanceSupplier.Factory> staticFactoryInstanceSupplierFactoryProvider,
      Provider<ProviderInstanceSupplier.Factory> providerInstanceSupplierFactoryProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<XProcessingEnv> processingEnvProvider) {
    return new ProviderInstanceRequestRepresentation_Factory(switchingProviderInstanceSupplierFactoryProvider, staticFactoryInstanceSupplierFactoryProvider, providerInstanceSupplierFactoryProvider, componentImplementationProvider, processingEnvProvider);
  }

  // Wraps each javax.inject provider so get behaves the same as with the other overload.
  public static ProviderInstanceRequestRepresentation_Factory create(
      javax.inject.Provider<SwitchingProviderInstanceSupplier.Factory> switchingProviderInstanceSupplierFactoryProvider,
      javax.inject.Provider<StaticFactoryInstanceSupplier.Factory> staticFactoryInstanceSupplierFactoryProvider,
      javax.inject.Provider<ProviderInstanceSupplier.Factory> providerInstanceSupplierFactoryProvider,
      javax.inject.Provider<ComponentImplementation> componentImplementationProvider,
      javax.inject.Provider<XProcessingEnv> processingEnvProvider) {
    return new ProviderInstanceRequestRepresentation_Factory(Providers.asDaggerProvider(switchingProviderInstanceSupplierFactoryProvider), Providers.asDaggerProvider(staticFactoryInstanceSupplierFactoryProvider), Providers.asDaggerProvider(providerInstanceSupplierFactoryProvider), Providers.asDaggerProvider(componentImplementationProvider), Providers.asDaggerProvider(processingEnvProvider));
  }

  public static ProviderInstanceRequestRepresentation newInstance(ContributionBinding binding,
      Object switchingProviderInstanceSupplierFactory,
      Object staticFactoryInstanceSupplierFactory,
      Object providerInstanceSupplierFactory,
      ComponentImplementation componentImplementation, XProcessingEnv processingEnv) {
    // The three supplier factories are typed Object and cast here. An object of the wrong type
    // throws ClassCastException before the constructor runs, and the first failing cast stops the
    // call.
    return new ProviderInstanceRequestRepresentation(binding, (SwitchingProviderInstanceSupplier.Factory) switchingProviderInstanceSupplierFactory, (StaticFactoryInstanceSupplier.Factory) staticFactoryInstanceSupplierFactory, (ProviderInstanceSupplier.Factory) providerInstanceSupplierFactory, componentImplementation, processingEnv);
  }
}
