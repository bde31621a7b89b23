/*
 * Supplies CreateMomentResultLauncher objects, which need no dependencies; each get() builds a new
 * launcher, while create() returns one shared factory.
 */
package com.meltarix.portal.android.onlinestorage.moments.create;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateMomentResultLauncher_Factory implements Factory<CreateMomentResultLauncher> {
  @Override
  public CreateMomentResultLauncher get() {
    return newInstance();
  }

  public static CreateMomentResultLauncher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateMomentResultLauncher newInstance() {
    return new CreateMomentResultLauncher();
  }

  // The JVM initializes this holder class only on first use, so the shared factory is created on
  // the first create() call.
  public static final class InstanceHolder {
    static final CreateMomentResultLauncher_Factory INSTANCE = new CreateMomentResultLauncher_Factory();

    private InstanceHolder() {}
  }
}
