/*
 * Dagger factory for ChangePasswordCommandProvider, which needs no dependencies; create returns
 * one shared INSTANCE of the factory, while get builds a new ChangePasswordCommandProvider on
 * every call.
 */
package com.meltarix.portal.authentication.login;

import dagger.internal.Factory;

public final class ChangePasswordCommandProvider_Factory implements Factory<ChangePasswordCommandProvider> {
  private static final ChangePasswordCommandProvider_Factory INSTANCE = new ChangePasswordCommandProvider_Factory();

  @Override
  public ChangePasswordCommandProvider get() {
    return newInstance();
  }

  public static ChangePasswordCommandProvider_Factory create() {
    return INSTANCE;
  }

  public static ChangePasswordCommandProvider newInstance() {
    return new ChangePasswordCommandProvider();
  }
}
