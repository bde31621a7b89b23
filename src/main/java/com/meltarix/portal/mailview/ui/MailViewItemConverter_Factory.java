/*
 * Builds MailViewItemConverter objects for Dagger's dependency graph. The private constructor
 * stores five providers, so create is the only way to obtain a factory. Each get() call pulls one
 * value from every provider in the order context, address wrapper, contact badge helper, tracker,
 * module adapter and hands them to newInstance. newInstance calls the converter's constructor with
 * the same order, and callers that already hold the five values can call it directly without
 * providers.
 */
package com.meltarix.portal.mailview.ui;

import android.content.Context;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.mail.maillist.helper.AddressWrapper;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mailview.MailViewModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factories for {@link MailViewItemConverter} instances.
 */
public final class MailViewItemConverter_Factory implements Factory<MailViewItemConverter> {
    /**
     * Each provider is final and set once by the constructor, and get() reads all five on every
     * call.
     */
    private final Provider<Context> contextProvider;

    private final Provider<AddressWrapper> addressWrapperProvider;

    private final Provider<ContactBadgeHelper> contactBadgeHelperProvider;

    private final Provider<Tracker> trackerProvider;

    private final Provider<MailViewModuleAdapter> moduleAdapterProvider;

    private MailViewItemConverter_Factory(Provider<Context> contextProvider,
                                         Provider<AddressWrapper> addressWrapperProvider,
                                         Provider<ContactBadgeHelper> contactBadgeHelperProvider,
                                         Provider<Tracker> trackerProvider,
                                         Provider<MailViewModuleAdapter> moduleAdapterProvider) {
        this.contextProvider = contextProvider;
        this.addressWrapperProvider = addressWrapperProvider;
        this.contactBadgeHelperProvider = contactBadgeHelperProvider;
        this.trackerProvider = trackerProvider;
        this.moduleAdapterProvider = moduleAdapterProvider;
    }

    @Override
    public MailViewItemConverter get() {
        // The providers are asked again on each call and nothing is cached here, so whether two
        // converters share a dependency depends only on how each provider scopes its value.
        return newInstance(contextProvider.get(), addressWrapperProvider.get(), contactBadgeHelperProvider.get(),
                trackerProvider.get(), moduleAdapterProvider.get());
    }

    public static MailViewItemConverter_Factory create(Provider<Context> contextProvider,
                                                      Provider<AddressWrapper> addressWrapperProvider,
                                                      Provider<ContactBadgeHelper> contactBadgeHelperProvider,
                                                      Provider<Tracker> trackerProvider,
                                                      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
        return new MailViewItemConverter_Factory(contextProvider, addressWrapperProvider, contactBadgeHelperProvider,
                trackerProvider, moduleAdapterProvider);
    }

    public static MailViewItemConverter newInstance(Context context, AddressWrapper addressWrapper,
                                                   ContactBadgeHelper contactBadgeHelper, Tracker tracker,
                                                   MailViewModuleAdapter moduleAdapter) {
        // The arguments follow the converter constructor's parameter order; because all five
        // parameter types differ, passing them in another order would fail to compile.
        return new MailViewItemConverter(context, addressWrapper, contactBadgeHelper, tracker, moduleAdapter);
    }
}
