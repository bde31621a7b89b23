/*
 * Supplies a String qualified with MediaCode by delegating to the module's
 * provideMailAttachmentToLargeMediaCode. create() stores the module, and each get() calls it
 * through the static helper, which refuses null. The qualifier metadata ties the value to the
 * MediaCode qualifier instead of an unqualified String binding.
 */
package com.meltarix.portal.android.mail.compose.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Qualifier metadata means only injection points annotated with MediaCode receive this String.
 */
@ScopeMetadata
@QualifierMetadata(
    "com.meltarix.portal.android.mail.compose.di.qualifier.MediaCode"
)
@DaggerGenerated
public final class ComposeInjectionModule_ProvideMailAttachmentToLargeMediaCodeFactory implements Factory<String> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideMailAttachmentToLargeMediaCodeFactory(
      ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideMailAttachmentToLargeMediaCode(module);
  }

  public static ComposeInjectionModule_ProvideMailAttachmentToLargeMediaCodeFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideMailAttachmentToLargeMediaCodeFactory(module);
  }

  public static String provideMailAttachmentToLargeMediaCode(ComposeInjectionModule instance) {
    // A null code from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMailAttachmentToLargeMediaCode());
  }
}
