/*
 * Provides FirebaseHelper objects, which have no dependencies, through one shared stateless
 * factory.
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
public final class FirebaseHelper_Factory implements Factory<FirebaseHelper> {
  @Override
  public FirebaseHelper get() {
    return newInstance();
  }

  public static FirebaseHelper_Factory create() {
    // Every call returns the same factory, yet get() still constructs a new helper each time,
    // because only the factory is shared.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseHelper newInstance() {
    return new FirebaseHelper();
  }

  private static final class InstanceHolder {
    static final FirebaseHelper_Factory INSTANCE = new FirebaseHelper_Factory();
  }
}
