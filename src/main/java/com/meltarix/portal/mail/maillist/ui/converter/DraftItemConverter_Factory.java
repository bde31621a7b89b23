/*
 * Supplies DraftItemConverter objects through one shared factory object; each get() still builds a
 * new converter, since the converter takes no dependencies.
 */
package com.meltarix.portal.mail.maillist.ui.converter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DraftItemConverter_Factory implements Factory<DraftItemConverter> {
  @Override
  public DraftItemConverter get() {
    return newInstance();
  }

  public static DraftItemConverter_Factory create() {
    // InstanceHolder is initialized on first access, so the shared factory is built lazily and
    // once, under the JVM's class-initialization locking.
    return InstanceHolder.INSTANCE;
  }

  public static DraftItemConverter newInstance() {
    return new DraftItemConverter();
  }

  public static final class InstanceHolder {
    static final DraftItemConverter_Factory INSTANCE = new DraftItemConverter_Factory();

    private InstanceHolder() {
    }
  }
}
