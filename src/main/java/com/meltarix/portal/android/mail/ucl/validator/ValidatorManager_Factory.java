/*
 * Builds ValidatorManager objects for Dagger from a set of Validator objects: create() keeps the
 * set's provider, and each get() fetches a set and passes it to the ValidatorManager constructor.
 */
package com.meltarix.portal.android.mail.ucl.validator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

public final class ValidatorManager_Factory implements Factory<ValidatorManager> {
  /**
   * Asked for the set once per get() call, not once per factory.
   */
  private final Provider<Set<Validator>> validatorsProvider;

  private ValidatorManager_Factory(Provider<Set<Validator>> validatorsProvider) {
    this.validatorsProvider = validatorsProvider;
  }

  @Override
  public ValidatorManager get() {
    return newInstance(validatorsProvider.get());
  }

  public static ValidatorManager_Factory create(Provider<Set<Validator>> validatorsProvider) {
    return new ValidatorManager_Factory(validatorsProvider);
  }

  public static ValidatorManager newInstance(Set<Validator> validators) {
    return new ValidatorManager(validators);
  }
}
