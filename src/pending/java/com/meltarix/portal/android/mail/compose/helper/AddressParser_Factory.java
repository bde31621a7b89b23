/*
 * Builds AddressParser for Dagger from a provider of Rfc822TokenizerWrapper and a provider of
 * AtomQuoter. Each get call draws one of each and passes them to a new parser, tokenizer wrapper
 * first.
 */
package com.meltarix.portal.android.mail.compose.helper;

import com.meltarix.portal.android.mail.compose.wrapper.Rfc822TokenizerWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressParser_Factory implements Factory<AddressParser> {
  private final Provider<Rfc822TokenizerWrapper> rfc822TokenizerWrapperProvider;

  private final Provider<AtomQuoter> atomQuoterProvider;

  public AddressParser_Factory(Provider<Rfc822TokenizerWrapper> rfc822TokenizerWrapperProvider, Provider<AtomQuoter> atomQuoterProvider) {
    this.rfc822TokenizerWrapperProvider = rfc822TokenizerWrapperProvider;
    this.atomQuoterProvider = atomQuoterProvider;
  }

  @Override
  public AddressParser get() {
    return new AddressParser(rfc822TokenizerWrapperProvider.get(), atomQuoterProvider.get());
  }

  public static AddressParser_Factory create(Provider<Rfc822TokenizerWrapper> rfc822TokenizerWrapperProvider, Provider<AtomQuoter> atomQuoterProvider) {
    return new AddressParser_Factory(rfc822TokenizerWrapperProvider, atomQuoterProvider);
  }

  /**
   * Direct construction for callers that already hold both helpers. The argument order matches
   * get, so both paths build the parser the same way.
   */
  public static AddressParser newAddressParser(Rfc822TokenizerWrapper rfc822TokenizerWrapper,
      AtomQuoter atomQuoter) {
    return new AddressParser(rfc822TokenizerWrapper, atomQuoter);
  }
}
