/*
 * Builds AddressParser objects for Dagger. get() pulls a tokenizer wrapper and then an atom quoter
 * from the two providers and passes them to newInstance, which calls the constructor directly.
 * Each get() call makes a new parser rather than reusing an earlier one.
 */
package com.meltarix.portal.android.mail.draftsync.helper;

import com.meltarix.portal.android.mail.commons.util.AtomQuoter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddressParser_Factory implements Factory<AddressParser> {
  private final Provider<Rfc822TokenizerWrapper> rfc822TokenizerWrapperProvider;

  private final Provider<AtomQuoter> atomQuoterProvider;

  /**
   * Private, so instances come only through create(), which just stores the providers without
   * asking either for a value.
   */
  private AddressParser_Factory(Provider<Rfc822TokenizerWrapper> rfc822TokenizerWrapperProvider,
      Provider<AtomQuoter> atomQuoterProvider) {
    this.rfc822TokenizerWrapperProvider = rfc822TokenizerWrapperProvider;
    this.atomQuoterProvider = atomQuoterProvider;
  }

  @Override
  public AddressParser get() {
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
