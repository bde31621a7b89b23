/*
 * Supplies PersonalAgentContextLocationRequestBuilder, which takes no dependencies, so the factory
 * has no state and one shared, lazily created instance serves every caller.
 */
package com.meltarix.portal.authentication.login.legacy.personalagentcontextlocation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PersonalAgentContextLocationRequestBuilder_Factory implements Factory<PersonalAgentContextLocationRequestBuilder> {
  @Override
  public PersonalAgentContextLocationRequestBuilder get() {
    // The factory is shared but the builder is not: each get() constructs a new one.
    return newInstance();
  }

  public static PersonalAgentContextLocationRequestBuilder_Factory create() {
    // InstanceHolder is initialized only on first use, and the JVM's class-initialization
    // guarantee creates INSTANCE once even under concurrent calls.
    return InstanceHolder.INSTANCE;
  }

  public static PersonalAgentContextLocationRequestBuilder newInstance() {
    return new PersonalAgentContextLocationRequestBuilder();
  }

  private static final class InstanceHolder {
    static final PersonalAgentContextLocationRequestBuilder_Factory INSTANCE = new PersonalAgentContextLocationRequestBuilder_Factory();
  }
}
