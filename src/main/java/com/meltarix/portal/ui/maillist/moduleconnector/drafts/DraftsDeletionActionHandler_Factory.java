/*
 * Supplies DraftsDeletionActionHandler objects to Dagger: create wraps a DraftRepo provider, and
 * each get call reads that provider and builds a new handler through newInstance.
 */
package com.meltarix.portal.ui.maillist.moduleconnector.drafts;

import com.meltarix.portal.android.mail.draftsync.DraftRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DraftsDeletionActionHandler_Factory implements Factory<DraftsDeletionActionHandler> {
    private final Provider<DraftRepo> draftRepoProvider;

    private DraftsDeletionActionHandler_Factory(Provider<DraftRepo> draftRepoProvider) {
        this.draftRepoProvider = draftRepoProvider;
    }

    @Override
    public DraftsDeletionActionHandler get() {
        return newInstance(draftRepoProvider.get());
    }

    public static DraftsDeletionActionHandler_Factory create(Provider<DraftRepo> draftRepoProvider) {
        return new DraftsDeletionActionHandler_Factory(draftRepoProvider);
    }

    /**
     * newInstance skips the provider entirely, so callers that already hold a DraftRepo can build
     * a handler directly.
     */
    public static DraftsDeletionActionHandler newInstance(DraftRepo draftRepo) {
        return new DraftsDeletionActionHandler(draftRepo);
    }
}
