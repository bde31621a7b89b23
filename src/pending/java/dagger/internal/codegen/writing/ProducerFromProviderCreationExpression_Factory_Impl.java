/*
 * Adapts a ProducerFromProviderCreationExpression_Factory to the
 * ProducerFromProviderCreationExpression.Factory interface: create passes both arguments to the
 * delegate's get, which builds the expression. The two static methods each wrap a new adapter in
 * an InstanceFactory. That provider then returns that one adapter on every get. One method returns
 * it as a javax.inject Provider and the other as a dagger.internal Provider.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.spi.internal.shaded.androidx.room.compiler.codegen.XClassName;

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
public final class ProducerFromProviderCreationExpression_Factory_Impl implements ProducerFromProviderCreationExpression.Factory {
  // Holds the only state; every create call goes through it, so one delegate serves all
  // expressions this adapter makes.
  private final ProducerFromProviderCreationExpression_Factory delegateFactory;

  ProducerFromProviderCreationExpression_Factory_Impl(
      ProducerFromProviderCreationExpression_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProducerFromProviderCreationExpression create(
      RequestRepresentation providerRequestRepresentation, XClassName requestingClass) {
    // Arguments pass through unchanged and in the same order to the delegate's get.
    return delegateFactory.get(providerRequestRepresentation, requestingClass);
  }

  public static Provider<ProducerFromProviderCreationExpression.Factory> create(
      ProducerFromProviderCreationExpression_Factory delegateFactory) {
    return InstanceFactory.create(new ProducerFromProviderCreationExpression_Factory_Impl(delegateFactory));
  }

  // Same result as the static create, typed as Dagger's own Provider. Each call still makes a new
  // adapter, so separate calls do not share an instance.
  public static dagger.internal.Provider<ProducerFromProviderCreationExpression.Factory> createFactoryProvider(
      ProducerFromProviderCreationExpression_Factory delegateFactory) {
    return InstanceFactory.create(new ProducerFromProviderCreationExpression_Factory_Impl(delegateFactory));
  }
}
