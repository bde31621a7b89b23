/*
 * Holds one binding node in the SPI model as an immutable value. It stores eleven properties,
 * including the internal Binding as internalDelegate, and rejects null for each of the eight
 * reference-typed ones. Each property is exposed through an accessor that overrides the abstract
 * SpiModelBindingGraphConverter.BindingNodeImpl. The element and module are held as Optional
 * DaggerElement and DaggerTypeElement, not as javax elements. Equality and hashing span all eleven
 * fields, including the delegate.
 */
package dagger.internal.codegen.validation;

import com.google.common.collect.ImmutableSet;

import dagger.internal.codegen.model.Binding;
import dagger.spi.model.BindingKind;
import dagger.spi.model.ComponentPath;
import dagger.spi.model.DaggerElement;
import dagger.spi.model.DaggerTypeElement;
import dagger.spi.model.DependencyRequest;
import dagger.spi.model.Key;
import dagger.spi.model.Scope;

import java.util.Optional;

final class AutoValue_SpiModelBindingGraphConverter_BindingNodeImpl
    extends SpiModelBindingGraphConverter.BindingNodeImpl {

  private final Key key;
  private final ComponentPath componentPath;
  private final ImmutableSet<DependencyRequest> dependencies;
  private final Optional<DaggerElement> bindingElement;
  private final Optional<DaggerTypeElement> contributingModule;
  private final boolean requiresModuleInstance;
  private final Optional<Scope> scope;
  private final boolean isNullable;
  private final boolean isProduction;
  private final BindingKind kind;
  /**
   * The internal Binding behind this node. Because it is part of equals and hashCode, two nodes
   * are equal only if their internal bindings are equal as well.
   */
  private final Binding internalDelegate;

  AutoValue_SpiModelBindingGraphConverter_BindingNodeImpl(
      Key key,
      ComponentPath componentPath,
      ImmutableSet<DependencyRequest> dependencies,
      Optional<DaggerElement> bindingElement,
      Optional<DaggerTypeElement> contributingModule,
      boolean requiresModuleInstance,
      Optional<Scope> scope,
      boolean isNullable,
      boolean isProduction,
      BindingKind kind,
      Binding internalDelegate) {
    // Each reference argument is checked before it is assigned, and the message names the
    // offending parameter. Callers must pass Optional.empty() for an absent element, module or
    // scope.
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
    if (internalDelegate == null) {
      throw new NullPointerException("Null internalDelegate");
    }
    this.internalDelegate = internalDelegate;
  }

  @Override
  public Optional<DaggerElement> bindingElement() {
    return bindingElement;
  }

  @Override
  public ComponentPath componentPath() {
    return componentPath;
  }

  @Override
  public Optional<DaggerTypeElement> contributingModule() {
    return contributingModule;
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
    // Matching is against the abstract base type through its accessors. An instance of another
    // subclass with equal values, including an equal internalDelegate, is therefore equal to this
    // one.
    if (o instanceof SpiModelBindingGraphConverter.BindingNodeImpl) {
      SpiModelBindingGraphConverter.BindingNodeImpl that = (SpiModelBindingGraphConverter.BindingNodeImpl) o;
      // The fields are compared in declaration order, and evaluation stops at the first mismatch.
      // For example, differing keys return false before any set is compared.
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
          && this.internalDelegate.equals(that.internalDelegate());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field repeats the same step: multiply by 1000003, then XOR in that
    // field's hash, with int overflow wrapping. The first step gives 1000003 ^ key.hashCode(). The
    // field order matches equals, so equal nodes hash the same.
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
    // Boolean fields contribute 1231 when true and 1237 when false. These are the same values
    // Boolean.hashCode returns.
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
    h ^= internalDelegate.hashCode();
    return h;
  }

  @Override
  Binding internalDelegate() {
    return internalDelegate;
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
