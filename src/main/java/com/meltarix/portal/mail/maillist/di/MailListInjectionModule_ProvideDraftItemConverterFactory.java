/*
 * Exposes the module's DraftItemConverter as a Dagger Factory, marked with singleton scope
 * metadata. A factory made by create holds one module and forwards each get to the static provide
 * method.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailListInjectionModule_ProvideDraftItemConverterFactory implements Factory<DraftItemConverter> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideDraftItemConverterFactory(MailListInjectionModule module) {
    this.module = module;
  }

  // Calls the module on every call, because this factory stores no converter.
  @Override
  public DraftItemConverter get() {
    return provideDraftItemConverter(module);
  }

  public static MailListInjectionModule_ProvideDraftItemConverterFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideDraftItemConverterFactory(module);
  }

  // Usable without a factory instance, and throws if the module's provideDraftItemConverter
  // returns null.
  public static DraftItemConverter provideDraftItemConverter(MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDraftItemConverter());
  }
}
