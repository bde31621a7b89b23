/*
 * Supplies MailOperationQueueDependencyHandler objects, which need no dependencies. create returns
 * one shared factory, and get builds a new handler on every call.
 */
package com.meltarix.portal.queue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MailOperationQueueDependencyHandler_Factory implements Factory<MailOperationQueueDependencyHandler> {
  @Override
  public MailOperationQueueDependencyHandler get() {
    return newInstance();
  }

  public static MailOperationQueueDependencyHandler_Factory create() {
    // The holder class is initialised on first access to INSTANCE, so the shared factory is made
    // lazily and only once. JVM class-initialisation locking keeps this to one instance even when
    // first calls are concurrent.
    return InstanceHolder.INSTANCE;
  }

  public static MailOperationQueueDependencyHandler newInstance() {
    return new MailOperationQueueDependencyHandler();
  }

  private static final class InstanceHolder {
    static final MailOperationQueueDependencyHandler_Factory INSTANCE = new MailOperationQueueDependencyHandler_Factory();
  }
}
