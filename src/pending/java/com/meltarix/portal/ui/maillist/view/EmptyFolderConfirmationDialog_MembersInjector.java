/*
 * Sets the PersistentCommandEnqueuer field of EmptyFolderConfirmationDialog. Each instance stores
 * a provider, and injectMembers resolves it and hands the result to the static setter that writes
 * the package-visible field.
 */
package com.meltarix.portal.ui.maillist.view;

import com.meltarix.portal.service.PersistentCommandEnqueuer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmptyFolderConfirmationDialog_MembersInjector implements MembersInjector<EmptyFolderConfirmationDialog> {
    private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

    public EmptyFolderConfirmationDialog_MembersInjector(Provider<PersistentCommandEnqueuer> provider) {
        this.persistentCommandEnqueuerProvider = provider;
    }

    public static MembersInjector<EmptyFolderConfirmationDialog> create(Provider<PersistentCommandEnqueuer> provider) {
        return new EmptyFolderConfirmationDialog_MembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(EmptyFolderConfirmationDialog emptyFolderConfirmationDialog) {
        // The provider is resolved on every call, so each injected dialog receives whatever the
        // provider returns at that moment.
        injectPersistentCommandEnqueuer(emptyFolderConfirmationDialog, this.persistentCommandEnqueuerProvider.get());
    }

    public static void injectPersistentCommandEnqueuer(EmptyFolderConfirmationDialog emptyFolderConfirmationDialog, PersistentCommandEnqueuer persistentCommandEnqueuer) {
        // The setter is static, so a component that already holds an enqueuer can assign it
        // without building an injector instance.
        emptyFolderConfirmationDialog.persistentCommandEnqueuer = persistentCommandEnqueuer;
    }
}
