/*
 * Builds one FrameworkFieldInitializer in the constructor and answers memberSelect by forwarding
 * to it. The constructor first asks the unscoped creation factory for an expression. If the
 * binding's scope is present, it replaces that expression with the result of
 * bindingRepresentations.scope before giving it to the initializer.
 */
package dagger.internal.codegen.writing;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;
import dagger.internal.codegen.binding.ContributionBinding;
import dagger.internal.codegen.compileroption.CompilerOptions;

/**
 * An {@link FrameworkInstanceSupplier} for provisioning bindings, which uses the {@link
 * UnscopedFrameworkInstanceCreationExpressionFactory} to get the instance to supply.
 */
final class ProviderInstanceSupplier implements FrameworkInstanceSupplier {
  /**
   * Set once in the constructor and never reassigned, so every memberSelect call reaches the same
   * initializer.
   */
  private final FrameworkInstanceSupplier frameworkInstanceSupplier;

  @AssistedInject
  ProviderInstanceSupplier(
      @Assisted ContributionBinding binding,
      CompilerOptions compilerOptions,
      ComponentImplementation componentImplementation,
      UnscopedFrameworkInstanceCreationExpressionFactory
          unscopedFrameworkInstanceCreationExpressionFactory,
      BindingRepresentations bindingRepresentations) {
    // Created before the scope check because both branches of the conditional below use it.
    FrameworkFieldInitializer.FrameworkInstanceCreationExpression frameworkInstanceCreationExpression =
        unscopedFrameworkInstanceCreationExpressionFactory.create(binding);
    // Example: a binding whose scope() is empty gets the plain expression, while one with a scope
    // present gets scope(binding, expression) wrapped around the same expression.
    this.frameworkInstanceSupplier =
        new FrameworkFieldInitializer(
            compilerOptions,
            componentImplementation,
            binding,
            binding.scope().isPresent()
                ? bindingRepresentations.scope(binding, frameworkInstanceCreationExpression)
                : frameworkInstanceCreationExpression);
  }

  @Override
  public MemberSelect memberSelect() {
    // Returns whatever the stored initializer gives; nothing is recomputed here.
    return frameworkInstanceSupplier.memberSelect();
  }

  @AssistedFactory
  interface Factory {
    ProviderInstanceSupplier create(ContributionBinding binding);
  }
}
