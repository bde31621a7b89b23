/*
 * Adapts a ProviderInstanceRequestRepresentation_Factory to the
 * ProviderInstanceRequestRepresentation.Factory interface by forwarding create's binding to the
 * delegate's get. The two static methods each wrap a new adapter in an InstanceFactory. That
 * provider returns the same adapter on every get, typed either as a javax.inject Provider or as a
 * dagger.internal Provider.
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
public final class ProviderInstanceRequestRepresentation_Factory_Impl implements ProviderInstanceRequestRepresentation.Factory {
  // The single delegate shared by every create call on this adapter.
  private final ProviderInstanceRequestRepresentation_Factory delegateFactory;

  ProviderInstanceRequestRepresentation_Factory_Impl(
      ProviderInstanceRequestRepresentation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProviderInstanceRequestRepresentation create(ContributionBinding binding) {
    // A new representation comes back per call, since the delegate's get constructs one each time.
    return delegateFactory.get(binding);
  }

  // The adapter is built here and fixed inside the returned provider.
  public static Provider<ProviderInstanceRequestRepresentation.Factory> create(
      ProviderInstanceRequestRepresentation_Factory delegateFactory) {
    return InstanceFactory.create(new ProviderInstanceRequestRepresentation_Factory_Impl(delegateFactory));
  }

  // Same as create but typed as Dagger's Provider; each call makes another adapter.
  public static dagger.internal.Provider<ProviderInstanceRequestRepresentation.Factory> createFactoryProvider(
      ProviderInstanceRequestRepresentation_Factory delegateFactory) {
    return InstanceFactory.create(new ProviderInstanceRequestRepresentation_Factory_Impl(delegateFactory));
  }
}
