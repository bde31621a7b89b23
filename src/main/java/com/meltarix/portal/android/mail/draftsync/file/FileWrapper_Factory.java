/*
 * Supplies FileWrapper objects through the injection Factory interface; with no dependencies,
 * create hands out one shared factory while get builds a new FileWrapper on every call.
 */
package com.meltarix.portal.android.mail.draftsync.file;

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
public final class FileWrapper_Factory implements Factory<FileWrapper> {
  @Override
  public FileWrapper get() {
    return newInstance();
  }

  public static FileWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileWrapper newInstance() {
    return new FileWrapper();
  }

  // The JVM initializes INSTANCE once, on first access to this holder class, with no explicit
  // locking.
  private static final class InstanceHolder {
    static final FileWrapper_Factory INSTANCE = new FileWrapper_Factory();
  }
}
