/*
 * Supplies CodeVerifierUtil objects to Dagger; get() and newInstance() each build a new one with
 * the no-argument constructor.
 */
package com.meltarix.portal.commands.login.authcodegrant;

import dagger.internal.Factory;

public final class CodeVerifierUtil_Factory implements Factory<CodeVerifierUtil> {
  /**
   * Holds no state, so one shared factory serves every caller of create().
   */
  private static final CodeVerifierUtil_Factory INSTANCE = new CodeVerifierUtil_Factory();

  @Override
  public CodeVerifierUtil get() {
    return new CodeVerifierUtil();
  }

  public static CodeVerifierUtil_Factory create() {
    return INSTANCE;
  }

  public static CodeVerifierUtil newInstance() {
    return new CodeVerifierUtil();
  }
}
