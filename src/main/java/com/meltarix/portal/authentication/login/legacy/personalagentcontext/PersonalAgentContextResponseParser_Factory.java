/*
 * Supplies PersonalAgentContextResponseParser objects to Dagger. The parser needs no dependencies,
 * so a single shared factory, created lazily, builds a new parser on each get call.
 */
package com.meltarix.portal.authentication.login.legacy.personalagentcontext;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonalAgentContextResponseParser_Factory implements
    Factory<PersonalAgentContextResponseParser> {

  /**
   * Holder idiom: the JVM creates INSTANCE only when create first reads it, and class
   * initialization makes that thread-safe without locks.
   */
  private static final class InstanceHolder {
    static final PersonalAgentContextResponseParser_Factory INSTANCE = new PersonalAgentContextResponseParser_Factory();
  }

  @Override
  public PersonalAgentContextResponseParser get() {
    return newInstance();
  }

  public static PersonalAgentContextResponseParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PersonalAgentContextResponseParser newInstance() {
    return new PersonalAgentContextResponseParser();
  }
}
