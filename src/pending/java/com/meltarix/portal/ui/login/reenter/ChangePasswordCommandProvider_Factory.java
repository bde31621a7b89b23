/*
 * Dagger Factory for ChangePasswordCommandProvider: create() hands out one shared factory, and
 * both get() and newInstance() build a fresh provider with its no-argument constructor on every
 * call.
 */
package com.meltarix.portal.ui.login.reenter;

import dagger.internal.Factory;

public final class ChangePasswordCommandProvider_Factory implements Factory<ChangePasswordCommandProvider> {
  private static final ChangePasswordCommandProvider_Factory INSTANCE = new ChangePasswordCommandProvider_Factory();

  @Override
  public ChangePasswordCommandProvider get() {
    return new ChangePasswordCommandProvider();
  }

  public static ChangePasswordCommandProvider_Factory create() {
    return INSTANCE;
  }

  public static ChangePasswordCommandProvider newInstance() {
    return new ChangePasswordCommandProvider();
  }
}
