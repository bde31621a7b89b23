/*
 * Builds ProducerNodeInstanceRequestRepresentation objects from two per-call arguments, the
 * binding and its framework instance supplier, plus three shared dependencies held as providers.
 * get reads each provider at call time and passes all five values to newInstance, which calls the
 * constructor. The two create overloads accept either Dagger's Provider type or the javax.inject
 * one. The javax.inject overload wraps each provider with Providers.asDaggerProvider, so both
 * paths store the same field types.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.codegen.binding.ContributionBinding;
import dagger.internal.codegen.compileroption.CompilerOptions;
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
public final class ProducerNodeInstanceRequestRepresentation_Factory {
  // None of the three providers is called at construction; each is first read inside get, so a
  // provider that cannot yet supply a value fails only then.
  private final Provider<CompilerOptions> compilerOptionsProvider;

  private final Provider<XProcessingEnv> processingEnvProvider;

  private final Provider<ComponentImplementation> componentImplementationProvider;

  public ProducerNodeInstanceRequestRepresentation_Factory(
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<XProcessingEnv> processingEnvProvider,
      Provider<ComponentImplementation> componentImplementationProvider) {
    this.compilerOptionsProvider = compilerOptionsProvider;
    this.processingEnvProvider = processingEnvProvider;
    this.componentImplementationProvider = componentImplementationProvider;
  }

  public ProducerNodeInstanceRequestRepresentation get(ContributionBinding binding,
      FrameworkInstanceSupplier frameworkInstanceSupplier) {
    // Each call reads all three providers again in the order compiler options, processing
    // environment, component implementation. Whether two calls share those objects depends on what
    // each provider returns, not on this class.
    return newInstance(binding, frameworkInstanceSupplier, compilerOptionsProvider.get(), processingEnvProvider.get(), componentImplementationProvider.get());
  }

  // Static equivalent of the public constructor, taking Dagger's provider type directly.
  public static ProducerNodeInstanceRequestRepresentation_Factory create(
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<XProcessingEnv> processingEnvProvider,
      Provider<ComponentImplementation> componentImplementationProvider) {
    return new ProducerNodeInstanceRequestRepresentation_Factory(compilerOptionsProvider, processingEnvProvider, componentImplementationProvider);
  }

  // Wraps each javax.inject provider so the stored fields keep the dagger.internal.Provider type;
  // get then behaves the same whichever overload built the factory.
  public static ProducerNodeInstanceRequestRepresentation_Factory create(
      javax.inject.Provider<CompilerOptions> compilerOptionsProvider,
      javax.inject.Provider<XProcessingEnv> processingEnvProvider,
      javax.inject.Provider<ComponentImplementation> componentImplementationProvider) {
    return new ProducerNodeInstanceRequestRepresentation_Factory(Providers.asDaggerProvider(compilerOptionsProvider), Providers.asDaggerProvider(processingEnvProvider), Providers.asDaggerProvider(componentImplementationProvider));
  }

  public static ProducerNodeInstanceRequestRepresentation newInstance(ContributionBinding binding,
      Object frameworkInstanceSupplier, CompilerOptions compilerOptions,
      XProcessingEnv processingEnv, ComponentImplementation componentImplementation) {
    // frameworkInstanceSupplier arrives typed as Object and is cast here. An argument that is not
    // a FrameworkInstanceSupplier throws ClassCastException at this point, before the constructor
    // runs.
    return new ProducerNodeInstanceRequestRepresentation(binding, (FrameworkInstanceSupplier) frameworkInstanceSupplier, compilerOptions, processingEnv, componentImplementation);
  }
}
