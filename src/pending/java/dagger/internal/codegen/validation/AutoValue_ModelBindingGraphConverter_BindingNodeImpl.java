/*
 * Holds one binding node of the model graph as an immutable value. The constructor takes eleven
 * properties and rejects null for each of the eight reference-typed ones. Each property is then
 * exposed through an accessor that overrides the abstract
 * ModelBindingGraphConverter.BindingNodeImpl. Equality and hashing cover all eleven fields,
 * including the internal Binding delegate. So two nodes match only when their model-facing values
 * match and their delegates are equal by Binding.equals.
 */
package dagger.internal.codegen.validation;

import com.google.common.collect.ImmutableSet;

import dagger.internal.codegen.model.Binding;
import dagger.model.BindingKind;
import dagger.model.ComponentPath;
import dagger.model.DependencyRequest;
import dagger.model.Key;
import dagger.model.Scope;

import java.util.Optional;

import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

final class AutoValue_ModelBindingGraphConverter_BindingNodeImpl
    extends ModelBindingGraphConverter.BindingNodeImpl {

  private final Key key;
  private final ComponentPath componentPath;
  private final ImmutableSet<DependencyRequest> dependencies;
  private final Optional<Element> bindingElement;
  private final Optional<TypeElement> contributingModule;
  private final boolean requiresModuleInstance;
  private final Optional<Scope> scope;
  private final boolean isNullable;
  private final boolean isProduction;
  private final BindingKind kind;
  /**
   * The internal Binding this node wraps. It takes part in equals and hashCode, so nodes with
   * identical model values but unequal delegates are kept apart in sets and maps.
   */
  private final Binding delegate;

  AutoValue_ModelBindingGraphConverter_BindingNodeImpl(
      Key key,
      ComponentPath componentPath,
      ImmutableSet<DependencyRequest> dependencies,
      Optional<Element> bindingElement,
      Optional<TypeElement> contributingModule,
      boolean requiresModuleInstance,
      Optional<Scope> scope,
      boolean isNullable,
      boolean isProduction,
      BindingKind kind,
      Binding delegate) {
    // The checks run in parameter order, so the exception names the first null argument. Absent
    // optional values must be passed as Optional.empty(), not null. The three booleans need no
    // check.
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    if (componentPath == null) {
      throw new NullPointerException("Null componentPath");
    }
    this.componentPath = componentPath;
    if (dependencies == null) {
      throw new NullPointerException("Null dependencies");
    }
    this.dependencies = dependencies;
    if (bindingElement == null) {
      throw new NullPointerException("Null bindingElement");
    }
    this.bindingElement = bindingElement;
    if (contributingModule == null) {
      throw new NullPointerException("Null contributingModule");
    }
    this.contributingModule = contributingModule;
    this.requiresModuleInstance = requiresModuleInstance;
    if (scope == null) {
      throw new NullPointerException("Null scope");
    }
    this.scope = scope;
    this.isNullable = isNullable;
    this.isProduction = isProduction;
    if (kind == null) {
      throw new NullPointerException("Null kind");
    }
    this.kind = kind;
    if (delegate == null) {
      throw new NullPointerException("Null delegate");
    }
    this.delegate = delegate;
  }

  @Override
  public Optional<Element> bindingElement() {
    return bindingElement;
  }

  @Override
  public ComponentPath componentPath() {
    return componentPath;
  }

  @Override
  public Optional<TypeElement> contributingModule() {
    return contributingModule;
  }

  @Override
  Binding delegate() {
    return delegate;
  }

  @Override
  public ImmutableSet<DependencyRequest> dependencies() {
    return dependencies;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The test is against the abstract base type, so any other subclass instance is compared
    // through its accessors. A null argument fails instanceof and yields false.
    if (o instanceof ModelBindingGraphConverter.BindingNodeImpl) {
      ModelBindingGraphConverter.BindingNodeImpl that = (ModelBindingGraphConverter.BindingNodeImpl) o;
      // The comparisons short-circuit: the first unequal field ends the check. Optional fields
      // compare equal only when both are empty or both hold equal values.
      return this.key.equals(that.key())
          && this.componentPath.equals(that.componentPath())
          && this.dependencies.equals(that.dependencies())
          && this.bindingElement.equals(that.bindingElement())
          && this.contributingModule.equals(that.contributingModule())
          && this.requiresModuleInstance == that.requiresModuleInstance()
          && this.scope.equals(that.scope())
          && this.isNullable == that.isNullable()
          && this.isProduction == that.isProduction()
          && this.kind.equals(that.kind())
          && this.delegate.equals(that.delegate());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in, in the same order equals compares them: multiply the running value
    // by 1000003, then XOR in the field's hash, letting int overflow wrap. After the first field,
    // h is 1000003 ^ key.hashCode(). Because the fields match those in equals, equal nodes always
    // hash alike.
    int h = 1;
    h *= 1000003;
    h ^= key.hashCode();
    h *= 1000003;
    h ^= componentPath.hashCode();
    h *= 1000003;
    h ^= dependencies.hashCode();
    h *= 1000003;
    h ^= bindingElement.hashCode();
    h *= 1000003;
    h ^= contributingModule.hashCode();
    h *= 1000003;
    // A boolean contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
    // uses. Swapping the flag therefore changes the hash.
    h ^= requiresModuleInstance ? 1231 : 1237;
    h *= 1000003;
    h ^= scope.hashCode();
    h *= 1000003;
    h ^= isNullable ? 1231 : 1237;
    h *= 1000003;
    h ^= isProduction ? 1231 : 1237;
    h *= 1000003;
    h ^= kind.hashCode();
    h *= 1000003;
    h ^= delegate.hashCode();
    return h;
  }

  @Override
  public boolean isNullable() {
    return isNullable;
  }

  @Override
  public boolean isProduction() {
    return isProduction;
  }

  @Override
  public Key key() {
    return key;
  }

  @Override
  public BindingKind kind() {
    return kind;
  }

  @Override
  public boolean requiresModuleInstance() {
    return requiresModuleInstance;
  }

  @Override
  public Optional<Scope> scope() {
    return scope;
  }

}
