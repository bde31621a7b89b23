/*
 * Builds a ContactBadgeHelper for Dagger from four providers: the address wrapper, device
 * contacts, the fallback badge character extractor and the Android context. Each get() resolves
 * all four, in constructor order, and creates a new helper. The scope metadata names no scope, so
 * this factory reuses no instance.
 */
package com.meltarix.portal.mail.maillist.helper.contacts;

import android.content.Context;
import com.meltarix.portal.mail.maillist.helper.AddressWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** Builds a new ContactBadgeHelper from its providers on every get(). */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactBadgeHelper_Factory implements Factory<ContactBadgeHelper> {
  private final Provider<AddressWrapper> addressWrapperProvider;
  private final Provider<Contacts> contactsProvider;
  // Bound to the constructor parameter named fallbackCharacterExtractor; a new
  // ContactBadgeCharacterExtractor comes from its own factory on each resolve.
  private final Provider<ContactBadgeCharacterExtractor> fallbackCharacterExtractorProvider;
  private final Provider<Context> contextProvider;

  private ContactBadgeHelper_Factory(Provider<AddressWrapper> addressWrapperProvider, Provider<Contacts> contactsProvider, Provider<ContactBadgeCharacterExtractor> fallbackCharacterExtractorProvider, Provider<Context> contextProvider) {
    this.addressWrapperProvider = addressWrapperProvider;
    this.contactsProvider = contactsProvider;
    this.fallbackCharacterExtractorProvider = fallbackCharacterExtractorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactBadgeHelper get() {
    // Arguments are resolved left to right, so the context comes last; they are positional and
    // must stay in the order newInstance declares.
    return newInstance(addressWrapperProvider.get(), contactsProvider.get(), fallbackCharacterExtractorProvider.get(), contextProvider.get());
  }

  public static ContactBadgeHelper_Factory create(Provider<AddressWrapper> addressWrapperProvider, Provider<Contacts> contactsProvider, Provider<ContactBadgeCharacterExtractor> fallbackCharacterExtractorProvider, Provider<Context> contextProvider) {
    return new ContactBadgeHelper_Factory(addressWrapperProvider, contactsProvider, fallbackCharacterExtractorProvider, contextProvider);
  }

  public static ContactBadgeHelper newInstance(AddressWrapper addressWrapper, Contacts contacts, ContactBadgeCharacterExtractor fallbackCharacterExtractor, Context context) {
    // Static so code that already has all four dependencies can build the helper without
    // providers.
    return new ContactBadgeHelper(addressWrapper, contacts, fallbackCharacterExtractor, context);
  }
}
