/*
 * Supplies PersonalAgentContextRequestBuilder objects to Dagger. The builder needs no
 * dependencies, so create returns one shared factory, and each get call returns a newly
 * constructed builder.
 */
package com.meltarix.portal.authentication.login.legacy.personalagentcontext;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonalAgentContextRequestBuilder_Factory implements
    Factory<PersonalAgentContextRequestBuilder> {

  /**
   * Lazy holder: INSTANCE is created the first time create reads it, and JVM class initialization
   * makes this thread-safe.
   */
  private static final class InstanceHolder {
    static final PersonalAgentContextRequestBuilder_Factory INSTANCE = new PersonalAgentContextRequestBuilder_Factory();
  }

  @Override
  public PersonalAgentContextRequestBuilder get() {
    return newInstance();
  }

  public static PersonalAgentContextRequestBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PersonalAgentContextRequestBuilder newInstance() {
    return new PersonalAgentContextRequestBuilder();
  }
}
