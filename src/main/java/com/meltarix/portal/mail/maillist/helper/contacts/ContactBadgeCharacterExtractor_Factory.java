/*
 * Builds ContactBadgeCharacterExtractor for Dagger. It needs no providers, so get() just calls the
 * constructor and returns a new extractor each time.
 */
package com.meltarix.portal.mail.maillist.helper.contacts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for ContactBadgeCharacterExtractor, which takes no dependencies.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactBadgeCharacterExtractor_Factory implements Factory<ContactBadgeCharacterExtractor> {
  private ContactBadgeCharacterExtractor_Factory() {
  }

  @Override
  public ContactBadgeCharacterExtractor get() {
    // No scope is recorded, so nothing here caches the extractor.
    return newInstance();
  }

  public static ContactBadgeCharacterExtractor_Factory create() {
    return new ContactBadgeCharacterExtractor_Factory();
  }

  public static ContactBadgeCharacterExtractor newInstance() {
    // Static so the extractor can be made without a factory instance.
    return new ContactBadgeCharacterExtractor();
  }
}
