/*
 * Builds IdentityFilter instances, each wired to an AddressParser: create stores the parser
 * provider, get resolves a parser on every call, and newInstance passes it to the IdentityFilter
 * constructor.
 */
package com.meltarix.portal.android.mail.compose.helper;

import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IdentityFilter_Factory implements Factory<IdentityFilter> {
  private final Provider<AddressParser> addressParserProvider;

  private IdentityFilter_Factory(Provider<AddressParser> addressParserProvider) {
    this.addressParserProvider = addressParserProvider;
  }

  @Override
  public IdentityFilter get() {
    // Whether filters share one AddressParser depends on how the provider is bound, since this
    // class caches nothing.
    return newInstance(addressParserProvider.get());
  }

  public static IdentityFilter_Factory create(Provider<AddressParser> addressParserProvider) {
    return new IdentityFilter_Factory(addressParserProvider);
  }

  public static IdentityFilter newInstance(AddressParser addressParser) {
    return new IdentityFilter(addressParser);
  }
}
