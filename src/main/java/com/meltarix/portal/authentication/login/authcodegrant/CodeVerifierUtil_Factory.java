/*
 * Creates CodeVerifierUtil through its no-argument constructor; create() hands back one shared
 * factory, while get() still builds a new utility on every call.
 */
package com.meltarix.portal.authentication.login.authcodegrant;

import dagger.internal.Factory;

public final class CodeVerifierUtil_Factory implements Factory<CodeVerifierUtil> {
  @Override
  public CodeVerifierUtil get() {
    return newInstance();
  }

  public static CodeVerifierUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CodeVerifierUtil newInstance() {
    return new CodeVerifierUtil();
  }

  /**
   * INSTANCE is initialized when the holder class is first accessed, and JVM class initialization
   * ensures it is built once even with concurrent callers.
   */
  public static final class InstanceHolder {
    static final CodeVerifierUtil_Factory INSTANCE = new CodeVerifierUtil_Factory();

    private InstanceHolder() {}
  }
}
