/*
 * Creates CommandsHelper objects, which need no dependencies, and shares a single factory object
 * that is held in a nested class.
 */
package com.meltarix.portal.gradlemoduleadapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommandsHelper_Factory implements Factory<CommandsHelper> {
  @Override
  public CommandsHelper get() {
    return newInstance();
  }

  public static CommandsHelper_Factory create() {
    // The holder class is loaded on the first call, so the single factory is created lazily; the
    // JVM's class initialization guarantees there is only one.
    return InstanceHolder.INSTANCE;
  }

  public static CommandsHelper newInstance() {
    return new CommandsHelper();
  }

  private static final class InstanceHolder {
    static final CommandsHelper_Factory INSTANCE = new CommandsHelper_Factory();
  }
}
