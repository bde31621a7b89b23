/*
 * Supplies EueLegacyToOauth2MigrationWorkHelper instances, which need no dependencies. The factory
 * itself is one shared object held by InstanceHolder, while each get() still builds a new helper.
 */
package com.meltarix.portal.cleaning;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EueLegacyToOauth2MigrationWorkHelper_Factory implements Factory<EueLegacyToOauth2MigrationWorkHelper> {
  @Override
  public EueLegacyToOauth2MigrationWorkHelper get() {
    return newInstance();
  }

  public static EueLegacyToOauth2MigrationWorkHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EueLegacyToOauth2MigrationWorkHelper newInstance() {
    return new EueLegacyToOauth2MigrationWorkHelper();
  }

  // The JVM initializes INSTANCE when the holder class is first used, which happens on the first
  // create() call, and that class initialization is thread-safe.
  public static final class InstanceHolder {
    static final EueLegacyToOauth2MigrationWorkHelper_Factory INSTANCE = new EueLegacyToOauth2MigrationWorkHelper_Factory();

    private InstanceHolder() {
    }
  }
}
