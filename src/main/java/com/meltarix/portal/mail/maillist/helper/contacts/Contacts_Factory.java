/*
 * Builds Contacts for Dagger from the Android context and the address wrapper. The binding carries
 * the reusable marker, which lets the component hand out an earlier instance, but get() itself
 * always constructs a new Contacts.
 */
package com.meltarix.portal.mail.maillist.helper.contacts;

import android.content.Context;

import com.meltarix.portal.mail.maillist.helper.AddressWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for Contacts; arguments follow its constructor.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Contacts_Factory implements Factory<Contacts> {
  // Resolved only inside get(), together with the address wrapper.
  private final Provider<Context> contextProvider;

  private final Provider<AddressWrapper> addressWrapperProvider;

  private Contacts_Factory(Provider<Context> contextProvider, Provider<AddressWrapper> addressWrapperProvider) {
    this.contextProvider = contextProvider;
    this.addressWrapperProvider = addressWrapperProvider;
  }

  @Override
  public Contacts get() {
    // Context is resolved before the address wrapper, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), addressWrapperProvider.get());
  }

  public static Contacts_Factory create(Provider<Context> contextProvider, Provider<AddressWrapper> addressWrapperProvider) {
    return new Contacts_Factory(contextProvider, addressWrapperProvider);
  }

  public static Contacts newInstance(Context context, AddressWrapper addressWrapper) {
    // Static so Contacts can be built directly from a context and wrapper.
    return new Contacts(context, addressWrapper);
  }
}
