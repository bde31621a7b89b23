/*
 * Supplies MailEntityToDraftConverter objects, which need no dependencies, through one shared
 * factory instance; get simply delegates to newInstance.
 */
package com.meltarix.portal.android.mail.compose.draft;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MailEntityToDraftConverter_Factory implements Factory<MailEntityToDraftConverter> {
  @Override
  public MailEntityToDraftConverter get() {
    return newInstance();
  }

  public static MailEntityToDraftConverter_Factory create() {
    // Every call returns the same factory, which InstanceHolder creates lazily on first use, while
    // the converters it produces are still new on each get.
    return InstanceHolder.INSTANCE;
  }

  public static MailEntityToDraftConverter newInstance() {
    return new MailEntityToDraftConverter();
  }

  private static final class InstanceHolder {
    private static final MailEntityToDraftConverter_Factory INSTANCE = new MailEntityToDraftConverter_Factory();
  }
}
