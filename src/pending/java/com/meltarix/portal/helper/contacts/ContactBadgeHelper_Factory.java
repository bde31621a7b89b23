/*
 * Builds ContactBadgeHelper instances for Dagger's injection graph. It keeps one Provider per
 * constructor dependency and resolves all four only when get() is called, never when the factory
 * is created.
 */
package com.meltarix.portal.helper.contacts;

import android.content.Context;

import com.meltarix.portal.mail.maillist.helper.AddressWrapper;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeCharacterExtractor;
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactBadgeHelper_Factory implements Factory<ContactBadgeHelper> {
  private final Provider<AddressWrapper> addressWrapperProvider;

  private final Provider<Contacts> contactsProvider;

  private final Provider<ContactBadgeCharacterExtractor> fallbackCharacterExtractorProvider;

  private final Provider<Context> contextProvider;

  public ContactBadgeHelper_Factory(Provider<AddressWrapper> addressWrapperProvider,
      Provider<Contacts> contactsProvider,
      Provider<ContactBadgeCharacterExtractor> fallbackCharacterExtractorProvider,
      Provider<Context> contextProvider) {
    this.addressWrapperProvider = addressWrapperProvider;
    this.contactsProvider = contactsProvider;
    this.fallbackCharacterExtractorProvider = fallbackCharacterExtractorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactBadgeHelper get() {
    // Each call builds a new helper with its own empty photo-URI map, and providers are asked
    // again, so values are as current as the call.
    return new ContactBadgeHelper(addressWrapperProvider.get(), contactsProvider.get(), fallbackCharacterExtractorProvider.get(), contextProvider.get());
  }

  /**
   * Only stores the providers without calling any of them, so wiring the graph creates no
   * dependencies yet.
   */
  public static ContactBadgeHelper_Factory create(Provider<AddressWrapper> addressWrapperProvider,
      Provider<Contacts> contactsProvider,
      Provider<ContactBadgeCharacterExtractor> fallbackCharacterExtractorProvider,
      Provider<Context> contextProvider) {
    return new ContactBadgeHelper_Factory(addressWrapperProvider, contactsProvider, fallbackCharacterExtractorProvider, contextProvider);
  }

  /**
   * Skips the providers and takes ready objects; the argument order mirrors the helper's
   * constructor.
   */
  public static ContactBadgeHelper newInstance(AddressWrapper addressWrapper, Contacts contacts,
      ContactBadgeCharacterExtractor fallbackCharacterExtractor, Context context) {
    return new ContactBadgeHelper(addressWrapper, contacts, fallbackCharacterExtractor, context);
  }
}
