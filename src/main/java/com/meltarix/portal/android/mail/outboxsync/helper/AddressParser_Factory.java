/*
 * Builds AddressParser instances from two injected providers, one for the RFC 822 tokenizer
 * wrapper and one for the AtomQuoter. create() captures both providers, and each get() pulls a
 * current value from each and hands them to newInstance(), which calls the parser constructor
 * directly.
 */
package com.meltarix.portal.android.mail.outboxsync.helper;

import com.meltarix.portal.android.mail.commons.util.AtomQuoter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddressParser_Factory implements Factory<AddressParser> {
  private final Provider<Rfc822TokenizerWrapper> rfc822TokenizerWrapperProvider;

  private final Provider<AtomQuoter> atomQuoterProvider;

  private AddressParser_Factory(Provider<Rfc822TokenizerWrapper> rfc822TokenizerWrapperProvider,
      Provider<AtomQuoter> atomQuoterProvider) {
    this.rfc822TokenizerWrapperProvider = rfc822TokenizerWrapperProvider;
    this.atomQuoterProvider = atomQuoterProvider;
  }

  @Override
  public AddressParser get() {
    // The tokenizer provider is asked first and the quoter second, since Java evaluates arguments
    // left to right; each call yields a new parser, with no caching in this factory.
    return newInstance(rfc822TokenizerWrapperProvider.get(), atomQuoterProvider.get());
  }

  public static AddressParser_Factory create(
      Provider<Rfc822TokenizerWrapper> rfc822TokenizerWrapperProvider,
      Provider<AtomQuoter> atomQuoterProvider) {
    return new AddressParser_Factory(rfc822TokenizerWrapperProvider, atomQuoterProvider);
  }

  public static AddressParser newInstance(Rfc822TokenizerWrapper rfc822TokenizerWrapper,
      AtomQuoter atomQuoter) {
    return new AddressParser(rfc822TokenizerWrapper, atomQuoter);
  }
}
