/*
 * Dagger factory for SmartDriveTabNavController, which takes no dependencies. create returns one
 * shared factory held in InstanceHolder and created when that class is first loaded, while every
 * get still builds a new controller.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation;

import dagger.internal.Factory;

public final class SmartDriveTabNavController_Factory
    implements Factory<SmartDriveTabNavController> {
  @Override
  public SmartDriveTabNavController get() {
    return newInstance();
  }

  public static SmartDriveTabNavController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SmartDriveTabNavController newInstance() {
    return new SmartDriveTabNavController();
  }

  public static final class InstanceHolder {
    static final SmartDriveTabNavController_Factory INSTANCE = new SmartDriveTabNavController_Factory();

    private InstanceHolder() {
    }
  }
}
